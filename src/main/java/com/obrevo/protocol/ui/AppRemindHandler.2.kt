package com.obrevo.protocol.ui

import android.widget.TextView
import androidx.room.n_2
import app.ble.message.AppRemindInfoModel

class AppRemindHandler(
    private val activity: ObrevoMainActivity,
    private val view: TextView
) : (AppRemindInfoModel, Boolean) -> Unit {

    override fun invoke(model: AppRemindInfoModel, isReply: Boolean) {
        activity.runOnUiThread(
            n_2(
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
            val infoType = String.format("%02x", model.infoType)
            // The trailing "%" is concatenated outside String.format, so it appears literally and
            // needs no escaping.
            textView.text = "收到appInfo（消息类型：0x$infoType），消息内容：${model.infoContent}" + "%"
        }
    }
}
