/*
 * Requests yesterday's timed heart-rate history over bleConnection, then suspends 10 seconds; with
 * no bleConnection only the wait happens.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.type.CRPHistoryDay
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.delay

internal suspend fun CrpWatchConnection.syncHeartRateYesterday() {
    LogUtil.verbose("$logTag syncHeartRate->yesterday")
    bleConnection?.queryHistoryTimingHeartRate(
        CRPHistoryDay.YESTERDAY
    )
    delay(10000)
}
