package app.map

import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.maps.api.LatLngPoint
import app.maps.api.MapAdapter

/** A marker placed on the map. */
interface MapMarker {
    fun setPosition(latLng: LatLngPoint?)
}

interface MapLocationSource {
    /** Takes the location fixes that the map shows. */
    interface LocationUpdateListener {
        fun onLocationChanged(location: Location)
    }
}

/**
 * The vendor's map view, with the screen's lifecycle passed on to it.
 */
interface MapViewController {
    fun getMapView(): FrameLayout
    fun getWatermarkView(): View?
    fun getMapAsync(onMapReady: (MapAdapter) -> Unit)
    fun onCreate(savedInstanceState: Bundle?)
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
}
