package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.clicks.ActivityTextUpdater
import app.ble.message.P2pInfo
import logging.LogConfig
import account.request.DispatchRunnable
import androidx.room.TwoPayloadDispatchRunnable

/**
 * P2pInfoHandler handles the peer's P2P information.
 * It implements the Function interface with P2pInfo as the input type and Unit as the output type.
 *
 * @property activity An instance of ObrevoMainActivity, which is used to interact with the UI thread.
 * @property view A TextView used for updating the UI.
 */
class P2pInfoHandler(
    private val activity: ObrevoMainActivity, private val view: TextView
) : Function1<P2pInfo, Unit> {

    /**
     * Logs the peer's P2P information and appends it to the activity's text.
     *
     * @param p0 An instance of the P2pInfo class, which contains the peer's P2P information.
     */
    override fun invoke(p0: P2pInfo) {
        val isSupport5G = p0.isSupport5G
        val macAddress = p0.macAddress
        val staticIP = p0.staticIP
        val frequency = p0.frequency
        val info = "P2P INFO: isSupport5G:$isSupport5G  macAddress:$macAddress staticIP:$staticIP frequency:$frequency"

        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", info)
        }
        // The displayed entry spans two lines, for example "isSupport5G:true  macAddress:…"
        // followed by "staticIP:… frequency:…".
        var p2pInfoText = "对端当前的P2P INFO: isSupport5G:$isSupport5G  macAddress:$macAddress"
        p2pInfoText += " \nstaticIP:$staticIP frequency:$frequency"
        // Every P2P message adds one more newline-prefixed entry, so pendingText keeps growing
        // across calls.
        // The view can only be touched on the UI thread, so the append and the update are posted
        // there.
        activity.runOnUiThread {
            activity.pendingText = activity.pendingText + "\n" + p2pInfoText
            ActivityTextUpdater(view, activity, 10).run()
        }
    }
}

class RemoteP2pInfoHandler(
    private val activity: ObrevoMainActivity,
    private val view: TextView
) : (P2pInfo) -> Unit {

    override fun invoke(remoteP2pInfo: P2pInfo) {
        // 在 UI 线程更新文本并开始接收 udp 数据
        activity.runOnUiThread(
            TwoPayloadDispatchRunnable(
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
