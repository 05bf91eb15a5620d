/*
 * Queries yesterday's sleep history over bleConnection, if present, then suspends 10 seconds
 * whether or not a request went out.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.type.CRPHistoryDay
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.delay

private suspend fun CrpWatchConnection.syncSleepYesterday() {
    LogUtil.info("$logTag#syncSleep, sync yesterday' Sleep")
    bleConnection?.queryHistorySleep(
        CRPHistoryDay.YESTERDAY
    )
    delay(10 * 1000)
}
