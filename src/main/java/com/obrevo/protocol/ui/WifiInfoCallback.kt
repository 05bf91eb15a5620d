package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.ble.message.WifiInfoModel
import app.clicks.ActivityStatusTask
import logging.LogConfig

/**
 * 对端wifi信息的回调
 */
internal class WifiInfoCallback(private val activity: ObrevoMainActivity, private val view: TextView) :
    (WifiInfoModel, Boolean) -> Unit {
    override fun invoke(wifiInfoModel: WifiInfoModel, isFinish: Boolean) {
        val wifiInfo = wifiInfoModel.wifiInfo
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "wifiInfo:$wifiInfo  isFinish:$isFinish")
        }
        // Non-final calls are only logged. The append runs on the calling thread, before the post,
        // and ends with a trailing space.
        if (isFinish) {
            activity.pendingText += "\n对端当前的wifi信息：" + wifiInfo + " "
            activity.runOnUiThread(ActivityStatusTask(view, activity, 7))
        }
    }
}

private fun bindPendingText(textView: TextView, activity: ObrevoMainActivity) {
    textView.text = activity.pendingText
}
