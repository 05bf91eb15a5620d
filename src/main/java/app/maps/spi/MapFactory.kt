package app.maps.spi

import android.content.Context
import android.util.AttributeSet
import app.location.LocationSettings
import app.map.MapViewController
import com.transsion.module.sport.maps.lcoation.LocationUpdateProvider
import java.util.ServiceLoader

/**
 * Makes a map vendor's views and location provider; the app finds it with ServiceLoader.
 */
interface MapFactory {
    fun isGoogleServicesAvailable(context: Context): Boolean
    fun getVendorId(): Int
    fun createLocationProvider(context: Context, locationSettings: LocationSettings): LocationUpdateProvider
    fun createMapView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): MapViewController

    companion object {
        val instance: MapFactory by lazy {
            ServiceLoader.load(MapFactory::class.java, MapFactory::class.java.classLoader).first()
        }
    }
}
