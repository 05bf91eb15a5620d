package app.maps.api

import android.app.Application
import app.map.MapMarker
import app.maps.MapProjection
import app.maps.RemoteLifecycleProxy
import com.transsion.module.sport.view.MapLoadCompleteListener
import com.transsion.module.sport.view.ShareBitmapCallback

/**
 * A ready map, whatever its vendor.
 */
interface MapAdapter {
    fun setOnMapLoadedListener(mapLoadCompleteListener: MapLoadCompleteListener?)
    fun setSnapshotCallback(shareBitmapCallback: ShareBitmapCallback)
    fun setLocationSource(source: LocationSourceDelegate)
    fun release()
    fun getCameraPosition(): CameraPositionWrapper
    fun setMapStyle(application: Application, isDarkMode: Boolean)
    fun getProjection(): MapProjection
    fun setOnMapClickListener(listener: MapClickListener)
    fun addOnCameraChangeListener(listener: OnCameraChangeListener)
    fun moveCamera(latLng: LatLngPoint)
    fun moveCameraBounds(southWest: LatLngPoint, northEast: LatLngPoint, width: Int, height: Int, padding: Int)
    fun zoomOut()
    fun scrollBy(x: Float, y: Float)
    fun newPolylineOptions(): PolylineOptionsBase
    fun addPolyline(polyline: PolylineOptionsBase): PolylineApi
    fun newMarkerOptions(): MarkerOptionsBase
    fun addMarker(markerOptions: MarkerOptionsBase): MapMarker?
    fun clear()
    fun getLogoResId(): Int
    fun getUiSettings(): RemoteLifecycleProxy
    /** Shows the user's position from the location source on the map. */
    fun setMyLocationEnabled(enabled: Boolean)
}
