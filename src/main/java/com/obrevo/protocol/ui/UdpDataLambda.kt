/*
 * Shows received UDP bytes on a TextView, posted to the UI thread as the byte count and a hex
 * dump.
 */
package com.obrevo.protocol.ui

import android.widget.TextView

class UdpDataLambda(private val activity: ObrevoMainActivity, private val view: TextView) :
    Function1<ByteArray, Unit> {
    override fun invoke(data: ByteArray) {
        activity.runOnUiThread { showUdpData(view, data) }
    }

    companion object {
        fun showUdpData(view: TextView, ar: ByteArray) {
            view.text =
                "收到udp数据大小：${ar.size}，data：${ar.joinToString(separator = "") { String.format("%02x ", it) }}"
        }
    }
}
