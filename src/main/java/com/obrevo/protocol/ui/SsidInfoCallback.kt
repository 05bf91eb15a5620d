package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.ble.message.SsidInfoModel
import app.clicks.ActivityStatusTask
import logging.LogConfig

/**
 * 对端监听的回调
 */
internal class SsidInfoCallback(private val activity: ObrevoMainActivity, private val view: TextView) :
    (SsidInfoModel, Boolean) -> Unit {
    override fun invoke(ssidInfoModel: SsidInfoModel, isFinish: Boolean) {
        val ssidInfo = ssidInfoModel.ssidInfo
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "ssidInfo:$ssidInfo")
        }

        // Unlike the logging, the append is skipped for non-final calls, so only final calls
        // change pendingText.
        if (isFinish) {
            activity.runOnUiThread {
                activity.pendingText += "\n对端ssidInfo：" + ssidInfo
                ActivityStatusTask(view, activity, 8).run()
            }
        }
    }
}

private fun bindPendingText(textView: TextView, activity: ObrevoMainActivity) {
    textView.text = activity.pendingText
}
