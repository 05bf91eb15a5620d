/*
 * Runnable that calls refreshLayout on the DampingLayout it holds, so the refresh can be posted to
 * run later.
 */
package damping.listeners;

import com.transsion.widgetslib.view.damping.DampingLayout;

public final class LayoutRefreshTask implements Runnable {
    public final DampingLayout layout;

    public LayoutRefreshTask(DampingLayout layout) {
        this.layout = layout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.layout.refreshLayout();
    }
}
