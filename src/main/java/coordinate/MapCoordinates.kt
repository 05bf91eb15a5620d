package coordinate

import android.location.Location
import com.transsion.module.sport.utils.GeoRegion
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

// Maps of mainland China use GCJ-02, so GPS (WGS-84) points there are shifted before they are
// drawn; everywhere else the points stay as they are.

private const val AXIS = 6378245.0
private const val EE = 0.00669342162296594323

/** GeoRegion keeps latitudes in lonMin/lonMax and longitudes in latMin/latMax. */
private fun GeoRegion.contains(lat: Double, lng: Double) =
    lat in lonMin..lonMax && lng in latMin..latMax

fun isInMainland(lat: Double, lng: Double): Boolean =
    GeoRegion.MAINLAND_REGIONS.any { it.contains(lat, lng) } &&
        GeoRegion.OVERSEAS_REGIONS.none { it.contains(lat, lng) }

private fun shiftLat(x: Double, y: Double): Double {
    var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
    ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
    ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
    ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
    return ret
}

private fun shiftLng(x: Double, y: Double): Double {
    var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
    ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
    ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
    ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
    return ret
}

/** Returns {latitude, longitude} in the map's coordinates. */
fun toMapCoordinates(lat: Double, lng: Double): DoubleArray {
    if (!isInMainland(lat, lng)) return doubleArrayOf(lat, lng)
    var dLat = shiftLat(lng - 105.0, lat - 35.0)
    var dLng = shiftLng(lng - 105.0, lat - 35.0)
    val radLat = lat / 180.0 * PI
    var magic = sin(radLat)
    magic = 1 - EE * magic * magic
    val sqrtMagic = sqrt(magic)
    dLat = dLat * 180.0 / (AXIS * (1 - EE) / (magic * sqrtMagic) * PI)
    dLng = dLng * 180.0 / (AXIS / sqrtMagic * cos(radLat) * PI)
    return doubleArrayOf(lat + dLat, lng + dLng)
}

/**
 * The location in the map's coordinates. With [inPlace] the location itself is moved, otherwise
 * a copy is.
 */
fun Location.convertLocation(inPlace: Boolean): Location {
    val target = if (inPlace) this else Location(this)
    val converted = toMapCoordinates(latitude, longitude)
    target.latitude = converted[0]
    target.longitude = converted[1]
    return target
}
