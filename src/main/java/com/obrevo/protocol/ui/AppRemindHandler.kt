/*
 * Turns an incoming app-reminder model into text on a TextView. Each of the two handler classes
 * ignores its Boolean argument and passes a runnable, built from the view, a numeric code and the
 * model, to runOnUiThread. Each companion formats the same message, showing the info type as two
 * hex digits after 0x and the content followed by a percent sign.
 */
package com.obrevo.protocol.ui

import android.widget.TextView
import app.task.DispatchRunnable
import app.ble.message.AppRemindInfoModel
import androidx.room.PayloadDispatchRunnable

class AppRemindFunction(
    private val activity: ObrevoMainActivity, private val view: TextView
) :
    Function2<AppRemindInfoModel, Boolean, Unit> {

    companion object {
        fun showAppRemind(view: TextView, p0: AppRemindInfoModel) {
            view.text = "收到appInfo（消息类型：0x" + String.format("%02x", p0.infoType) + "），消息内容：" + p0.infoContent + "%"
        }
    }

    override fun invoke(p0: AppRemindInfoModel, p1: Boolean) {
        activity.runOnUiThread(DispatchRunnable(view, 15, p0))
    }
}

class AppRemindHandler(
    private val activity: ObrevoMainActivity,
    private val view: TextView
) : (AppRemindInfoModel, Boolean) -> Unit {

    override fun invoke(model: AppRemindInfoModel, isReply: Boolean) {
        activity.runOnUiThread(
            PayloadDispatchRunnable(
                view,
                17,
                model
            )
        )
    }

    companion object {
        fun setAppRemindText(
            textView: TextView,
            model: AppRemindInfoModel
        ) {
            // %02x pads to at least two lowercase hex digits, so an infoType of 10 shows as 0x0a.
            val infoType = String.format("%02x", model.infoType)
            textView.text = "收到appInfo（消息类型：0x$infoType），消息内容：${model.infoContent}" + "%"
        }
    }
}
