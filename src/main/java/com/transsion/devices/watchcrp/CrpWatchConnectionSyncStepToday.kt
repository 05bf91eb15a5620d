/*
 * Requests today's steps when a connection exists, then always waits ten seconds.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.type.CRPCategoryHistoryDay
import kotlinx.coroutines.delay

suspend fun CrpWatchConnection.syncStepToday() {
    bleConnection?.queryStepsCategory(CRPCategoryHistoryDay.TODAY)
    delay(10000)
}
