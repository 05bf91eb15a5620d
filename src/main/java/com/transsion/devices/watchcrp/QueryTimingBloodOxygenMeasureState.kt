/*
 * Sends two blood-oxygen state queries in turn and waits 10 s after each, 20 s in all.
 */
package com.transsion.devices.watchcrp

import kotlinx.coroutines.delay

internal suspend fun CrpWatchConnection.queryTimingBloodOxygenMeasureState() {
    bleConnection?.queryTimingBloodOxygenMeasureState()
    delay(10000)

    bleConnection?.queryContinueBloodOxygenState()
    delay(10000)

}
