/*
 * Controls a polyline already on the map: it can be removed, or its whole vertex list can be
 * swapped for new points.
 */
package app.maps

import app.maps.api.LatLngPoint
import app.maps.api.PolylineApi
import com.google.android.gms.maps.model.Polyline

class PolylineHandle(val polyline: Polyline) : PolylineApi {
    override fun remove() {
        polyline.remove()
    }

    override fun setPoints(points: List<LatLngPoint>) {
        polyline.points = points.map { it.convert() }
    }
}
