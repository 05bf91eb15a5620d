/*
 * Handles the device's function support reply, one of the replies whose bits in checkProgress let
 * checkAuthFinished run the action.
 */
package com.transsion.devices.evrevan

import com.transsion.common.utils.LogUtil
import com.evmero.protocol.listener.data.IDeviceFuctionDataListener
import com.evmero.protocol.model.datas.FunctionDeviceSupportData

class FunctionSupportListener(private val action: () -> Unit) : IDeviceFuctionDataListener{
    override fun onFunctionSupportDataChange(functionSupportData: FunctionDeviceSupportData) {
        LogUtil.info("EvreVanConnection, functionDeviceSupportData: $functionSupportData")
        // maxRetry is taken from the reply's wathcDay value before the reply itself is cached.
        EvreVanConnection.maxRetry = functionSupportData.wathcDay
        EvreVanConnection.deviceSupportData = functionSupportData
        // Bit 0x02 records this reply. checkAuthFinished runs only after both fields above are set.
        EvreVanConnection.checkProgress = EvreVanConnection.checkProgress or 0b0000_0010
        EvreVanConnection.checkAuthFinished(action)
    }
}
