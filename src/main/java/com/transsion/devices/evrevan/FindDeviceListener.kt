/*
 * A stateless listener handed to the watch protocol library.
 */
package com.transsion.devices.evrevan

import com.transsion.common.utils.LogUtil
import com.evmero.protocol.listener.data.IFindDeviceDatalistener
import com.evmero.protocol.model.datas.FindDeviceData

/**
 * Logs the watch's answer to a find-device request.
 */
class FindDeviceListener : IFindDeviceDatalistener {
    override fun onFindDevice(data: FindDeviceData) {
        // Debug level only; the reply is not stored or answered.
        LogUtil.d("EvreVanConnection#findDevice, findDeviceData: $data")
    }
}
