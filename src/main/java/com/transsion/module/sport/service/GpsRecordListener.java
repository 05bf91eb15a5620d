package com.transsion.module.sport.service;

import android.location.Location;

/**
 * Second callback set: steps, status with auto-pause and auto-keep flags, finish, errors and
 * locations.
 */
public interface GpsRecordListener {

    void onGpsSignalChange(int steps);

    void onGpsEnableChange(int status, boolean isAutoPaused, boolean isAutoKeep);

    void onLocationLost();

    void onTrackerFileCreated(String error);

    void onOriginLocationChange(Location location);

    void onFilteredLocationChange(Location location, float distance, boolean isOverlook, boolean isAutoKeep);
}
