package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.clicks.StatusTextUpdater
import logging.LogConfig

/**
 * 对端监听的回调
 */
internal class PeerIpCallback(private val activity: ObrevoMainActivity, private val view: TextView) :
    (String) -> Unit {
    override fun invoke(ipAddress: String) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "ipAddress:$ipAddress")
        }
        // The append and the StatusTextUpdater run in one UI-thread block, and the updater is
        // called directly with run() rather than posted again.
        activity.runOnUiThread {
            activity.pendingText += "\n对端ip地址：" + ipAddress
            StatusTextUpdater(view, activity, 10).run()
        }
    }
}

private fun bindPendingText(textView: TextView, activity: ObrevoMainActivity) {
    textView.text = activity.pendingText
}
