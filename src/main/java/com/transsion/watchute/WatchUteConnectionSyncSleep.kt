/*
 * Asks the connected watch for sleep records, either from a given start time or with an empty
 * start argument, then waits timeoutMillis. A caller running several syncs in sequence therefore
 * spaces them by that wait.
 */
package com.transsion.watchute

import com.transsion.common.utils.LogUtil
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import app.ble.state.BleCommandWriter
import app.ble6.BleStateManager
import ble.dispatch.BleDataUtils

/**
 * 同步睡眠数据
 */
internal suspend fun WatchUteConnection.syncSleep(startTime: Long = 0) {
    LogUtil.debug("WatchUteConnection,syncSleep")
    if (startTime != 0L) {
        currentDevice?.let {
            // The start time is formatted in the default time zone as a 12-digit year, month, day,
            // hour and minute string. Locale.US keeps the digits ASCII whatever the user's
            // language.
            val yyyyMMddHHmm = SimpleDateFormat("yyyyMMddHHmm", Locale.US)
            val startMinute = yyyyMMddHHmm.format(startTime)
            BleStateManager.getInstance().startCommand(7)
            BleCommandWriter.getInstance().write(
                BleDataUtils.getInstance().buildSyncTimeBytes(
                    2,
                    startMinute
                )
            )
        }
    } else {
        currentDevice?.let {
            BleStateManager.getInstance().startCommand(7)
            BleCommandWriter.getInstance().write(
                BleDataUtils.getInstance().buildSyncTimeBytes(
                    2,
                    ""
                )
            )
        }
    }
    // The wait happens even when no device is connected and nothing was written.
    delay(timeoutMillis)
}
