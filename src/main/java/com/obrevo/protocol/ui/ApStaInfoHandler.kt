package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.clicks.MainActivityTextTask
import app.ble.message.Support5GAndMac
import logging.LogConfig

/**
 * SupportModel516Function is the callback for the peer's SUPPORT5G_AND_MAC info.
 * It logs the info and appends it to the activity's text shown in the given view.
 */
class SupportModel516Function(
    private val activity: ObrevoMainActivity, private val view: TextView
) : Function1<Support5GAndMac, Unit> {

    override fun invoke(p0: Support5GAndMac) {

        val isSupport5G = p0.isSupport5G
        val staticIP = p0.macAddress
        val info = "SUPPORT5G_AND_MAC INFO: isSupport5G:$isSupport5G  staticIP:$staticIP"
        // Logging depends on the log level, but the view is updated either way.
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", info)
        }
        // Text is appended rather than replaced, so earlier peer messages stay visible. The append
        // runs on the UI thread just before the task, so the task finds the new text.
        activity.runOnUiThread {
            activity.pendingText = activity.pendingText + "\n对端SUPPORT5G_AND_MAC INFO: 对端是否支持5G：$isSupport5G,对端的mac地址：$staticIP"
            MainActivityTextTask(view, activity, 10).run()
        }
    }
}
