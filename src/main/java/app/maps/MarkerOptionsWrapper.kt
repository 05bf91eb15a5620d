/*
 * Adds chainable setters for icon and position to the marker options held by MarkerOptionsBase,
 * writing into the same MarkerOptions that addMarker later reads.
 */
package app.maps

import android.graphics.Bitmap
import app.maps.api.LatLngPoint
import app.maps.api.MarkerOptionsBase
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions

class MarkerOptionsWrapper(options: MarkerOptions) : MarkerOptionsBase(options) {

    fun setIcon(icon: Bitmap): MarkerOptionsWrapper {
        // options is typed in the base class, so it is cast back to MarkerOptions on each call.
        val markerOptions = options as MarkerOptions
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon))
        return this
    }

    fun setPosition(position: LatLngPoint): MarkerOptionsWrapper {
        val markerOptions = options as MarkerOptions
        markerOptions.position(position.convert())
        return this
    }
}
