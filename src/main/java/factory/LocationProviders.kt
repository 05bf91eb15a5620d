package factory

import android.content.Context
import app.location.LocationSettings
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.transsion.healthlife.googlemap.FusedLocationProvider
import com.transsion.module.sport.maps.lcoation.SportLocationProvider

/**
 * Builds the location providers of a workout. Type 3 is the fused (Google) provider, type 4 the
 * phone's own location manager.
 */
object LocationProviders {
    const val TYPE_FUSED = 3
    const val TYPE_SYSTEM = 4

    fun createLocationProvider(context: Context, type: Int, settings: LocationSettings): SportLocationProvider {
        val delegate = if (type == TYPE_FUSED) {
            FusedLocationProvider(context, settings)
        } else {
            com.transsion.module.sport.maps.lcoation.SystemLocationProvider(context, settings, settings.useNetworkProvider)
        }
        return SportLocationProvider(delegate, context)
    }

    /**
     * The fused provider needs Google Play services; without them [fallbackType] is used.
     */
    fun createFusedProvider(context: Context, type: Int, fallbackType: Int): SportLocationProvider {
        val available = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        return createLocationProvider(context, if (available) type else fallbackType, LocationSettings(0f, true))
    }
}

fun Context.createSportLocationProvider(): SportLocationProvider =
    LocationProviders.createLocationProvider(this, LocationProviders.TYPE_SYSTEM, LocationSettings(0f, true))
