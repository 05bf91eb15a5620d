/*
 * Triggers a sleep sync over bleConnection, if present, then suspends the caller for 10 seconds.
 */
package com.transsion.devices.watchcrp

import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.delay

private suspend fun CrpWatchConnection.syncSleepToday() {
    LogUtil.info("$logTag#syncSleep, sync today' Sleep")
    bleConnection?.syncSleep()
    delay(10 * 1000)
}
