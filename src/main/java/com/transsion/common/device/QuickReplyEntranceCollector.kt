package com.transsion.common.device

import com.transsion.common.utils.LoginDetectUtil
import com.transsion.devices.evrevan.collectFlow

suspend fun BaseWearableDevice.collectQuickReplyEntrance() {
    // On each foreground signal, the watch is told whether SMS permission is granted.
    LoginDetectUtil.foregroundFlow.collectFlow { foreground ->
        if (foreground) {
            healthDevice.sendShowQuickReplyEntrance(isSmsPermissionGranted())
        }
    }
}
