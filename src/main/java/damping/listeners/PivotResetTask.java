/*
 * Runnable that sets the pull header view's pivot to its horizontal centre and top edge, so
 * scaling happens around the top middle.
 */
package damping.listeners;

import android.view.View;

public final class PivotResetTask implements Runnable {
    public final com.transsion.widgetslib.view.damping.PullHeaderHelper host;

    public PivotResetTask(com.transsion.widgetslib.view.damping.PullHeaderHelper host) {
        this.host = host;
    }

    @Override // java.lang.Runnable
    public final void run() {
        com.transsion.widgetslib.view.damping.PullHeaderHelper host = this.host;
        View view = host.headerView;
        // The width is read when the task runs, so a width of 300 gives a pivot x of 150.
        view.setPivotX(view.getWidth() / 2.0f);
        host.headerView.setPivotY(0.0f);
    }
}
