package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.ble.message.PhoneCloneModel
import app.clicks.ActivityTextTask
import logging.LogConfig

/**
 * 对端监听的回调
 */
internal class PhoneCloneCallback(private val activity: ObrevoMainActivity, private val view: TextView) :
    (PhoneCloneModel, Boolean) -> Unit {
    override fun invoke(phoneCloneModel: PhoneCloneModel, isFinish: Boolean) {
        val phoneCloneInfo = phoneCloneModel.phoneCloneInfo
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "phoneCloneInfo:$phoneCloneInfo  isFinish:$isFinish")
        }
        // Non-final calls add nothing to the text. The appended line ends with a space after the
        // info.
        if (isFinish) {
            activity.pendingText += "\n对端的phoneClone信息：" + phoneCloneInfo + " "
            activity.runOnUiThread(ActivityTextTask(view, activity, 7))
        }


    }
}

private fun bindPendingText(textView: TextView, activity: ObrevoMainActivity) {
    textView.text = activity.pendingText
}
