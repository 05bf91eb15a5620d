/*
 * Asks the watch for its screen style; ScreenStyleListener handles the reply.
 */
package com.transsion.devices.evrevan

import com.evmero.protocol.VPOperateManager

fun requestScreenStyle() {
    VPOperateManager.getInstance().readScreenStyle(
        EvreVanConnection.NamedBleWriteResponse("readScreenStyle"),
        ScreenStyleListener(),
    )
}
