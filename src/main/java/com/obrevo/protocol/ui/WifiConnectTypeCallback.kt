package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.ble.message.WifiConnectType
import app.clicks.MainActivityTextTask
import logging.LogConfig

/**
 * 对端监听的回调
 */
internal class WifiConnectTypeCallback(private val activity: ObrevoMainActivity, private val view: TextView) :
    (WifiConnectType) -> Unit {
    override fun invoke(wifiConnectType: WifiConnectType) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "wifiConnectType:$wifiConnectType")
        }
        // The type is rendered by its toString. Every call appends a new line, so repeated
        // notifications accumulate rather than replace.
        activity.pendingText += "\n接下来的wifi连接方式：" + wifiConnectType
        activity.runOnUiThread(MainActivityTextTask(view, activity, 9))
    }
}

private fun bindPendingText(textView: TextView, activity: ObrevoMainActivity) {
    textView.text = activity.pendingText
}
