/*
 * ViewModel for a sport map screen: it publishes Google services and network availability as
 * LiveData, turns recorded location segments into map points, fits the camera to them, draws the
 * route with start and end markers, and builds a GPS or permission tip with a matching settings
 * action. The init block posts the starting availability and registers a default network callback,
 * and onCleared unregisters it and destroys the location provider. The drawing methods act through
 * mapController, which is null until bindMap runs and null again after onCleared.
 */
package com.transsion.module.sport.viewmodel

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.net.ConnectivityManager
import android.net.Network
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.NetworkUtil
import com.transsion.common.utils.createBitmapFromDrawable
import com.transsion.common.utils.hasBackgroundLocationPermission
import com.transsion.common.utils.hasPermission
import com.transsion.common.utils.openAppSettings
import com.transsion.common.utils.openLocationSettings
import com.transsion.module.sport.R
import com.transsion.module.sport.maps.controller.GoogleMapController
import com.transsion.module.sport.maps.controller.MapController
import com.transsion.module.sport.view.widget.MapView
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.maps.api.LatLngPoint
import app.maps.api.MapAdapter
import app.maps.spi.MapFactory
import coordinate.convertLocation
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import factory.createSportLocationProvider

class MapViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Replaced by each bindMap call and nulled in onCleared; the safe calls make drawing and
     * camera methods do nothing while it is null.
     */
    var mapController: GoogleMapController? = null
    val connectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val googleAvailable: MutableLiveData<Boolean> = MutableLiveData()
    val networkAvailable: MutableLiveData<Boolean> = MutableLiveData()
    val tipsText = MutableLiveData<String>()
    /**
     * Gates both updateTips and tipsShowing; it is read only when tipsText emits, so changing it
     * alone does not refresh tipsShowing.
     */
    var tipsEnabled = true
    /**
     * Consulted only after the GPS and both permission checks in updateTips pass.
     */
    var gpsWeak = false
    /**
     * Set with value rather than postValue, so updateTips must run on the main thread when it
     * picks the weak-GPS tip.
     */
    val gpsWeakVisible = MutableLiveData(true)
    var tipsAction: (() -> Unit)? = null
    /**
     * Posts with postValue because these callbacks are not delivered on the main thread.
     */
    val networkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                LogUtil.debug("NetworkCallback true")
                networkAvailable.postValue(true)
            }

            override fun onLost(network: Network) {
                LogUtil.debug("NetworkCallback false")
                networkAvailable.postValue(false)
            }
        }

    /**
     * updateTips posts an empty string when no tip applies, which turns this false.
     */
    val tipsShowing = tipsText.map {
        tipsEnabled && it.isNotEmpty()
    }

    /**
     * Changes nothing unless tipsView is given; placeholderIcon replaces the image only when
     * positive, so the default -1 leaves it as is.
     */
    fun setWatermarkVisibility(
        mapView: MapView,
        tipsView: ImageView? = null,
        placeholderIcon: Int = -1
    ) {
        val googleWatermark: View? = mapView.findViewWithTag("GoogleWatermark")
        tipsView?.let {
            googleWatermark?.visibility = View.GONE
            it.visibility = View.VISIBLE
            if (placeholderIcon > 0) {
                it.setImageResource(placeholderIcon)
            }
        }
    }

    /**
     * Returns null for null input or when every segment is empty. Example: [[], [a, b], []] keeps
     * only [a, b], so start is a and end is b.
     */
    fun toLatLngSegments(segments: List<List<Location>>?): ArrayList<List<LatLngPoint>>? {
        if (segments == null) return null
        val totalLatLngs = ArrayList<List<Location>>()
        segments.forEach {
            if (it.isNotEmpty()) {
                totalLatLngs.add(it)
            }
        }

        val start = totalLatLngs.firstOrNull()?.firstOrNull()
        val end = totalLatLngs.lastOrNull()?.lastOrNull()
        LogUtil.debug("start $start,end $end")
        if (start == null || end == null) return null
        val newSegments = ArrayList<List<LatLngPoint>>(totalLatLngs.size)
        totalLatLngs.forEachIndexed { index, segment ->
            val newSegment = ArrayList<LatLngPoint>()
            segment.forEach {
                // Out-of-range points are dropped one by one, so a segment whose points are all
                // invalid is still added, as an empty list.
                if (it.latitude in -90.0..90.0 && it.longitude in -180.0..180.0) {
                    val latLng = it.convertLocation(false)
                    newSegment.add(LatLngPoint(latLng.latitude, latLng.longitude))
                }
            }
            newSegments.add(newSegment)
        }
        return newSegments
    }

    /**
     * Kotlin runs initializers in textual order, so networkCallback already exists here, while
     * locationProvider is created only after this block.
     */
    init {
        val available = MapFactory.instance.isGoogleServicesAvailable(getApplication<Application>())
        LogUtil.debug("mGooglePlayServicesAvailable $available")

        networkAvailable.postValue(NetworkUtil.isNetworkValidated(getApplication<Application>()))
        googleAvailable.postValue(available)
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    val locationProvider = getApplication<Application>().createSportLocationProvider()

    /**
     * The bounding box is scanned on Dispatchers.Default, but the camera calls run on the caller's
     * dispatcher, which is Main when called from updatePolyLines.
     */
    suspend fun clipBounds(
        segments: List<List<LatLngPoint>>,
        extraX: Float,
        extraY: Float,
        width: Int,
        height: Int,
        margins: Int
    ) {
        var maxLat = -90.0
        var minLat = 90.0
        var maxLng = -180.0
        var minLng = 180.0
        var sumLat = 0.0
        var sumLng = 0.0
        var allSize = 0
        withContext(Dispatchers.Default) {
            segments.forEach { segment ->
                if (segment.isNotEmpty()) {
                    segment.forEach {
                        allSize++
                        sumLat += it.latitude
                        sumLng += it.longitude
                        maxLat = it.latitude.coerceAtLeast(maxLat)
                        maxLng = it.longitude.coerceAtLeast(maxLng)
                        minLat = it.latitude.coerceAtMost(minLat)
                        minLng = it.longitude.coerceAtMost(minLng)
                    }
                }
            }
        }

        // With no points, the camera and zoom range stay unchanged.
        if (allSize > 0) {
            // pad the bounds by half of the larger span on every side
            val cameraZoom = max(abs(minLat - maxLat), abs(minLng - maxLng)) / 2
            LogUtil.debug("camera $cameraZoom $minLat,$maxLat,$minLng,$maxLng")
            // Example: latitudes 10..12 and longitudes 20..21 give spans 2 and 1, so the padding
            // is 1 and the bounds are (9, 19) to (13, 22).
            mapController?.moveCameraWithBounds(
                minLat - cameraZoom,
                minLng - cameraZoom,
                maxLat + cameraZoom,
                maxLng + cameraZoom,
                width,
                height,
                margins
            )
            mapController?.setZoomRange(extraX, extraY)
        }
    }

    override fun onCleared() {
        LogUtil.debug("${MapViewModel::class.java.name}onCleared ")
        mapController = null
        connectivityManager.unregisterNetworkCallback(networkCallback)
        locationProvider.destroy()
    }


    /**
     * A new controller replaces any earlier one. The location provider is set up only when
     * viewStyleChanged is true, and the map is cleared only when isPlaying is exactly true, not
     * null.
     */
    fun bindMap(map: MapAdapter, isPlaying: Boolean?, viewStyleChanged: Boolean) {
        val controller = GoogleMapController()
        mapController = controller
        val context = getApplication<Application>()
        controller.setupMap(map, context)

        if (viewStyleChanged) {
            mapController?.initLocationProvider(context)
        }

        if (isPlaying == true) {
            mapController?.clearMap()
        }
    }


    /**
     * A zero width or height skips all work. Conversion runs on Default and drawing on Main, in
     * this order: fit the camera, wait, draw the polyline, then place the start and end markers.
     */
    fun updatePolyLines(
        type: Int,
        segments: List<List<Location>>,
        width: Int,
        height: Int
    ) {
        if (width == 0 || height == 0) return
        viewModelScope.launch(Dispatchers.Default) {
            // Ends the coroutine without drawing when the conversion yields null.
            val totalSegments: List<List<LatLngPoint>> = toLatLngSegments(segments) ?: return@launch
            withContext(Dispatchers.Main) {
                mapController?.let {
                    // Fits the camera with extraX 0, extraY 100 and no margins before anything is
                    // drawn.
                    clipBounds(totalSegments, 0f, 100f, width, height, 0)

                    // The polyline is drawn 200 ms after the camera move is issued.
                    delay(200)
                    val context = getApplication<Application>()
                    mapController?.updatePolylines(
                        totalSegments,
                        MapController.LineStyle(
                            context.getColor(R.color.sport_color_polyline),
                            context.resources.getDimensionPixelSize(R.dimen.margin_15px).toFloat()
                        )
                    )

                    // The marker gets the first point and the next one, or the first point again
                    // if the segment has only one. When addMarker returns null, the first point is
                    // used.
                    val startP =
                        totalSegments.first().first().let { f ->
                            it.addMarker(
                                f,
                                totalSegments.first().getOrElse(1) { totalSegments.first().first() },
                                true
                            )
                        } ?: totalSegments.first().first()


                    // getOrElse(last.size - 2) falls back to the last point when the segment has a
                    // single point, because index -1 is out of range.
                    val endP = totalSegments.last().let { last ->
                        it.addMarker(
                            last.getOrElse(last.size - 2) { totalSegments.last().last() },
                            totalSegments.last().last(),
                            false
                        )
                    } ?: totalSegments.last().last()

                    //插入起，终点
                    it.drawBitmapAt(
                        startP.latitude,
                        startP.longitude,
                        context.createBitmapFromDrawable(
                            when (type) {
                                // Type 0 gets the walking start icon, 2 the cycling one, and any
                                // other value the default.
                                0 -> R.drawable.sport_ic_marker_start_walk
                                2 -> R.drawable.sport_ic_marker_start_cycling
                                else -> R.drawable.sport_ic_marker_start
                            }
                        )
                    )

                    // The end marker always uses the same icon, whatever the type.
                    it.drawBitmapAt(
                        endP.latitude,
                        endP.longitude,
                        context.createBitmapFromDrawable(R.drawable.sport_ic_marker_end)
                    )
                }
            }
        }
    }

    /**
     * Draws only the lines, in a different color, with no camera move or markers; null or empty
     * input does nothing.
     */
    fun drawPolyLines(segments: List<List<LatLngPoint>>?) {
        if (segments.isNullOrEmpty()) return
        val context = getApplication<Application>()
        mapController?.updatePolylines(
            segments,
            MapController.LineStyle(
                context.getColor(R.color.primary_F80),
                context.resources.getDimensionPixelSize(R.dimen.margin_15px).toFloat()
            )
        )
    }

    /**
     * The first matching case wins: GPS off, then both permissions missing, then only background
     * missing, then only fine missing, then weak GPS. Example: GPS on, fine granted and background
     * missing gives sport_no_backgound_tips. With all checks passed and gpsWeak false, an empty
     * string is posted.
     */
    fun updateTips(context: Context) {
        if (!tipsEnabled) return
        val permission = context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        val backgroundPermission = context.hasBackgroundLocationPermission()
        // Builds a separate provider for each call instead of using the locationProvider field.
        val hasGPS = context.createSportLocationProvider().isGpsEnabled()

        tipsText.postValue(
            when {
                !hasGPS -> context.getString(R.string.sport_no_gps_tracker_tips)
                !permission && !backgroundPermission -> {
                    context.getString(R.string.sport_no_access_and_background_tips)
                }

                permission && !backgroundPermission -> context.getString(R.string.sport_no_backgound_tips)
                !permission && backgroundPermission -> context.getString(R.string.sport_no_access_tips)
                else -> gpsWeak.takeIf { it }?.let {
                    context.getString(R.string.sport_gps_weak_tips).also {
                        gpsWeakVisible.value = false
                    }
                }
            } ?: ""
        )

        // Set even when no tip is shown: it opens app settings when GPS is on and location
        // settings when it is off.
        tipsAction = {
            context.openAppSettings()
        }.takeIf { hasGPS } ?: {
            context.openLocationSettings()
        }
    }
}
