/*
 * Holds a foreground service and a notification id, and when run calls cancel on the service's e
 * field with that id; both values are fixed at construction.
 */
package foreground;

import androidx.work.impl.foreground.SystemForegroundService;

public final class CancelForegroundRunnable implements Runnable {
    public final int notificationId;
    public final SystemForegroundService service;

    public CancelForegroundRunnable(SystemForegroundService service, int i) {
        this.service = service;
        this.notificationId = i;
    }

    @Override
    public final void run() {
        service.e.cancel(notificationId);
    }
}
