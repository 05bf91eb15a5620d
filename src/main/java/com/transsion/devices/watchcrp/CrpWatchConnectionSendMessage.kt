/*
 * Sends a text message to the watch over the BLE connection, tagged with the device firmware
 * version. The version is cached in deviceVersion. When it is 0, it is read from the stored
 * "address-version" entry if the address matches this device, and otherwise fetched with
 * queryDeviceVersion.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPMessageInfo
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.CoroutineScope

internal suspend fun CrpWatchConnection.sendMessageAsync(coroutineScope: CoroutineScope, message: String, messageType: Int) {
    if (deviceVersion == 0) {
        val versionInfo = DataStoreUtil.output(CrpWatchConnection.application, "firmware_version_code", "") as String
        LogUtil.info("$logTag#sendMessage, versionInfo: $versionInfo")
        // stored as "<device address>-<version>"
        if (versionInfo.isNotEmpty() && versionInfo.contains("-")) {
            val split = versionInfo.split("-")
            if (split.size >= 2) {
                if (split[0] == this.deviceAddress) {
                    deviceVersion = split[1].toInt()
                }
            }
        }

        // If this still yields 0, the message goes out with version 0 and the lookup runs again on
        // the next call.
        if (deviceVersion == 0) {
            deviceVersion = queryDeviceVersion(coroutineScope)
        }
    }

    bleConnection?.sendMessage(CRPMessageInfo(message, messageType, deviceVersion, false, true))
}
