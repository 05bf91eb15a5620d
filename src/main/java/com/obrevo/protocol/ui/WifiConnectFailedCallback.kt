/*
 * Shows a Wi-Fi connection failure on the UI thread, replacing the view's text with the peer's
 * MAC, IP and reason code.
 */
package com.obrevo.protocol.ui

import android.widget.TextView

class WifiConnectFailedCallback(private val activity: ObrevoMainActivity, private val textView: TextView) : (String?, String?, Int) -> Unit {

    override fun invoke(remoteMacAddress: String?, remoteIpAddress: String?, reason: Int) {
        activity.runOnUiThread {  textView .text = "wifi连接失败,remoteMacAddress is $remoteMacAddress\nremoteIpAddress is $remoteIpAddress, reason is $reason" }
    }
}
