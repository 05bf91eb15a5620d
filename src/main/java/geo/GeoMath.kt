/*
 * Great-circle geometry on a sphere of mean Earth radius. distanceMeters uses the haversine
 * formula, and interpolateGreatCircle reuses it to get the central angle, then blends the two
 * points as 3-D unit vectors.
 */
package geo

import app.maps.api.LatLngPoint
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Mean Earth radius in metres; dividing a distance by it gives the central angle in radians.
 */
private const val EARTH_RADIUS_METERS = 6371009.0

/** Great-circle distance between two points, in metres. */
fun distanceMeters(from: LatLngPoint, to: LatLngPoint): Double {
    val lat1 = Math.toRadians(from.latitude)
    val lat2 = Math.toRadians(to.latitude)
    val dLat = lat2 - lat1
    val dLng = Math.toRadians(to.longitude - from.longitude)
    val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLng / 2) * sin(dLng / 2)
    // The cap keeps rounding from pushing h past 1, where asin would give NaN; antipodal points
    // give h close to 1 and about 20,015 km.
    return 2 * EARTH_RADIUS_METERS * asin(sqrt(h.coerceAtMost(1.0)))
}

/** The point at [fraction] (0 to 1) of the great circle from [from] to [to]. */
fun interpolateGreatCircle(from: LatLngPoint, to: LatLngPoint, fraction: Double): LatLngPoint {
    val lat1 = Math.toRadians(from.latitude)
    val lng1 = Math.toRadians(from.longitude)
    val lat2 = Math.toRadians(to.latitude)
    val lng2 = Math.toRadians(to.longitude)
    val angle = distanceMeters(from, to) / EARTH_RADIUS_METERS
    // Coincident or nearly coincident points would make sin(angle) in the weights zero, so the
    // start point is returned as is.
    if (angle < 1e-12) return from
    // Spherical linear interpolation weights: fraction 0 gives a = 1 and b = 0, so the start
    // point; 0.5 gives equal weights, so the midpoint.
    val a = sin((1 - fraction) * angle) / sin(angle)
    val b = sin(fraction * angle) / sin(angle)
    val x = a * cos(lat1) * cos(lng1) + b * cos(lat2) * cos(lng2)
    val y = a * cos(lat1) * sin(lng1) + b * cos(lat2) * sin(lng2)
    val z = a * sin(lat1) + b * sin(lat2)
    // The blended vector is turned back into latitude and longitude in degrees with atan2.
    return LatLngPoint(Math.toDegrees(atan2(z, sqrt(x * x + y * y))), Math.toDegrees(atan2(y, x)))
}
