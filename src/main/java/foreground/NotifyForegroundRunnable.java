/*
 * Captures a service, a notification id and a Notification when it is built, and when run calls
 * notify with that id and notification on the service's e field. Wrapping the call in a Runnable
 * lets it be handed off and performed later.
 */
package foreground;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotifyForegroundRunnable implements Runnable {
    public final int notificationId;
    public final Notification notification;
    public final SystemForegroundService service;

    public NotifyForegroundRunnable(SystemForegroundService service, int i, Notification notification) {
        this.service = service;
        this.notificationId = i;
        this.notification = notification;
    }

    @Override
    public final void run() {
        service.e.notify(notificationId, notification);
    }
}
