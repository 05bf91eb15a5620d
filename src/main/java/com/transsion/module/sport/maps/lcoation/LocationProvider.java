/*
 * Contract for a location source: start takes a SportGpsStatus and a Handler, destroy ends it, and
 * the boolean methods report its current state.
 */
package com.transsion.module.sport.maps.lcoation;

import android.os.Handler;

import com.transsion.module.sport.utils.SportGpsStatus;

public interface LocationProvider {

    boolean isAvailable();

    void setGpsStatus(SportGpsStatus gpsStatus);

    void start(SportGpsStatus gpsStatus, Handler handler);

    void destroy();
    boolean isStarted();

    boolean isGpsEnabled();

    /**
     * Sets the listener that receives GPS enabled and available flags.
     */
    void setGpsStateListener(GpsStateListener listener);
}
