/*
 * On the password data reply, sets bit 0x01 of checkProgress and rebuilds
 * EvreVanConnection.oadSetting from the device MAC, the reported version, test version and number,
 * and the isEnabled flag. It then calls checkAuthFinished.
 */
package com.transsion.devices.evrevan

import com.transsion.common.utils.LogUtil
import com.evmero.protocol.listener.data.IPwdDataListener
import com.evmero.protocol.model.datas.PwdData
import com.evmero.protocol.model.settings.OadSetting

class PwdDataListener(private val action: () -> Unit): IPwdDataListener {
    override fun onPwdDataChange(pwdData: PwdData) {
        LogUtil.info("EvreVanConnection, pwdData: $pwdData")
        EvreVanConnection.checkProgress = EvreVanConnection.checkProgress or 0b0000_0001
        EvreVanConnection.oadSetting = OadSetting(
            EvreVanConnection.deviceMac,
            pwdData.deviceVersion,
            pwdData.deviceTestVersion,
            pwdData.deviceNumber,
            EvreVanConnection.isEnabled
        )
        EvreVanConnection.checkAuthFinished(action)
    }
}
