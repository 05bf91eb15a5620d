/*
 * Immutable value type grouping earbud state flags, left, right and box battery levels, a color
 * code, BLE Audio support, and nullable peer MAC and firmware strings.
 */
package app.ble5

data class EarBudsInfo(
    val isBroadcasting: Boolean,
    val isInPairingMode: Boolean,
    val isConnectedWithDevice: Boolean,
    val isBoxOpened: Boolean,
    val isLeftEarbudInBox: Boolean,
    val isLeftEarbudInEar: Boolean,
    val isRightEarbudInBox: Boolean,
    val isRightEarbudInEar: Boolean,
    val leftBattery: Int,
    val rightBattery: Int,
    val boxBattery: Int,
    val color: Int,
    val isSupportBLEAudio: Boolean,
    val otherEarbudBTMac: String?,
    val firmwareVersion: String?
)
