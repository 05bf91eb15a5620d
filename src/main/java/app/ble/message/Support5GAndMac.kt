/*
 * Pairs a 5G-support flag with a MAC address string.
 */
package app.ble.message

data class Support5GAndMac(
    val isSupport5G: Boolean,
    val macAddress: String
)
