package com.transsion.module.sport.maps.controller

import android.app.Application
import android.graphics.Bitmap
import android.location.Location
import android.os.Handler
import androidx.appcompat.widget.q0_2
import appcore.StringFormatter
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.isDarkMode
import com.transsion.module.sport.maps.lcoation.LocationListener2
import com.transsion.module.sport.maps.lcoation.SportLocationProvider
import com.transsion.module.sport.maps.util.GeoUtils
import geo.ByteUtil
import kotlinx.coroutines.flow.MutableSharedFlow
import locationconfig.LocationSettings
import mapapi.GeoPoint
import mapapi.MapLocationSource
import mapapi.MapPolyline
import mapapi.MapWrapper
import mapcallback.MapControllerCallback
import mapimpl.MapLocationListener
import app.device7.CommonUtils

class GoogleMapController : MapController {

    private lateinit var mLocationSourceProvider: SportLocationProvider

    private lateinit var mGoogleMap: MapWrapper

    private var cameraCentered = false

    private var lastLocation: Location? = null

    private var pendingAction:Runnable? = null

    private val polylines = linkedMapOf<String, MapPolyline>()

    private val handler by lazy {
        Handler()
    }

    private val updateIntervalMs: Long = 5000

    private val updateTask = q0_2(this, 14)



    fun setupMap(
        map: MapWrapper,
        context: Application
    ) {
        mGoogleMap = map
        map.initialize(context, isDarkMode(context))
        mGoogleMap.uiSettings().disableZoomControls()
        mGoogleMap.uiSettings().disableCompass()
    }

    fun initLocationProvider(application: Application) {
            mLocationSourceProvider = StringFormatter.createLocationProvider(
                application,
                1,
                LocationSettings(0f, true)
            )
            mGoogleMap.setLocationSource(locationSourceListener)
            mGoogleMap.setMapCallback(MapControllerCallback(this))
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
            // Orders the corners by latitude so start holds the lower one, and each longitude
            // stays with its own point. For example, (10, 5) and (3, 8) give start (3, 8) and end
            // (10, 5).
            val start = if (startLat < endLat) GeoPoint(startLat, startLng) else GeoPoint(endLat, endLng)
            val end = if (startLat < endLat) GeoPoint(endLat, endLng) else GeoPoint(startLat, startLng)
            mGoogleMap.moveCameraToBounds(start, end, width, height, marginPx)

        } catch (t: Throwable) {
            LogUtil.error("moveCameraWithBounds error $t")
        }
    }

    fun setZoomRange(min: Float, max: Float) {
        mGoogleMap.setZoomLimits(min, max)
    }

    fun updatePolylines(pointList: List<List<GeoPoint>>, spec: MapController.MarkerSpec) {
        try {
            for ((index, partition) in pointList.withIndex()) {
                // Polylines are cached by key, so repeated calls replace points on existing lines.
                // Lines for indices beyond a shorter new list stay drawn until clearMap.
                getOrCreatePolyline("tracker-$index", spec).setPoints(partition)
                if (index > 0) {
                    // Join the end of the previous segment to the start of this one
                    val last = pointList[index - 1].lastOrNull()
                    if (last != null && partition.isNotEmpty()) {
                        // The "split" key makes getOrCreatePolyline draw this connector dashed.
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

    override fun addMarker(start: Any?, end: Any?, arrowRight: Boolean): GeoPoint? {
        if (start is GeoPoint && end is GeoPoint) {
            // Shift the chosen end point by 3dp perpendicular to the segment, in screen space
            val angle = GeoUtils.bearing(start, end)
            // With a bearing of 0 the offset is purely vertical. 90 makes it purely horizontal;
            // the sizes are 3dp in pixels, truncated by toInt.
            val offsetY = kotlin.math.cos(Math.toRadians(angle)) * CommonUtils.dpToPx(3f)
            val offsetX = -kotlin.math.sin(Math.toRadians(angle)) * CommonUtils.dpToPx(3f)
            val target = if (arrowRight) start else end
            val screen = mGoogleMap.projection().toScreenLocation(target)
            // The sign flips so start and end are pushed to opposite sides of the segment.
            screen.y += (if (arrowRight) 1 else -1) * offsetY.toInt()
            screen.x += (if (arrowRight) 1 else -1) * offsetX.toInt()
            return mGoogleMap.projection().fromScreenLocation(screen)
        }
        // Returned when either argument is not a GeoPoint.
        return null
    }

    override fun drawBitmapAt(startLat: Double, startLng: Double, bitmap: Bitmap) {
        mGoogleMap.addMarker(
            mGoogleMap.newMarkerOptions().apply {
               setPosition(GeoPoint(startLat, startLng))
                setIcon(bitmap)
            }
        )
    }

    fun clearMap() {
        // The cache is cleared with the map so later lookups create new lines instead of updating
        // removed ones.
        polylines.clear()
        mGoogleMap.clear()
    }

    fun moveToPosition(location: Location?, forceMove: Boolean) {
        if(location == null) return
        // Once centred, the camera is only moved again on forceMove.
        if(cameraCentered && !forceMove) return
        try {
            // Index 0 is latitude and 1 is longitude in the converted pair.
            val converted = ByteUtil.toMapCoordinates(location.latitude, location.longitude)
            mGoogleMap.moveCamera(GeoPoint(converted[0], converted[1]))
        } catch (t: Throwable) {
            LogUtil.debug("moveToPosition called fail $t")
        }
    }

    fun getOrCreatePolyline(
        key: String,
        spec: MapController.MarkerSpec
    ): MapPolyline {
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
     * No replay and a one-slot buffer, so tryEmit never suspends and drops a location when the
     * buffer is full.
     */
    private val locationFlow = MutableSharedFlow<Location>(0, 1)

    private val locationSourceListener = LocationSourceAdapter()


    private inner class LocationSourceAdapter : MapLocationSource, LocationListener2 {

        private var listener: MapLocationSource.LocationChangeListener? = null

        override fun activate(localListener: MapLocationListener) {
            listener = localListener
            mLocationSourceProvider.addListener(this)
            mLocationSourceProvider.start()
        }

        override fun deactivate() {
            mLocationSourceProvider.registerListener(this)
            mLocationSourceProvider.stop()
        }

        override fun onLocationChanged(location: Location?) {
            // Null fixes are ignored entirely, including pendingAction.
            location ?: return
            if (!cameraCentered) {
                mGoogleMap.moveToMyLocation()
            }
            lastLocation = location
            // The pending action runs once on the next fix and is then cleared.
            pendingAction?.run()
            pendingAction = null
            LogUtil.debug("onLocationUpdated $location")
            locationFlow.tryEmit(location)
            // The map receives the converted location only while the provider reports itself
            // available, otherwise the raw fix.
            listener?.onLocationChanged(
                if (mLocationSourceProvider.isAvailable) ByteUtil.toMapLocation(
                    location,
                    true
                ) else location
            )
        }

    }

}
