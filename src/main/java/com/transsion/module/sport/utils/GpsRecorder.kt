/*
 * Turns location fixes and satellite counts from a location provider into callbacks on a
 * GpsRecordListener and into two log writers. Each accepted raw fix goes to the track writer, is
 * reported to the listener, and is added to a LocationTracker. distanceCallback, a
 * LocationTracker.PointListener, writes filtered points and part markers to the segment writer and
 * reports them. A main-looper handler drives two timers: cleanupTask after a quiet period, and a
 * flag set when no satellites are in use for a minute. scope and both writers are assigned from
 * outside, and nothing is written while any of them is null.
 */
package com.transsion.module.sport.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.transsion.common.utils.LogUtil
import com.transsion.module.sport.maps.lcoation.CombinedLocationProvider
import com.transsion.module.sport.maps.lcoation.GpsStateListener
import com.transsion.module.sport.maps.lcoation.LocationChangeListener
import com.transsion.module.sport.service.GpsRecordListener
import app.debug.ByteConverter
import factory.LocationProviders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import app.location.LocationSettings
import app.location.LocationTracker
import location.log.LocationLogWriter

internal class GpsRecorder(
    val localServiceBinder: GpsRecordListener,
    val context: Context
) {
    /**
     * Starts at -2 and is replaced by the first count from gpsStatus, so the initial
     * onGpsEnableChange call in init reports this starting value.
     */
    private var satelliteCount = -2
    var visibleSatelliteCount = -1

    var timedOut = false
    var scope: CoroutineScope? = null
    var trackRecorder: LocationLogWriter? = null
    var segmentRecorder: LocationLogWriter? = null
    var lastLocation: Location? = null

    val packageName = "com.transsion.healthlife.gps"

    val timeoutWhat = 8192
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            LogUtil.debug("handleMessage ${msg.what}")
            when (msg.what) {
                timeoutWhat -> {
                    // Only set here; nothing in this class sets it back to false.
                    timedOut = true
                }
            }
        }
    }

    // Runs when no new location has arrived for 5 seconds
    val cleanupTask = Runnable {
        distanceTracker.flush()
        distanceTracker.reset()
        localServiceBinder.onLocationLost()
    }

    val gpsStatus: SportGpsStatus by lazy {
        SportGpsStatus { count, visibleCount ->
            satelliteCount = count
            visibleSatelliteCount = visibleCount
            // Any satellite in use cancels the pending timeout. With zero, only one delayed
            // message is queued, so repeated zero counts do not restart the one-minute window.
            if (count > 0) {
                handler.removeMessages(timeoutWhat)
            } else {
                if (!handler.hasMessages(timeoutWhat)) {
                    // No satellites in use: flag a timeout unless some appear within a minute
                    handler.sendMessageDelayed(Message.obtain(handler, timeoutWhat), 60 * 1000L)
                }
            }
            localServiceBinder.onGpsSignalChange(count)
        }
    }

    private val systemLocationProvider: CombinedLocationProvider by lazy {
        LocationProviders.createLocationProvider(context, 4, LocationSettings(0.0f, true))
    }

    /**
     * Chosen once at construction: debugLevel 2 selects the fused provider, and any other value
     * forces the lazy system provider to be built right here.
     */
    val locationProvider: CombinedLocationProvider =
        if (ByteConverter.debugLevel == 2) {
            LocationProviders.createFusedProvider(context, 3, 4)
        } else {
            systemLocationProvider
        }

    val distanceTracker = LocationTracker()

    private val mutex = Mutex()
    val distanceCallback = object : LocationTracker.PointListener {
        override fun onUpdate(location: Location, dist: Float, newPart: Boolean) {
            scope?.launch {
                // Serializes the launches so a part marker and its point are written together,
                // with no other point's write landing between them.
                mutex.lock()
                segmentRecorder?.also {
                    if (newPart) {
                        it.writePartMarker()
                    }
                    it.writeLocation(location, gpsStatus.activeCount)
                }
                localServiceBinder.onFilteredLocationChange(location, dist, ByteConverter.debugLevel != 0, newPart)
                mutex.unlock()
            }
        }
    }

    val locationListener = object : LocationChangeListener {
        override fun onLocationChanged(location: Location?) {
            if (location == null) {
                return
            }
            // Mock-provider fixes are accepted only when debugLevel is non-zero.
            if (ByteConverter.debugLevel == 0 && location.isFromMockProvider) {
                LogUtil.debug("location is invalid")
                return
            }

            LogUtil.debug("onLocationUpdated ,$location")
            lastLocation = location
            // Re-posting on every accepted fix pushes cleanupTask back, so it runs only after a
            // gap with no fix.
            handler.removeCallbacks(cleanupTask)
            handler.postDelayed(cleanupTask, 5000L)
            // The raw fix is written asynchronously, while the listener callbacks below run on the
            // thread delivering the fix.
            scope?.launch {
                trackRecorder?.writeLocation(location, gpsStatus.activeCount)
            }
            localServiceBinder.onOriginLocationChange(location)
            if (ByteConverter.debugLevel != 0) {
                LogUtil.debug("onLocationUpdated SPORT_DEBUG_MODE=true")
            }
            distanceTracker.addLocation(location)
        }
    }

    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            LogUtil.debug("onReceive $packageName")
        }
    }

    init {
        locationProvider.apply {
            val started = isStarted
            val available = isGpsEnabled()

            // Send initial state
            localServiceBinder.onGpsEnableChange(satelliteCount, started, available)
            setGpsStateListener(object : GpsStateListener {
                override fun onGpsStateChanged(gpsEnabled: Boolean, searchActive: Boolean) {
                    localServiceBinder.onGpsEnableChange(satelliteCount, gpsEnabled, searchActive)
                    if (gpsEnabled) {
                        gpsStatus.startSearchTimeOut()
                    } else {
                        gpsStatus.stopSearchTimeOut()
                        // Losing GPS flushes and resets distanceTracker the same way cleanupTask
                        // does, but without calling onLocationLost.
                        distanceTracker.flush()
                        distanceTracker.reset()
                    }
                }
            })
        }
    }

}
