package com.transsion.devices.watchcrp

import kotlinx.coroutines.CoroutineScope

/**
 * Passes the caller's coroutineScope straight through to queryAlarm unchanged.
 */
suspend fun CrpWatchConnection.queryWatchDataAlarm(coroutineScope: CoroutineScope) = queryAlarm(coroutineScope)
