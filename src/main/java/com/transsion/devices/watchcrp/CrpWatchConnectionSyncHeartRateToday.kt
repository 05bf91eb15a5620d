/*
 * Requests today's heart rate with argument 1, then suspends the caller for 10 seconds.
 */
package com.transsion.devices.watchcrp

import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.delay

internal suspend fun CrpWatchConnection.syncHeartRateToday() {
    LogUtil.verbose("$logTag syncHeartRate->today")
    bleConnection?.queryTodayHeartRate(1)
    delay(10000)
}
