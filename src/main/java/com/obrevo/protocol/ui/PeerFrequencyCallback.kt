package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.clicks.MainActivityStatusTask
import logging.LogConfig

/**
 * 对端监听的回调
 */
internal class PeerFrequencyCallback(private val activity: ObrevoMainActivity, private val view: TextView) :
    (Int) -> Unit {
    override fun invoke(frequency: Int) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "frequency:$frequency")
        }
        // The append and the task share one posted block, so pendingText changes on the UI thread
        // just before MainActivityStatusTask is run directly there.
        activity.runOnUiThread {
            activity.pendingText += "\n对端所在频率：" + frequency + "Mhz"
            MainActivityStatusTask(view, activity, 10).run()
        }
    }
}

private fun bindPendingText(textView: TextView, activity: ObrevoMainActivity) {
    textView.text = activity.pendingText
}
