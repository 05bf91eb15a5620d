/*
 * Receives an app reminder model and a failure flag, then shows the reminder's type and content in
 * the given TextView. The update goes through runOnUiThread so that the view is only changed on
 * the main thread.
 */
package com.obrevo.protocol.ui

import android.widget.TextView
import app.ble.message.AppRemindInfoModel

class AppInfoHandler(private val activity: ObrevoMainActivity, textView: TextView) : (AppRemindInfoModel, Boolean) -> Unit {
    private val textView: TextView
    init {
        this.textView = textView
    }

    companion object {
        fun showAppInfo(textView: TextView, appRemindInfo: AppRemindInfoModel): Unit {
            // The type is printed as two lowercase hex digits, so 10 appears as 0x0a.
            textView.text = "收到appInfo（消息类型：0x${String.format("%02x", appRemindInfo.infoType)}），消息内容：${appRemindInfo.infoContent}%"
        }
    }

    /**
     * The failed flag is not read, so the text is shown whatever its value.
     */
    override fun invoke(appRemindInfo: AppRemindInfoModel, failed: Boolean) {
        activity.runOnUiThread(
                fun() {
                    showAppInfo(textView, appRemindInfo)
                })
    }
}
