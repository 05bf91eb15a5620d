/*
 * Requests the watch's battery level: it starts a command on the BLE state manager, then writes a
 * one-byte request, and skips both when currentDevice is null.
 */
package com.transsion.watchute

import app.ble.state.BleCommandWriter
import app.ble6.BleStateManager

internal fun WatchUteConnection.syncBattery() {
    println("syncBattery")
    if (currentDevice != null) {
        val commandWriter = BleCommandWriter.getInstance()
        BleStateManager.getInstance().startCommand(3)
        // battery level request
        commandWriter.write(byteArrayOf(-94))
    }
}
