/*
 * Drives a GoogleMapAdapter for sport tracking: it sets map style, camera, zoom, markers and route
 * polylines, and feeds device locations into the map. setupMap must run first, because mGoogleMap
 * is lateinit and every other method uses it. After that, initLocationProvider creates the
 * location provider and registers the inner adapter as the map's location source. When the map
 * activates that source, each new fix may centre the camera, runs any pendingAction once, is
 * emitted on locationFlow and is forwarded to the map. Route segments are cached by key in
 * polylines, and clearMap empties that cache together with the map.
 */
package com.transsion.module.sport.maps.controller

import android.app.Application
import android.graphics.Bitmap
import android.location.Location
import android.os.Handler
import app.location.LocationSettings
import app.map.MapLocationSource
import app.maps.GoogleMapAdapter
import app.maps.api.LatLngPoint
import app.maps.api.LocationSourceDelegate
import app.maps.api.MapAdapter
import app.maps.api.PolylineApi
import coordinate.convertLocation
import coordinate.toMapCoordinates
import factory.LocationProviders
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.isDarkMode
import com.transsion.module.sport.maps.lcoation.LocationChangeListener
import com.transsion.module.sport.maps.lcoation.SportLocationProvider
import com.transsion.module.sport.maps.util.PathUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import app.device7.CommonUtils

class GoogleMapController : MapController {

    private lateinit var mLocationSourceProvider: SportLocationProvider

    lateinit var mGoogleMap: GoogleMapAdapter

    var cameraCentered = false

    var lastLocation: Location? = null

    var pendingAction:Runnable? = null

    /**
     * Keys are "tracker-N" for segments and "tracker-split-N" for connectors, so repeated updates
     * reuse existing polylines instead of adding new ones.
     */
    private val polylines = linkedMapOf<String, PolylineApi>()

    private val handler by lazy {
        Handler()
    }

    private val updateIntervalMs: Long = 5000



    fun setupMap(
        map: MapAdapter,
        context: Application
    ) {
        // Throws ClassCastException if map is any other MapAdapter implementation.
        mGoogleMap = map as GoogleMapAdapter
        map.setMapStyle(context, context.isDarkMode())
        mGoogleMap.getUiSettings().onStart()
        mGoogleMap.getUiSettings().onStop()
    }

    fun initLocationProvider(application: Application) {
            // Must follow setupMap, because the source is attached to mGoogleMap.
            mLocationSourceProvider = LocationProviders.createLocationProvider(
                application,
                1,
                LocationSettings(0f, true)
            )
            mGoogleMap.setLocationSource(locationSourceListener)
    }

    fun moveCameraWithBounds(
        startLat: Double,
        startLng: Double,
        endLat: Double,
        endLng: Double,
        width: Int,
        height: Int,
        marginPx: Int
    ) {
        try {
            // Orders the corners so start has the lower latitude; for example, start (30, x) and
            // end (20, y) are swapped, giving start (20, y) and end (30, x).
            val start = if (startLat < endLat) LatLngPoint(startLat, startLng) else LatLngPoint(endLat, endLng)
            val end = if (startLat < endLat) LatLngPoint(endLat, endLng) else LatLngPoint(startLat, startLng)
            mGoogleMap.moveCameraBounds(start, end, width, height, marginPx)

        } catch (t: Throwable) {
            LogUtil.error("moveCameraWithBounds error $t")
        }
    }

    fun setZoomRange(min: Float, max: Float) {
        mGoogleMap.setZoomLimits(min, max)
    }

    /**
     * Each inner list becomes its own solid polyline. For every segment after the first, a dashed
     * connector joins this segment's first point to the previous segment's last point. Two
     * segments yield tracker-0, tracker-1 and tracker-split-1. If a later call passes fewer
     * segments, the extra cached polylines keep their old points.
     */
    fun updatePolylines(pointList: List<List<LatLngPoint>>, spec: MapController.LineStyle) {
        try {
            for ((index, partition) in pointList.withIndex()) {
                getOrCreatePolyline("tracker-$index", spec).setPoints(partition)
                if (index > 0) {
                    // Join the end of the previous segment to the start of this one
                    val last = pointList[index - 1].lastOrNull()
                    if (last != null && partition.isNotEmpty()) {
                        getOrCreatePolyline("tracker-split-$index", spec).setPoints(
                            listOf(partition.first(), last)
                        )
                    }
                }
            }
        } catch (t: Throwable) {
            LogUtil.error("updatePoyLines error $t")
        }
    }

