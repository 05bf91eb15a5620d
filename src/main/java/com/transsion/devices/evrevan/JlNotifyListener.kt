/*
 * Logs notifications from the device channel. When any response code arrives, it asks the protocol
 * manager to change the MTU to 247.
 */
package com.transsion.devices.evrevan

import bluetooth.EcgLightWrapper
import com.transsion.common.utils.LogUtil
import com.evmero.protocol.VPOperateManager
import app.device7.DeviceEventListener
import java.util.UUID

class JlNotifyListener : EcgLightWrapper {

    override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
        LogUtil.info("EvreVanConnection#openJLNotify#onNotify service: $service")
    }

    override fun onResponse(code: Int) {
        LogUtil.info("EvreVanConnection#openJLNotify#onResponse code: $code")
        // This runs for every response code, so the MTU request does not depend on success.
        VPOperateManager.getInstance().changeMTU(247, DeviceEventListener())
    }

}
