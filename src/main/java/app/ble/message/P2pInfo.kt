package app.ble.message

/**
 * p2p[信息]
 */
data class P2pInfo(
    val isSupport5G: Boolean,
    val macAddress: String,
    val staticIP: String,
    val frequency: Int
)
