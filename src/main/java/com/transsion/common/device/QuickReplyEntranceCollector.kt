/*
 * Each time the app comes to the foreground, tells the watch whether to show the quick-reply
 * entrance, based on SMS permission; it suspends while collecting.
 */
package com.transsion.common.device

import com.transsion.common.utils.LoginDetectUtil

suspend fun BaseWearableDevice.collectQuickReplyEntrance() {
    LoginDetectUtil.foregroundFlow.collect { foreground ->
        if (foreground) {
            healthDevice.sendShowQuickReplyEntrance(isSmsPermissionGranted())
        }
    }
}
