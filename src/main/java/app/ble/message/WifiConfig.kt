package app.ble.message

/** A Wi-Fi link as the Obrevo peers report it to each other. */
data class WifiConfig(
    val isConnected: Boolean,
    val macAddress: String,
    val rssi: Int,
    val linkSpeed: Int,
    val frequency: Int,
    val score: Int,
    val ip: String,
    val gateway: String,
    val security: Byte,
    val ssid: String,
    val pwd: String
)
