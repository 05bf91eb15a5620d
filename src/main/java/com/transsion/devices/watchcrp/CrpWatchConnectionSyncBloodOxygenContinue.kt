/*
 * Asks the watch for its continuous blood-oxygen state, then holds the caller for 10 seconds.
 */
package com.transsion.devices.watchcrp

import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.delay

internal suspend fun CrpWatchConnection.syncBloodOxygenContinue() {
    LogUtil.verbose("$logTag syncBloodOxygen->Continue")
    bleConnection?.queryContinueBloodOxygenState()
    delay(10000)
}
