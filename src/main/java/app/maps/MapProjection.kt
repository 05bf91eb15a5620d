/*
 * Converts between screen pixels and map coordinates through the map's current projection, mapping
 * SDK LatLng values to and from LatLngPoint.
 */
package app.maps

import android.graphics.Point
import app.maps.api.LatLngPoint
import com.google.android.gms.maps.GoogleMap

class MapProjection(private val mGoogleMap: GoogleMap) {

    fun screenToLatLng(screenLocation: Point): LatLngPoint {
        val latLng = mGoogleMap.projection.fromScreenLocation(screenLocation)
        return LatLngPoint(latLng.latitude, latLng.longitude)
    }

    fun latLngToScreen(latLng: LatLngPoint): Point {
        return mGoogleMap.projection.toScreenLocation(latLng.convert())
    }
}
