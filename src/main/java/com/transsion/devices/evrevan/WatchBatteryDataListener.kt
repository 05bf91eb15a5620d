/*
 * Stores each battery reading on EvreVanConnection, cancels the pending batteryJob if there is
 * one, and then passes the reading to the callback.
 */
package com.transsion.devices.evrevan

import com.transsion.common.utils.LogUtil
import com.evmero.protocol.listener.data.IBatteryDataListener
import com.evmero.protocol.model.datas.BatteryData

class WatchBatteryDataListener(val callback : (BatteryData) -> Unit) : IBatteryDataListener{

    override fun onDataChange(batteryData: BatteryData) {
        EvreVanConnection.batteryData = batteryData
        LogUtil.info("EvreVanConnection, mBatteryData: ${EvreVanConnection.batteryData}")
        // If batteryJob is null, nothing is cancelled and the callback still runs.
        EvreVanConnection.batteryJob?.cancel()
        callback(batteryData)
    }
}
