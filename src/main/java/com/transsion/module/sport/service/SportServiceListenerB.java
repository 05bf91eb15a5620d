/*
 * Declares six callbacks carrying step counts, status with auto-pause and auto-keep flags, finish,
 * error text, the first location and each recorded location with its distance.
 */
package com.transsion.module.sport.service;

import android.location.Location;

public interface SportServiceListenerB {

    void onStepChanged(int steps);

    void onStatusChanged(int status, boolean isAutoPaused, boolean isAutoKeep);

    void onFinished();

    void onError(String error);

    void onFirstLocation(Location location);

    void onLocationRecorded(Location location, float distance, boolean isOverlook, boolean isAutoKeep);
}
