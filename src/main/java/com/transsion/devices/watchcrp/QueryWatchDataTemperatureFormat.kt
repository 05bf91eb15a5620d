package com.transsion.devices.watchcrp

import com.transsion.common.utils.LogUtil
import logging.LogHelper
import unnamed.TaggedDispatcher

suspend fun CrpWatchConnection.queryWatchDataTemperatureFormat(): Int {
    LogHelper.appendAndLog(StringBuilder(), logTag, ", queryTemperatureFormat()", LogUtil)
    // If bleConnection is null, no query is sent, yet the last known format still returns.
    bleConnection?.queryTempUnit(TaggedDispatcher(this, 11))
    return currentTemperatureFormat
}
