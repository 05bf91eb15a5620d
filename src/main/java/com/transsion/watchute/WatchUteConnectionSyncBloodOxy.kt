/*
 * Requests blood-oxygen records from the watch, then suspends for timeoutMillis before returning.
 */
package com.transsion.watchute

import app.ble.state.BleCommandWriter
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.delay

internal suspend fun WatchUteConnection.syncBloodOxy(startTime: Long) {
    LogUtil.debug("WatchUteConnection,syncBloodOxy")
    // A startTime of 0 sends an empty date. Any other value goes through formatMinuteKey to build
    // the date key.
    if (startTime == 0L) {
        if (currentDevice != null) {
            var commandWriter = BleCommandWriter.getInstance()
            commandWriter.sendBloodOxy("")
        }
    } else {
        if (currentDevice != null) {
            val date = formatMinuteKey(startTime)
            var commandWriter = BleCommandWriter.getInstance()
            commandWriter.sendBloodOxy(date)
        }
    }
    // This delay runs even when currentDevice is null, so every call suspends for the full
    // timeoutMillis.
    delay(timeoutMillis)
}
