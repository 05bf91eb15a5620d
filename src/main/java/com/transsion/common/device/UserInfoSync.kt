/*
 * Sends the locally stored weight, height, gender and age to the watch, then starts the watch-data
 * query in the device scope without waiting for it. Finally it reapplies the saved bright-screen
 * period, if one exists.
 */
package com.transsion.common.device

import com.transsion.wearablelinksdk.bean.WatchBrightScreenPeriodBean
import kotlinx.coroutines.launch

internal suspend fun BaseWearableDevice.syncUserInfo() {
    sendUserInfo(getLocalWeight(), getLocalHeight(), getLocalGender(), getLocalAge())
    log("queryWatchData start")
    scope.launch {
        runQueryWatchData()
    }

    brightScreenTime?.let {
        applyBrightScreenPeriod(
            WatchBrightScreenPeriodBean(
                it.startHour,
                it.startMinute,
                it.endHour,
                it.endMinute,
            )
        )
    }
}
