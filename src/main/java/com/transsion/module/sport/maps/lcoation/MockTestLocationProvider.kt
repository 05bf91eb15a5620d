/*
 * Simulates location updates for testing. Once started, a main-thread coroutine wakes every second
 * and, for each registered listener, moves a stored position one fixed step around a rectangle and
 * delivers the new fix. The position is kept across stop and start, so a restarted walk resumes
 * where it left off. Calling start while the loop is running does nothing.
 */
package com.transsion.module.sport.maps.lcoation

import android.location.Location
import com.transsion.common.utils.LogUtil
import config.MockConfig
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MockTestLocationProvider : LocationUpdateProvider {
    private var job: Job? = null
    private val listeners = CopyOnWriteArraySet<LocationChangeListener>()
    /**
     * Step size in degrees per update. With a speed of 100 it is 0.001, so each 0.01-degree side
     * takes about ten steps.
     */
    private val stepSize = MockConfig.speed * 1.0e-5f
    private var lastLocation = Location("gps").apply {
        latitude = 22.527775
        longitude = 113.939311
    }

    override fun addListener(listener: LocationChangeListener) {
        super.addListener(listener)
    }

    override fun registerListener(listener: LocationChangeListener) {
    }

    override fun getListeners(): CopyOnWriteArraySet<LocationChangeListener> {
        return listeners
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun start(): Boolean {
        val startLat =   22.527775
        val startLng =  113.939311
        val offsetLat = startLat + 0.01f
        val offsetLng = startLng + 0.01f
        // A running job means updates are already flowing, so a second start reports success
        // without launching another loop.
        if (job != null) {
            LogUtil.d("startLocationUpdate return")
            return true
        }
        job = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                delay(1000L)
                LogUtil.d("MockTestLocationProvider")
                // Walks the mock position around a rectangle, one step per listener
                listeners.forEach {
                    val location = Location("gps").apply {
                        // The legs run in order: north until latitude passes offsetLat, then east
                        // until longitude passes offsetLng, then south down to startLat. The else
                        // branch then heads west back to startLng, where the first branch takes
                        // over again.
                        if (lastLocation.latitude <= offsetLat && lastLocation.longitude <= startLng) {
                            latitude = lastLocation.latitude + stepSize
                            longitude = lastLocation.longitude

                        } else if (lastLocation.latitude >= offsetLat && lastLocation.longitude <= offsetLng) {
                            longitude = lastLocation.longitude + stepSize
                            latitude = lastLocation.latitude
                        } else if (lastLocation.longitude >= offsetLng && lastLocation.latitude > startLat) {
                            latitude = lastLocation.latitude - stepSize
                            longitude = lastLocation.longitude
                        } else {
                            latitude = lastLocation.latitude
                            longitude = lastLocation.longitude - stepSize
                        }
                    }
                    lastLocation = location
                    it.onLocationChanged(location)
                }
            }

        }
        return true
    }

    /**
     * Clearing job lets a later start launch a fresh loop.
     */
    override fun stop() {
        job?.cancel()
        job = null
    }
}
