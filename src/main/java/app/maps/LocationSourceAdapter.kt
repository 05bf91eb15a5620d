/*
 * Lets the map's location layer take positions from the app's LocationSourceDelegate: activation
 * hands the delegate a wrapped SDK listener, and deactivation passes straight through.
 */
package app.maps

import app.maps.api.LocationSourceDelegate
import com.google.android.gms.maps.LocationSource

class LocationSourceAdapter(private val mLocationSource: LocationSourceDelegate) : LocationSource {

    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener) {
        val mOnLocationChangedListener = LocationListenerAdapter(onLocationChangedListener)
        mLocationSource.activate(mOnLocationChangedListener)
    }

    override fun deactivate() {
        mLocationSource.deactivate()
    }
}
