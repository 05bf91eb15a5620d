/*
 * Under the shared mutex, clears pendingList and then starts SPO2H detection, sending results to a
 * new Spo2DataListener for the given connection.
 */
package com.transsion.devices.evrevan

import com.evmero.protocol.VPOperateManager
import kotlinx.coroutines.sync.withLock

/**
 * 开始测量血氧
 */
suspend fun startMeasureBloodOxygen(mEvreVanConnection: EvreVanConnection) {
    EvreVanConnection.mutex.withLock {
        EvreVanConnection.pendingList.clear()
        VPOperateManager.getInstance().startDetectSPO2H(
            EvreVanConnection.NamedBleWriteResponse("startMeasureBloodOxygen"),
            Spo2DataListener(mEvreVanConnection)
        )
    }
}
