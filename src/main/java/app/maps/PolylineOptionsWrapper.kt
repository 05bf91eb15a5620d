/*
 * Builds the style and points of a polyline before addPolyline draws it; every instance gets round
 * caps at both ends from its init block.
 */
package app.maps

import app.maps.api.LatLngPoint
import app.maps.api.PolylineOptionsBase
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap

class PolylineOptionsWrapper(val options: PolylineOptions) : PolylineOptionsBase() {
    init {
        val roundCap = RoundCap()
        options.startCap(roundCap)
        options.endCap(roundCap)
    }

    override fun copy(): PolylineOptionsWrapper {
        // The copy keeps color, width and pattern but no points, so it starts an empty line with
        // the same look, and init gives it round caps again.
        return PolylineOptionsWrapper(
            PolylineOptions().color(options.color)
                .width(options.width)
                .pattern(options.pattern)
        )
    }

    fun setDashed(): PolylineOptionsWrapper {
        isDashed = true
        //虚线
        val overlayPattern = listOf(Dot(), Gap(20f))
        options.pattern(overlayPattern)
        return this
    }

    fun setColor(color: Int): PolylineOptionsWrapper {
        options.color(color)
        return this
    }

    fun addPoint(latLng: LatLngPoint) {
        options.add(latLng.convert())
    }

    fun setWidth(width: Float): PolylineOptionsWrapper {
        options.width(width)
        return this
    }
}
