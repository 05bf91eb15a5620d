/*
 * Implements the app's MapAdapter on top of a Google Maps GoogleMap, turning each app-level call
 * into the matching SDK call. App types such as LatLngPoint are converted to SDK types on the way
 * in, and SDK results are wrapped on the way out. Polyline and marker options are made by
 * newPolylineOptions or newMarkerOptions, filled in, then handed back to addPolyline or addMarker,
 * which unwrap them.
 */
package app.maps

import android.app.Application
import app.maps.api.CameraPositionWrapper
import app.maps.api.LatLngPoint
import app.maps.api.LocationSourceDelegate
import app.maps.api.MapAdapter
import app.maps.api.MapClickListener
import app.maps.api.OnCameraChangeListener
import app.maps.api.MarkerOptionsBase
import app.maps.api.PolylineOptionsBase
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.transsion.healthlife.googlemap.R
import com.transsion.module.sport.view.MapLoadCompleteListener
import com.transsion.module.sport.view.ShareBitmapCallback

class GoogleMapAdapter(private val googleMap: GoogleMap) : MapAdapter {
    override fun setOnMapLoadedListener(mapLoadCompleteListener: MapLoadCompleteListener?) {
        // A null listener passes null to the SDK, which clears any earlier load callback;
        // otherwise the SDK callback forwards to the listener.
        googleMap.setOnMapLoadedCallback(
            if (mapLoadCompleteListener != null) {
                GoogleMap.OnMapLoadedCallback {
                    mapLoadCompleteListener.onMapLoadComplete()
                }
            } else {
                null
            })
    }

    override fun setSnapshotCallback(shareBitmapCallback: ShareBitmapCallback) {
        // The snapshot is taken asynchronously, so the bitmap reaches the callback after this
        // method has returned.
        googleMap.snapshot {
            shareBitmapCallback.onSnapshotReady(it)
        }
    }

    override fun setLocationSource(source: LocationSourceDelegate) {
        googleMap.setLocationSource(LocationSourceAdapter(source))
    }

    override fun release() {
        googleMap.stopAnimation()
    }

    override fun getCameraPosition(): CameraPositionWrapper {
        // Only the zoom is copied into the wrapper; target, tilt and bearing are dropped.
        val cameraPosition = googleMap.cameraPosition
        return CameraPositionWrapper(cameraPosition.zoom)
    }

    override fun setMapStyle(application: Application, isDarkMode: Boolean) {
        // Loads the night style when isDarkMode is true and the day style otherwise.
        val style = MapStyleOptions.loadRawResourceStyle(
            application,
            if (isDarkMode) R.raw.map_night else R.raw.map_day
        )
        googleMap.setMapStyle(style)
    }

    override fun getProjection(): MapProjection {
        // A new MapProjection is made on each call, and it reads the map's projection for each
        // conversion, so it follows later camera moves.
        return MapProjection(googleMap)
    }

    override fun setOnMapClickListener(listener: MapClickListener) {
        googleMap.setOnMapClickListener(
            GoogleMap.OnMapClickListener {
                listener.onMapClick(
                    LatLngPoint(it.latitude, it.longitude)
                )
            }
        )
    }

    override fun addOnCameraChangeListener(listener: OnCameraChangeListener) {
        // This goes through setOnCameraMoveListener, so a second call replaces the first listener
        // instead of adding one; it fires repeatedly while the camera moves.
        googleMap.setOnCameraMoveListener { listener.onCameraChange() }
    }

    override fun moveCamera(latLng: LatLngPoint) {
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLng(
                latLng.convert()
            )
        )
    }

    override fun moveCameraBounds(
        southWest: LatLngPoint,
        northEast: LatLngPoint,
        width: Int,
        height: Int,
        padding: Int
    ) {
        // LatLngBounds rejects a southWest latitude above northEast's; width and height let the
        // bounds be fitted before the view is laid out, with padding in pixels kept clear.
        val bounds = LatLngBounds(southWest.convert(), northEast.convert())
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding))
    }

    /** Keeps the camera's zoom between [min] and [max]. */
    fun setZoomLimits(min: Float, max: Float) {
        // Later camera moves and gestures stay within these limits; with min 5, a zoomOut at zoom
        // 5 has no effect.
        googleMap.setMinZoomPreference(min)
        googleMap.setMaxZoomPreference(max)
    }

    override fun zoomOut() {
        googleMap.moveCamera(CameraUpdateFactory.zoomOut())
    }

    override fun scrollBy(x: Float, y: Float) {
        googleMap.moveCamera(CameraUpdateFactory.scrollBy(x, y))
    }

    override fun newPolylineOptions(): PolylineOptionsWrapper {
        val polylineOptions = PolylineOptions()
        return PolylineOptionsWrapper(polylineOptions)
    }

    override fun addPolyline(polyline: PolylineOptionsBase): PolylineHandle {
        // Expects the PolylineOptionsWrapper made by newPolylineOptions; any other
        // PolylineOptionsBase subtype throws ClassCastException here.
        return PolylineHandle(googleMap.addPolyline((polyline as PolylineOptionsWrapper).options))
    }

    override fun newMarkerOptions(): MarkerOptionsWrapper {
        val markerOptions = MarkerOptions()
        return MarkerOptionsWrapper(markerOptions)
    }

    override fun addMarker(markerOptions: MarkerOptionsBase): LatLngListenerAdapter? {
        // If the SDK gives back no marker, null is returned instead of an adapter, so callers must
        // check the result.
        val marker = googleMap.addMarker(markerOptions.options as MarkerOptions) ?: return null
        return LatLngListenerAdapter(marker)
    }

    override fun clear() {
        googleMap.clear()
    }

    override fun getLogoResId(): Int {
        return R.mipmap.sport_logo_google
    }

    override fun setMyLocationEnabled(enabled: Boolean) {
        googleMap.setMyLocationEnabled(enabled)
    }

    override fun getUiSettings(): RemoteLifecycleProxy {
        return RemoteLifecycleProxy(googleMap.uiSettings)
    }
}
