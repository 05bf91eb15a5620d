package com.obrevo.protocol.ui

import android.widget.TextView
import task.DispatchRunnable
import app.ble.message.AppRemindInfoModel

class AppRemindFunction(
    private val activity: ObrevoMainActivity, private val view: TextView
) :
    Function2<AppRemindInfoModel, Boolean, Unit> {

    companion object {
        fun showAppRemind(view: TextView, p0: AppRemindInfoModel) {
            // infoType shows as at least two hex digits, for example 5 as "0x05" and 255 as
            // "0xff".
            view.text = "收到appInfo（消息类型：0x" + String.format("%02x", p0.infoType) + "），消息内容：" + p0.infoContent + "%"
        }
    }

    override fun invoke(p0: AppRemindInfoModel, p1: Boolean) {
        // p1 is not read, so every call is displayed.
        activity.runOnUiThread(DispatchRunnable(view, 19, p0))
    }
}
