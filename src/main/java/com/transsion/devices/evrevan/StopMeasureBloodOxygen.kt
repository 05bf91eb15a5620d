/*
 * Under the same mutex used to start measuring, asks the SDK to stop SPO2H detection and passes a
 * MeasurementSaveResponse for the connection.
 */
package com.transsion.devices.evrevan

import com.evmero.protocol.VPOperateManager
import kotlinx.coroutines.sync.withLock

/**
 * 停止测量血氧
 */
suspend fun stopMeasureBloodOxygen(mEvreVanConnection: EvreVanConnection) {
    EvreVanConnection.mutex.withLock {
        VPOperateManager.getInstance().stopDetectSPO2H(
            MeasurementSaveResponse(mEvreVanConnection),
            Spo2DataListener(EvreVanConnection)
        )
    }
}
