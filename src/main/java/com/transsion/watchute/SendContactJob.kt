/*
 * Sends a contact list to the connected watch. Each entity becomes a name/number pair, the pairs
 * go to the BLE command writer, and a short packet ending in the count is written. After that it
 * waits retryDelayMillis.
 */
package com.transsion.watchute

import app.ble4.UteBleConnection
import app.utils.AppUtils
import app.ble.state.BleCommandWriter
import app.ble6.BleStateManager
import com.transsion.spi.devicemanager.bean.DeviceContactEntity
import health.data.StringPair
import kotlinx.coroutines.delay

internal suspend fun sendContactJob(dataQueue: MutableList<DeviceContactEntity>) {
    // With no current device nothing is sent, but the delay at the end still runs.
    if (WatchUteConnection.currentDevice != null) {
        val arrayList: List<StringPair> = dataQueue.map {
            StringPair(it.name, it.number)
        }
        val commandWriter = BleCommandWriter.getInstance()
        // For an empty queue, onContactsSync(3) is called and nothing is written.
        if (arrayList.size < 1) {
            UteBleConnection.getInstance()
                .onContactsSync(3)
        } else {
            BleStateManager.getInstance()
                .startCommand(84)
            commandWriter.selectedContacts = arrayList
            val selectedSize = arrayList.size
            AppUtils.logInfo("selectedSize =$selectedSize")
            // toByte keeps only the low eight bits, so 200 contacts are written as -56 and 300 as
            // 44.
            val d = selectedSize.toByte()
            BleCommandWriter.write(
                byteArrayOf(
                    55, -6, d
                )
            )
        }
    }
    delay(WatchUteConnection.retryDelayMillis)
}
