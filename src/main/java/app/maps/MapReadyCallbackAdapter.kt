/*
 * Wraps the GoogleMap handed over when the map is ready in a new GoogleMapAdapter and passes that
 * to the callback.
 */
package app.maps

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

class MapReadyCallbackAdapter(private val callback: (GoogleMapAdapter) -> Unit)
    : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        callback.invoke(GoogleMapAdapter(googleMap))
    }
}
