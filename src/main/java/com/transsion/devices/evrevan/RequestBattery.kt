/*
 * Reads the watch battery once and hands the result to action through WatchBatteryDataListener;
 * action must accept null.
 */
package com.transsion.devices.evrevan

import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.model.datas.BatteryData

fun requestBattery(action: (BatteryData?) -> Unit) {
    VPOperateManager.getInstance().readBattery(
        EvreVanConnection.NamedBleWriteResponse("queryBattery"),
        WatchBatteryDataListener(action),
    )
}
