/*
 * Waits for the connection's timeout, cancels any scan job, then launches the blood-oxygen stop in
 * the caller's scope.
 */
package com.transsion.devices.evrevan

import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 自动停止测量血氧
 */
suspend fun autoStopMeasureBloodOxygen(scope: CoroutineScope) {
    delay(EvreVanConnection.timeoutMillis)
    LogUtil.debug("auto stopMeasureBloodOxygen")
    val mEvreVanConnection = EvreVanConnection
    EvreVanConnection.scanJob?.cancel()
    scope.launch {
        stopMeasureBloodOxygen(mEvreVanConnection)
    }
    // Runs at once, without waiting for the launched stop.
    mEvreVanConnection.resetBloodOxyMeasureResult()
}
