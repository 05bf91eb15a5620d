/*
 * Supplies the Google Maps implementations behind MapFactory: a Play services availability check,
 * a fused location provider, and a MapView wrapped in MapViewLifecycleDelegate.
 */
package app.maps

import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.MapView
import com.transsion.healthlife.googlemap.FusedLocationProvider
import com.transsion.module.sport.maps.lcoation.LocationUpdateProvider
import app.location.LocationSettings
import app.map.MapViewController
import app.maps.spi.MapFactory

class GoogleMapFactory : MapFactory {
    override fun isGoogleServicesAvailable(context: Context): Boolean {
        // Only ConnectionResult.SUCCESS counts as available; any other status, such as an update
        // being required, returns false.
        return GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    override fun getVendorId(): Int = 0

    override fun createLocationProvider(context: Context, locationSettings: LocationSettings): LocationUpdateProvider {
        return FusedLocationProvider(context, locationSettings)
    }

    override fun createMapView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): MapViewController {
        // The MapView is built on the application context, and defStyleAttr is used only when
        // attrs is given; otherwise both are ignored.
        if (attrs != null) {
            return MapViewLifecycleDelegate(MapView(context.applicationContext, attrs, defStyleAttr))
        } else {
            return MapViewLifecycleDelegate(MapView(context.applicationContext))
        }
    }
}
