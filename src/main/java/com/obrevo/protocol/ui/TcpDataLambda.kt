/*
 * Shows raw TCP bytes received from the peer on a TextView, posted to the UI thread as the byte
 * count and a hex dump.
 */
package com.obrevo.protocol.ui

import android.widget.TextView

class TcpDataLambda(
    private val activity: ObrevoMainActivity,
    private val view: TextView
) : Function1<ByteArray, Unit> {
    override fun invoke(data: ByteArray) {
        activity.runOnUiThread { showTcpData(view, data) }
    }

    companion object {
        fun showTcpData(view: TextView, ar: ByteArray) {
            view.text =
                "收到来自主端的Tcp纯数据，data大小：${ar.size},data：${ar.joinToString(separator = "") { String.format("%02x ", it) }}!"
        }
    }
}
