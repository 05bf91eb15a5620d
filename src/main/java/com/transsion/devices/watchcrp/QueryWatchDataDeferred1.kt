package com.transsion.devices.watchcrp

/**
 * Adds no logic; the result comes straight from queryBatteryAsync2.
 */
suspend fun CrpWatchConnection.queryWatchDataDeferred1() = queryBatteryAsync()
