package com.transsion.devices.watchcrp

/**
 * Thin wrapper: the value and any failure come from queryDisplayTime.
 */
suspend fun CrpWatchConnection.queryWatchDataDisplayTime() = queryDisplayTime()
