package com.transsion.devices.watchcrp

import com.transsion.common.utils.LogUtil
import logging.LogHelper
import unnamed.TaggedDispatcher

suspend fun CrpWatchConnection.queryWatchDataDeferred12(): Int {
    LogHelper.appendAndLog(StringBuilder(), logTag, ", queryTemperatureFormat()", LogUtil)
    // If bleConnection is null, no query is sent, yet retryCount2 still returns.
    bleConnection?.queryTempUnit(TaggedDispatcher(this, 11))
    val retryCount = retryCount2
    return retryCount
}
