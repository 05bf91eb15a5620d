/*
 * Reports a Wi-Fi connect event by logging the WifiConfig and, on the UI thread, replacing the
 * view's text with a success message holding it.
 */
package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.ble.message.WifiConfig
import logging.LogConfig

class WifiConnectEventCallback(private val activity: ObrevoMainActivity, private val textView: TextView) : (WifiConfig) -> Unit {

    override fun invoke(wifiInfo: WifiConfig) {
        if (LogConfig.logLevel >= 3) Log.i("sampleBLE", "setWifiConnectEventCallback  wifiInfo: $wifiInfo")

        activity.runOnUiThread { textView.text = "tv 连接wifi成功，wifiInfo: $wifiInfo" }
    }
}
