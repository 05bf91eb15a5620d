/*
 * Adapts the fused location client to LocationUpdateProvider. start() checks location permissions,
 * configures one shared LocationRequest for high-accuracy updates and registers a single callback.
 * stop() unregisters that same callback instance. Each delivered batch is reduced to its newest
 * fix and passed to every listener in a copy-on-write set that callers manage through
 * getListeners().
 */
package com.transsion.healthlife.googlemap

import android.Manifest
import android.content.Context
import android.location.Location
import android.os.Looper

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.hasPermissions
import com.transsion.module.sport.maps.lcoation.LocationUpdateProvider
import com.transsion.module.sport.maps.lcoation.LocationChangeListener

import app.location.LocationSettings

import java.util.concurrent.CopyOnWriteArraySet

/**
 * 使用谷歌api实现的定位。
 */
class FusedLocationProvider(
    private val mContext: Context,
    private val mLocationSettings: LocationSettings
) : LocationUpdateProvider {
    private val fusedClient = LocationServices.getFusedLocationProviderClient(mContext)
    /**
     * A single request object is reused; its fields are set on each call to start().
     */
    private val locationRequest = LocationRequest.create()

    /**
     * Iteration in the callback works over a snapshot, so listeners may be added or removed during
     * delivery.
     */
    private val listeners = CopyOnWriteArraySet<LocationChangeListener>()

    private val locationCallback = object : LocationCallback() {
        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            LogUtil.debug("onLocationAvailability")
        }

        override fun onLocationResult(locationResult: LocationResult) {
            // A batch lists fixes oldest to newest, so last() is the newest; an empty batch
            // delivers nothing.
            val location: Location? = if (locationResult.locations.size > 0) {
                locationResult.locations.last()
            } else {
                null
            }
            LogUtil.debug("location Change $location")
            if (location != null) {
                for (listener in listeners) {
                    listener.onLocationChanged(location)
                }
            }
        }
    }

    override fun getListeners(): CopyOnWriteArraySet<LocationChangeListener> = listeners
    override fun start(): Boolean {
        LogUtil.debug("location startLocationUpdate")
        // Returns false without requesting updates when the permission check fails.
        if (!mContext.hasPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            return false
        }
        // Updates arrive about once per second, and smallestDisplacement suppresses any with less
        // movement: a minDistance of 5 means only fixes at least 5 m apart.
        locationRequest.interval = 1000
        locationRequest.fastestInterval = 1000
        locationRequest.smallestDisplacement = mLocationSettings.minDistance
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Callbacks run on the looper of the thread calling start(). Returning true means the
        // request was submitted; a failure is only printed.
        fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
            .addOnSuccessListener {
                LogUtil.debug("fused start success")
            }
            .addOnFailureListener { e -> e.printStackTrace() }
        return true
    }

    override fun stop() {
        // Removal is keyed by the same callback object that was registered in start().
        fusedClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Reports true regardless of permissions or device state.
     */
    override fun isAvailable(): Boolean  = true

}
