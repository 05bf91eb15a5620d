package com.transsion.devices.watchcrp

/**
 * Forwards to queryTempTimingSwitch and adds no checks of its own.
 */
suspend fun CrpWatchConnection.queryWatchDataTempTimingSwitch() = queryTempTimingSwitch()
