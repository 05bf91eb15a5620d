/*
 * Feeds real fixes from Android's LocationManager to a set of listeners. start checks permissions
 * and finds which of the GPS and network providers are enabled. It then requests updates at most
 * every 1000 ms and at least minDistance apart: GPS whenever it is enabled, and network only when
 * useNetworkProvider is also true. Both system listeners forward to the same set, so with both
 * running each listener receives fixes from both providers.
 */
package com.transsion.module.sport.maps.lcoation

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.hasPermissions
import java.util.concurrent.CopyOnWriteArraySet
import app.location.LocationSettings

class SystemLocationProvider(
    private val mContext: Context,
    private val mLocationSettings: LocationSettings,
    private val useNetworkProvider: Boolean,
) : LocationUpdateProvider {
    private val locationManager: LocationManager by lazy {
        mContext.getSystemService(
            Context.LOCATION_SERVICE
        ) as LocationManager
    }

    private val listeners = CopyOnWriteArraySet<LocationChangeListener>()

    private val gpsListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            listeners.forEach { it.onLocationChanged(location) }
        }

        override fun onProviderDisabled(provider: String) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }
    }
    private val networkListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            listeners.forEach { it.onLocationChanged(location) }
        }

        override fun onProviderDisabled(provider: String) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }
    }

    override fun addListener(listener: LocationChangeListener) {
        super.addListener(listener)
    }

    /**
     * Does nothing here; only addListener puts a listener into the set, and SportLocationProvider
     * uses addListener for both calls.
     */
    override fun registerListener(listener: LocationChangeListener) {
    }

    override fun getListeners(): CopyOnWriteArraySet<LocationChangeListener> {
        return listeners
    }

    override fun isAvailable(): Boolean {
        return true
    }

    /**
     * Returns false without requesting anything when hasPermissions rejects the coarse and fine
     * location permissions, or when neither provider is enabled.
     */
    override fun start(): Boolean {
        if (!mContext.hasPermissions(
                *arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
            )
        ) {
            return false
        }
        val hasGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val hasNetworkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (!hasGpsProvider && !hasNetworkProvider) {
            LogUtil.d("location:don't have location provider")
            return false
        }
        // Providers are checked only at start, so a provider enabled later is not used until stop
        // and start are called again.
        if (hasGpsProvider) {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                1000, mLocationSettings.minDistance, gpsListener
            )
        }
        if (hasNetworkProvider && useNetworkProvider) {
            locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                1000, mLocationSettings.minDistance, networkListener
            )
        }
        return true
    }

    /**
     * Removes both listeners whether or not each was registered, so one call ends every request
     * that start could have made.
     */
    override fun stop() {
        locationManager.removeUpdates(gpsListener)
        locationManager.removeUpdates(networkListener)
    }

}
