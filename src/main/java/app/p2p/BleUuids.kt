/*
 * Holds fixed Bluetooth LE UUIDs, each parsed once from a string built on the standard Bluetooth
 * base UUID.
 */
package app.p2p

import java.util.UUID

object BleUuids {
    val serviceUuid: UUID = UUID.fromString("0000FD35-0000-1000-8000-00805f9b34fb")
    val shortUuid2: UUID = UUID.fromString("00000002-0000-1000-8000-00805f9b34fb")
    val shortUuid3: UUID = UUID.fromString("00000003-0000-1000-8000-00805f9b34fb")

    val clientConfigUuid: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
}
