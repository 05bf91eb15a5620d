/*
 * Requests step records from the watch, resuming from the time of the record stored for this mac
 * in the local step table, then waits timeoutMillis.
 */
package com.transsion.watchute

import com.transsion.common.db.HealthDataBase
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.delay
import app.ble.state.BleCommandWriter
import app.ble6.BleStateManager
import ble.dispatch.BleDataUtils

internal suspend fun WatchUteConnection.syncStep() {
    val dao = HealthDataBase.getInstance().watchStepListDao()
    val step = dao.findByKey(mac)
    // With no stored record for this mac, the request carries an empty start argument instead of a
    // time.
    if (step == null){
        LogUtil.debug("WatchUteConnection, syncStepData() first connected")
        currentDevice?.let {
            BleStateManager.getInstance().startCommand(6)
            BleCommandWriter.getInstance().write(
                BleDataUtils.getInstance().buildSyncTimeBytes(
                    1,
                    ""
                )
            )
        }
    }else {
        val startMinute = formatMinuteKey(step.time)
        LogUtil.debug("WatchUteConnection, syncStepData() startTime: $startMinute")
        currentDevice?.let {
            BleStateManager.getInstance().startCommand(6)
            BleCommandWriter.getInstance().write(
                BleDataUtils.getInstance().buildSyncTimeBytes(
                    1,
                    startMinute
                )
            )
        }
    }
    // The wait runs whether or not a command was written, so each call delays the caller by
    // timeoutMillis.
    delay(timeoutMillis)
}
