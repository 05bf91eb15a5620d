package com.transsion.devices.evrevan

import com.transsion.common.utils.LogUtil
import com.evmero.protocol.listener.data.ISocialMsgDataListener
import com.evmero.protocol.model.datas.FunctionSocailMsgData

/**
 * The social-message replies of the password check: the first sets bit 0x04 and the second 0x08
 * of checkProgress (PwdDataListener 0x01, FunctionSupportListener 0x02, CustomSettingListener 0x10).
 */
class SocialMsgListener(private val action: () -> Unit) : ISocialMsgDataListener {
    override fun onSocialMsgSupportDataChange(data: FunctionSocailMsgData) {
        LogUtil.info("EvreVanConnection, socialMsgData: $data")
        EvreVanConnection.checkProgress = EvreVanConnection.checkProgress or 0b0000_0100
        EvreVanConnection.checkAuthFinished(action)
    }

    override fun onSocialMsgSupportDataChange2(data: FunctionSocailMsgData) {
        LogUtil.info("EvreVanConnection, socialMsgData2: $data")
        EvreVanConnection.checkProgress = EvreVanConnection.checkProgress or 0b0000_1000
        EvreVanConnection.checkAuthFinished(action)
    }
}
