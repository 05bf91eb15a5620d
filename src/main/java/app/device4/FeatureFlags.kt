/*
 * Immutable set of feature switches. By default only automatic time setting is on, the other
 * booleans are off, the provider and API key are null, and cacheFlags is zero.
 */
package app.device4

data class FeatureFlags(
    val autoSetLanguage: Boolean = false,
    val autoSetTime: Boolean = true,
    val mediaControl: Boolean = false,
    val telephonyControl: Boolean = false,
    val musicControl: Boolean = false,
    val gpsHotStartProvider: Any? = null,
    val sensorGameApiKey: String? = null,//sensor game api key
    val aliAgent: Boolean = false,

    val cacheFlags: Int = 0
)
