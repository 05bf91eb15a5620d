package com.transsion.watchute

import ble.BleCommandWriter
import ble.BleStateManager

internal fun WatchUteConnection.syncBattery() {
    println("syncBattery")
    // Without a current device, neither the state changes nor the request is written.
    if (currentDevice != null) {
        val commandWriter = BleCommandWriter.instance()
        BleStateManager.instance().setState(3)
        // battery level request
        commandWriter.write(byteArrayOf(-94))
    }
}
