/*
 * Relays app-reminder messages to the screen. invoke ignores isFinish and posts a DispatchRunnable
 * built from the view, code 18 and the model through runOnUiThread; showAppRemindInfo sets the
 * view text.
 */
package com.obrevo.protocol.ui

import android.widget.TextView
import app.tasks.DispatchRunnable
import app.ble.message.AppRemindInfoModel

class AppRemindCallback(
    private val activity: ObrevoMainActivity,
    private val view: TextView
) :
    (AppRemindInfoModel, Boolean) -> Unit {
    override fun invoke(appRemindInfo: AppRemindInfoModel, isFinish: Boolean) {
        activity.runOnUiThread(DispatchRunnable(view, 18, appRemindInfo))
    }

    companion object {
        fun showAppRemindInfo(
            view: TextView,
            appRemindInfo: AppRemindInfoModel
        ) {
            // infoType is printed as two lowercase hex digits, so a type of 10 shows as 0x0a.
            view.text =
                "收到appInfo（消息类型：0x" + String.format("%02x", appRemindInfo.infoType) + "），消息内容：" + appRemindInfo.infoContent + "%"
        }
    }
}
