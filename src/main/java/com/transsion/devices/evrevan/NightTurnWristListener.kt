package com.transsion.devices.evrevan

import com.transsion.common.utils.LogUtil
import com.evmero.protocol.listener.data.INightTurnWristeDataListener
import com.evmero.protocol.model.datas.NightTurnWristeData

/**
 * Keeps the watch's night turn-wrist setting, which the next change edits and sends back.
 */
class NightTurnWristListener : INightTurnWristeDataListener {
    override fun onNightTurnWristeDataChange(data: NightTurnWristeData) {
        LogUtil.d("EvreVanConnection#settingNightTurnWriste, nightTurnWristeData: $data")
        EvreVanConnection.nightTurnWristData = data
    }
}
