/*
 * Declares seven callbacks for a sport service client, covering status changes, stop, record start
 * and resume with a LocalServiceBinder, auto-pause, progress and location updates.
 */
package com.transsion.module.sport.service;

import android.location.Location;

public interface SportServiceListener {
    void onStateChanged(int status);

    void onStopped();

    void onRecordStarted(LocalServiceBinder binder, int status);

    void onRecordResumed(LocalServiceBinder binder, int status);

    void onAutoPauseChanged(boolean running);

    void onProgress(int progress);

    void onLocationUpdate(Location location);
}
