/*
 * Parses the firmware version string into an integer on the connection, then cancels the
 * connection's queryJob.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.callback.CRPDeviceFirmwareVersionCallback
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.Job

class FirmwareVersionCallback(
    private val connection: CrpWatchConnection
) : CRPDeviceFirmwareVersionCallback {
    override fun onDeviceFirmwareVersion(version: String) {
        LogUtil.info("${connection.logTag}, queryDeviceVersion() version:$version")
        // Takes the text after the first '-' at or after index 6 and removes the dots. For
        // example, "ABCDEF-1.2.3" gives 123. With no such '-', the whole string is used.
        val versionStr = version.substring(version.indexOf("-", 6) + 1).replace(".", "")
        try {
            connection.deviceVersion = versionStr.toInt()
        } catch (e: NumberFormatException) {
            LogUtil.error("${connection.logTag}, queryDeviceVersion() error:${e.message}")
        }
        connection.queryJob?.cancel()
    }
}
