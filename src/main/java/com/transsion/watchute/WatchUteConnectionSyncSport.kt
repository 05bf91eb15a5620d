/*
 * Requests sport records from the watch when the device supports the checked function, then waits
 * timeoutMillis. The start argument is empty for startTime 0 and a formatMinuteKey string
 * otherwise.
 */
package com.transsion.watchute

import com.transsion.common.utils.LogUtil
import app.utils.AppUtils
import kotlinx.coroutines.delay
import app.ble.state.BleCommandWriter
import app.ble6.BleStateManager
import ble.dispatch.BleDataUtils

/**
 * 同步运动数据
 */
internal suspend fun WatchUteConnection.syncSport(startTime: Long = 0) {
    LogUtil.debug("WatchUteConnectionsyncSports")
    // An unsupported device returns here without any command or wait.
    if (!AppUtils.isFunctionSupportedSet3(1)) {
        LogUtil.debug("WatchUteConnection,syncSport dont supportSport " + mac)
        return
    }
    if (startTime == 0L){
        currentDevice?.let {
            BleStateManager.getInstance().startCommand(51)
            BleCommandWriter.getInstance().write(
                BleDataUtils.getInstance().buildSyncTimeBytes(
                    9,
                    ""
                )
            )
        }
    }else {
        currentDevice?.let {
            val startMinute = formatMinuteKey(startTime)
            BleStateManager.getInstance().startCommand(51)
            BleCommandWriter.getInstance().write(
                BleDataUtils.getInstance().buildSyncTimeBytes(
                    9,
                    startMinute
                )
            )
        }
    }

    // This wait also runs when currentDevice is null, so the call still takes timeoutMillis.
    delay(timeoutMillis)
}
