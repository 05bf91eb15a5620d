package app.location

/**
 * Settings for a location request: [minDistance] is the smallest move in metres that gives a new
 * fix, and [useNetworkProvider] lets network fixes in beside GPS ones.
 */
class LocationSettings(val minDistance: Float, val useNetworkProvider: Boolean)
