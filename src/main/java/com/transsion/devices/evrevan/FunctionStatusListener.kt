/*
 * Mirrors the device's automatic heart rate detection status into the cached custom settings.
 * SUPPORT_OPEN means on, and any other status means off.
 */
package com.transsion.devices.evrevan

import com.evmero.protocol.listener.data.IDeviceFunctionStatusChangeListener
import com.evmero.protocol.model.enums.EFunctionStatus

class FunctionStatusListener : IDeviceFunctionStatusChangeListener {
    override fun onFunctionStatusChanged(
        function: IDeviceFunctionStatusChangeListener.DeviceFunction,
        status: EFunctionStatus
    ) {
        // Matched by enum name, and skipped while customSettingData is still null.
        if(function.name == "HeartRateAutoDetect") {
            EvreVanConnection.customSettingData?.setOpenAutoHeartDetect(status == EFunctionStatus.SUPPORT_OPEN)
        }
    }
}
