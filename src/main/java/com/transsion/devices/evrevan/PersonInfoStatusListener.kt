package com.transsion.devices.evrevan

import com.transsion.common.utils.LogUtil
import com.evmero.protocol.listener.data.IPersonInfoDataListener
import com.evmero.protocol.model.enums.EOprateStauts

/**
 * Logs the watch's answer to a person info sync, tagged with the caller that started it.
 */
class PersonInfoStatusListener(private val from: String) : IPersonInfoDataListener {
    override fun OnPersoninfoDataChange(status: EOprateStauts?) {
        LogUtil.d("EvreVanConnection#syncPersonInfo from $from, status: $status")
    }
}
