package app.maps.api

/**
 * A point on the map, in the map's coordinates.
 */
data class LatLngPoint(val latitude: Double, val longitude: Double)
