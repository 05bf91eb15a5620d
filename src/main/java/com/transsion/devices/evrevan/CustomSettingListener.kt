/*
 * Stores the device's custom settings on EvreVanConnection when they arrive and marks bit 0x10 of
 * checkProgress as received. It then asks checkAuthFinished whether the action can run.
 */
package com.transsion.devices.evrevan

import com.transsion.common.utils.LogUtil
import com.evmero.protocol.listener.data.ICustomSettingDataListener
import com.evmero.protocol.model.settings.CustomSettingData

class CustomSettingListener(private val action: () -> Unit): ICustomSettingDataListener {
    override fun OnSettingDataChange(customSettingData: CustomSettingData?) {
        LogUtil.info("EvreVanConnection, customSettingData: $customSettingData")
        EvreVanConnection.checkProgress = EvreVanConnection.checkProgress or 0b0001_0000
        EvreVanConnection.customSettingData = customSettingData
        EvreVanConnection.checkAuthFinished(action)
    }
}
