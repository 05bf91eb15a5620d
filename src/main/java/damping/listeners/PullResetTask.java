/*
 * Runnable that sets the refresh indicator's pull percent to full, 1.0, and then starts its
 * animation, in that order.
 */
package damping.listeners;

public final class PullResetTask implements Runnable {
    public final com.transsion.widgetslib.view.damping.PullHeaderHelper host;

    public PullResetTask(com.transsion.widgetslib.view.damping.PullHeaderHelper host) {
        this.host = host;
    }

    @Override // java.lang.Runnable
    public final void run() {
        com.transsion.widgetslib.view.damping.PullHeaderHelper host = this.host;
        host.refreshIndicator.setPullPercent(1.0f);
        host.refreshIndicator.startAnimation();
    }
}
