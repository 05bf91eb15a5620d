/*
 * Hooks that mirror Android Service callbacks: create, start, bind, unbind and destroy. They also
 * cover a level switch, music playback state and posted status-bar notifications. onBind is the
 * only hook that returns a value, an IBinder.
 */
package com.transsion.spi.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.service.notification.StatusBarNotification;

public interface ServiceSpi {
    void onStartCommand(Intent intent, int flags, int startId);
    void onDestroy(Service service);
    void onCreate(Service service);
    void switchServiceLevel(boolean isHighLevel ,Service service);
    void onMusicPlayState(boolean isPlaying);
    void onUnbind(Intent intent);
    IBinder onBind(Intent intent);
    void onNotificationPosted(StatusBarNotification notification);
}
