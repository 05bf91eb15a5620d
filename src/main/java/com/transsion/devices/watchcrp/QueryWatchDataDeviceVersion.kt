package com.transsion.devices.watchcrp

import kotlinx.coroutines.CoroutineScope

/**
 * Pure delegation: the return value and behaviour are those of queryDeviceVersion.
 */
suspend fun CrpWatchConnection.queryWatchDataDeviceVersion(coroutineScope: CoroutineScope) = queryDeviceVersion(coroutineScope)
