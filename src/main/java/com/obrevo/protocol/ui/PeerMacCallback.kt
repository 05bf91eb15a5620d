package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.clicks.ActivityTextUpdater
import logging.LogConfig

/**
 * 对端监听的回调
 */
internal class PeerMacCallback(private val activity: ObrevoMainActivity, private val view: TextView) :
    (String) -> Unit {
    override fun invoke(macAddress: String) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "macAddress:$macAddress")
        }
        // Appending inside runOnUiThread keeps the write to pendingText on the UI thread, and
        // ActivityTextUpdater is run directly right after it.
        activity.runOnUiThread {
            activity.pendingText += "\n对端mac地址：" + macAddress
            ActivityTextUpdater(view, activity, 9).run()
        }
    }
}

private fun bindPendingText(textView: TextView, activity: ObrevoMainActivity) {
    textView.text = activity.pendingText
}
