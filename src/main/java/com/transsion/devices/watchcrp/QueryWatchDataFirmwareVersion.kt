/*
 * Forwards the firmware version query to checkFirmwareVersion and returns its result unchanged.
 */
package com.transsion.devices.watchcrp

import kotlinx.coroutines.CoroutineScope

suspend fun CrpWatchConnection.queryWatchDataFirmwareVersion(coroutineScope: CoroutineScope) =
    checkFirmwareVersion(coroutineScope)
