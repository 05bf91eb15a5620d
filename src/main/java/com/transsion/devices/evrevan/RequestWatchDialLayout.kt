/*
 * Requests custom watch UI info, with WatchDialLayoutListener receiving the reply.
 */
package com.transsion.devices.evrevan

import com.evmero.protocol.util.UiUpdateUtil
import app.format.WatchDialLayoutListener

fun requestWatchDialLayout() {
    UiUpdateUtil.getInstance().getCustomWatchUiInfo(WatchDialLayoutListener())
}
