package com.transsion.devices.watchcrp

/**
 * Thin wrapper: the result is whatever queryNightSwitcher2 yields.
 */
suspend fun CrpWatchConnection.queryWatchDataDeferred17() = queryNightSwitcher2()
