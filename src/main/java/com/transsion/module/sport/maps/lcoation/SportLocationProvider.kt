/*
 * Wraps another LocationUpdateProvider, passes start, stop and listener calls through to it, and
 * adds GPS status tracking. The SportGpsStatus passed to the two-argument start is registered with
 * LocationManager as a GNSS callback, joins a set of GPS state listeners and has its search
 * timeout started; setGpsStatus undoes those steps. While that set is non-empty, a provider-change
 * broadcast receiver is registered and reports the current state to every listener.
 */
package com.transsion.module.sport.maps.lcoation

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.transsion.common.utils.LogUtil
import com.transsion.module.sport.utils.SportGpsStatus
import java.util.concurrent.CopyOnWriteArraySet

class SportLocationProvider(
    private val delegate: LocationUpdateProvider,
    private val mContext: Context,
) : CombinedLocationProvider {
    /**
     * Holds whatever set the delegate returns. With the shown providers that is their live set, so
     * destroy empties it too.
     */
    private val listeners = delegate.getListeners()
    private val gpsStatusListeners = CopyOnWriteArraySet<GpsStateListener>()
    private val locationManager: LocationManager by lazy {
        mContext.getSystemService(
            Context.LOCATION_SERVICE
        ) as LocationManager
    }
    private val handler = Handler(Looper.getMainLooper())
    private val gpsStatusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtil.d("mGpsStatusReceiver")
            gpsStatusListeners.forEach {
                it.onGpsStateChanged(isStarted(), isGpsEnabled())
            }
        }
    }

    /**
     * True only when the GPS provider itself is enabled.
     */
    override fun isStarted(): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * True if any provider that LocationManager lists is enabled, so a network-only setup also
     * counts.
     */
    override fun isGpsEnabled(): Boolean {
        val providers = locationManager.allProviders
        providers.forEach {
            if (locationManager.isProviderEnabled(it)) {
                LogUtil.d("isGpsEnabled $it")
                return true
            }
        }
        return false
    }

    override fun isAvailable(): Boolean {
        return delegate.isAvailable()
    }

    override fun addListener(listener: LocationChangeListener) {
        delegate.addListener(listener)
    }

    // The Java CombinedLocationProvider has no DefaultImpls to inherit this from.
    override fun removeListener(listener: LocationChangeListener) {
        delegate.removeListener(listener)
    }

    /**
     * Tears down what start(callback, handler) set up. The receiver is unregistered only once no
     * state listener is left, and runCatching absorbs the exception Android throws if it was never
     * registered.
     */
    override fun setGpsStatus(callback: SportGpsStatus) {
        gpsStatusListeners.remove(callback)
        if (gpsStatusListeners.isEmpty()) {
            runCatching {
                mContext.unregisterReceiver(gpsStatusReceiver)
            }
        }
        callback.stopSearchTimeOut()
        locationManager.unregisterGnssStatusCallback(callback)
    }

    /**
     * The receiver is registered only for the first listener, so later listeners share it.
     */
    override fun setGpsStateListener(listener: GpsStateListener) {
        if (gpsStatusListeners.isEmpty()) {
            runCatching {
                mContext.registerReceiver(
                    gpsStatusReceiver,
                    IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION),
                    Context.RECEIVER_EXPORTED
                )
            }
        }
        gpsStatusListeners.add(listener)
    }

    override fun registerListener(listener: LocationChangeListener) {
        delegate.addListener(listener)
    }

    override fun start(): Boolean {
        return delegate.start()
    }


    override fun stop() {
        delegate.stop()
    }

    override fun destroy() {
        listeners.clear()
        gpsStatusListeners.clear()
        runCatching {
            mContext.unregisterReceiver(gpsStatusReceiver)
        }
    }

    override fun getListeners(): CopyOnWriteArraySet<LocationChangeListener> {
        return listeners
    }

    /**
     * If registering the GNSS callback throws SecurityException, the state-listener and timeout
     * steps are skipped and only a log line remains. A null handler falls back to the main-looper
     * handler.
     */
    @SuppressLint("MissingPermission")
    override fun start(callback: SportGpsStatus, handler: Handler?) {
        try {
            locationManager.registerGnssStatusCallback(callback, handler?: this@SportLocationProvider.handler)
            setGpsStateListener(callback)
            callback.startSearchTimeOut()
        } catch (e: SecurityException) {
            LogUtil.e("permisson denied " + e.message)
        }
    }
}
