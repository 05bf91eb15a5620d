package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.clicks.ActivityTextTask
import logging.LogConfig

/**
 * 对端监听的回调
 */
internal class Peer5GCallback(private val activity: ObrevoMainActivity, private val view: TextView) :
    (Boolean) -> Unit {
    override fun invoke(isSupport5G: Boolean) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "isSupport5G:$isSupport5G")
        }
        // The flag is shown as "true" or "false"; each call adds a line, so earlier answers remain
        // visible.
        activity.pendingText += "\n对端是否支持5G：" + isSupport5G
        activity.runOnUiThread(ActivityTextTask(view, activity, 8))
    }
}

private fun bindPendingText(textView: TextView, activity: ObrevoMainActivity) {
    textView.text = activity.pendingText
}
