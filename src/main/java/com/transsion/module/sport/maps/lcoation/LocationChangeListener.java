/*
 * Single-method callback that receives an Android Location each time it is called.
 */
package com.transsion.module.sport.maps.lcoation;

import android.location.Location;

public interface LocationChangeListener {
    void onLocationChanged(Location location);
}