    /**
     * Converts the chosen endpoint to screen pixels, shifts it 3dp perpendicular to the bearing,
     * and converts it back. For bearing 90, offsetY is about 0 and offsetX is minus 3dp in px.
     * With arrowRight false, the end point moves +3dp in x. Offsets are truncated to Int.
     */
    override fun addMarker(start: Any?, end: Any?, arrowRight: Boolean): LatLngPoint? {
        if (start is LatLngPoint && end is LatLngPoint) {
            // Shift the chosen end point by 3dp perpendicular to the segment, in screen space
            val angle = PathUtil.bearingBetween(start, end)
            val offsetY = kotlin.math.cos(Math.toRadians(angle)) * CommonUtils.dpToPx(3f)
            val offsetX = -kotlin.math.sin(Math.toRadians(angle)) * CommonUtils.dpToPx(3f)
            val target = if (arrowRight) start else end
            val screen = mGoogleMap.getProjection().latLngToScreen(target)
            screen.y += (if (arrowRight) 1 else -1) * offsetY.toInt()
            screen.x += (if (arrowRight) 1 else -1) * offsetX.toInt()
            return mGoogleMap.getProjection().screenToLatLng(screen)
        }
        // Returned when either argument is not a LatLngPoint.
        return null
    }

    override fun drawBitmapAt(startLat: Double, startLng: Double, bitmap: Bitmap) {
        mGoogleMap.addMarker(
            mGoogleMap.newMarkerOptions().apply {
               setPosition(LatLngPoint(startLat, startLng))
                setIcon(bitmap)
            }
        )
    }

    fun clearMap() {
        polylines.clear()
        mGoogleMap.clear()
    }

    fun moveToPosition(location: Location?, forceMove: Boolean) {
        if(location == null) return
        // Once cameraCentered is true, only forceMove recentres the camera.
        if(cameraCentered && !forceMove) return
        try {
            // Uses the converted array as [latitude, longitude].
            val converted = toMapCoordinates(location.latitude, location.longitude)
            mGoogleMap.moveCamera(LatLngPoint(converted[0], converted[1]))
        } catch (t: Throwable) {
            LogUtil.debug("moveToPosition called fail $t")
        }
    }

    fun getOrCreatePolyline(
        key: String,
        spec: MapController.LineStyle
    ): PolylineApi {
        // Style is applied only when the polyline is created, so a different spec for an existing
        // key has no effect. spec.index is used as the colour and spec.value as the width; keys
        // containing "split" are drawn dashed.
        return polylines[key] ?: run {
            val options = mGoogleMap.newPolylineOptions()
            options.options.color(spec.index)
            options.options.width(spec.value)
            if (key.contains("split")) {
                options.setDashed()
            }
            mGoogleMap.addPolyline(options).also {
                polylines[key] = it
            }
        }
    }

    /**
     * No replay and one buffer slot, so tryEmit never suspends; a value is dropped if the buffer
     * is already full.
     */
    val locationFlow = MutableSharedFlow<Location>(0, 1)

    private val locationSourceListener = LocationSourceAdapter()


    private inner class LocationSourceAdapter : LocationSourceDelegate, LocationChangeListener {

        private var listener: MapLocationSource.LocationUpdateListener? = null

        // The map's listener is kept, and the provider is started only when the map activates this
        // source.
        override fun activate(localListener: MapLocationSource.LocationUpdateListener) {
            listener = localListener
            mLocationSourceProvider.addListener(this)
            mLocationSourceProvider.start()
        }

        // The stored listener is not cleared here, but the provider no longer delivers fixes.
        override fun deactivate() {
            mLocationSourceProvider.removeListener(this)
            mLocationSourceProvider.stop()
        }

        override fun onLocationChanged(location: Location?) {
            location ?: return
            if (!cameraCentered) {
                moveToPosition(location, false)
            }
            lastLocation = location
            // Runs the queued action once on the first fix after it is set, then discards it.
            pendingAction?.run()
            pendingAction = null
            LogUtil.debug("onLocationUpdated $location")
            locationFlow.tryEmit(location)
            // The map receives the converted location when the provider reports it is available,
            // and the raw location otherwise.
            listener?.onLocationChanged(
                if (mLocationSourceProvider.isAvailable()) location.convertLocation(
                    true
                ) else location
            )
        }

    }

}
