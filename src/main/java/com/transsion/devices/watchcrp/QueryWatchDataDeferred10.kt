package com.transsion.devices.watchcrp

/**
 * Thin wrapper: the value and any failure come from queryDisplayTime2.
 */
suspend fun CrpWatchConnection.queryWatchDataDeferred10() = queryDisplayTime()
