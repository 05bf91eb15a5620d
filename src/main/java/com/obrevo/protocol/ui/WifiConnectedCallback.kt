/*
 * Shows a successful Wi-Fi connection by posting a text update with the peer's MAC and IP
 * addresses to the UI thread.
 */
package com.obrevo.protocol.ui

import android.widget.TextView

class WifiConnectedCallback(private val activity: ObrevoMainActivity, private val textView: TextView) : (String?, String?) -> Unit{

    override fun invoke(remoteMacAddress: String?, remoteIpAddress: String?) {
        activity.runOnUiThread { updateText(textView, remoteMacAddress, remoteIpAddress) }
    }

    companion object {
        /**
         * Call this on the UI thread, as invoke does; it replaces the view's text rather than
         * appending to it.
         */
        fun updateText(textView: TextView, remoteMacAddress: String?, remoteIpAddress: String?) {
            textView.text = "wifi连接成功,remoteMacAddress is $remoteMacAddress\nremoteIpAddress is $remoteIpAddress"
        }
    }
}
