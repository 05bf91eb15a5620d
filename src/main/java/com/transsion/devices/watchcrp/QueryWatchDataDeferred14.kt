package com.transsion.devices.watchcrp

/**
 * Forwards to queryTempTimingSwitch2 and adds no checks of its own.
 */
suspend fun CrpWatchConnection.queryWatchDataDeferred14() = queryTempTimingSwitch()
