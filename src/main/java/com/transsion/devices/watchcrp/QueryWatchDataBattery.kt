package com.transsion.devices.watchcrp

/**
 * Adds no logic; the result comes straight from queryBatteryAsync.
 */
suspend fun CrpWatchConnection.queryWatchDataBattery() = queryBatteryAsync()
