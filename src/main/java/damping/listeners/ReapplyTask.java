/*
 * Runnable that makes the PullHeaderHelper apply the state in its pendingState field. That field
 * is read when run executes, not when the task is built.
 */
package damping.listeners;

public final class ReapplyTask implements Runnable {
    public final com.transsion.widgetslib.view.damping.PullHeaderHelper host;

    public ReapplyTask(com.transsion.widgetslib.view.damping.PullHeaderHelper host) {
        this.host = host;
    }

    @Override // java.lang.Runnable
    public final void run() {
        com.transsion.widgetslib.view.damping.PullHeaderHelper host = this.host;
        host.applyState(host.pendingState);
    }
}
