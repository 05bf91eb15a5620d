package com.obrevo.protocol.ui

import account.request.DispatchRunnable
import android.widget.TextView
import androidx.room.o_2
import app.ble.message.P2pInfo

class P2pInfoHandler(
    private val activity: ObrevoMainActivity,
    private val view: TextView
) : (P2pInfo) -> Unit {

    override fun invoke(remoteP2pInfo: P2pInfo) {
        // 在 UI 线程更新文本并开始接收 udp 数据
        activity.runOnUiThread(
            o_2(
                view,
                5,
                remoteP2pInfo,
                activity
            )
        )
    }

    companion object {
        fun setP2pInfoText(
            textView: TextView,
            remoteP2pInfo: P2pInfo,
            activity: ObrevoMainActivity
        ) {
            textView.text =
                "收到来对端的p2pInfo，remoteP2pInfo：$remoteP2pInfo!"
            // Set before receiving starts, so selectedPath matches the address the UDP receiver
            // was started with.
            activity.selectedPath = remoteP2pInfo.staticIP
            // Throws NullPointerException if fileTransferHelper is still null. The callback goes
            // back through runOnUiThread before touching textView, so the text update runs on the
            // UI thread whatever thread delivers udpData.
            activity.fileTransferHelper!!.startUdpReceive(
                remoteP2pInfo.staticIP,
                activity.deviceTypeCode
            ) { udpData ->
                activity.runOnUiThread(
                    DispatchRunnable(
                        textView,
                        15,
                        udpData
                    )
                )
            }
        }

        fun setUdpDataText(
            textView: TextView,
            data: ByteArray
        ) {
            var dataString = ""
            for (b in data) {
                dataString += String.format("%02x ", b as Any)
            }
            textView.text = "收到udp数据大小：${data.size}，data：$dataString"
        }
    }
}
