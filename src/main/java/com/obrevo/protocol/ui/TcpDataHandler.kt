/*
 * Forwards raw TCP bytes to the UI thread in a runnable carrying the text view, code 16 and the
 * array. The companion method renders such bytes as hex text in a TextView.
 */
package com.obrevo.protocol.ui

import android.widget.TextView
import androidx.room.PayloadDispatchRunnable

/** 收到 Tcp 数据：更新 textView（格式化 hex） */
class TcpDataHandler(
    private val activity: ObrevoMainActivity,
    private val view: TextView
) : (ByteArray) -> Unit {

    override fun invoke(data: ByteArray) {
        activity.runOnUiThread(
            PayloadDispatchRunnable(
                view,
                16,
                data
            )
        )
    }

    companion object {
        fun setTcpDataText(
            textView: TextView,
            data: ByteArray
        ) {
            // Each byte adds "xx ", so [0x01, 0xab] gives "01 ab " and the text ends with a space
            // before "!". An empty array shows size 0 and no hex.
            var dataString = ""
            for (b in data) {
                dataString += String.format("%02x ", b as Any)
            }

            textView.text =
                "收到来自主端的Tcp纯数据，data大小：${data.size},data：$dataString!"
        }
    }
}
