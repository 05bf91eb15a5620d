package com.transsion.devices.watchcrp

import kotlinx.coroutines.CoroutineScope

/**
 * Passes the caller's coroutineScope straight through to queryAlarmList unchanged.
 */
suspend fun CrpWatchConnection.queryWatchDataDeferred16(coroutineScope: CoroutineScope) = queryAlarm(coroutineScope)
