/*
 * Reacts to a P2P connection status code by updating the UI and, on success, sending P2P
 * addressing to the peer. Status 100 posts a notice and reads the local P2P MAC and IP from the
 * activity's p2pController. It sends them over the BLE protocol as packet type 8 when the socket
 * is connected and P2pTransport.isTransferring is set. It then asks the protocol to connect to the
 * remote device with a P2pInfoCallback that reports to the same TextView. Statuses 101, 201 and
 * 202 only post a text task, and other codes do nothing.
 */
package app.clicks

import android.util.Log
import android.widget.TextView
import app.ble.message.P2pInfo
import renleto.renleto.renleto.obrevo_d.obrevo_l.P2pTransport
import app.codec.ByteConverter
import logging.LogConfig
import com.obrevo.protocol.ui.P2pInfoCallback
import com.obrevo.protocol.ui.ObrevoMainActivity

/**
 * Runnable: 网络连接状态变更回调后，根据状态码更新 UI。
 */
class P2pInfoTask(
    private val status: Int,
    private val activity: ObrevoMainActivity,
    private val remoteP2pInfo: P2pInfo,
    private val textView: TextView
) : Runnable {
    override fun run() {
        when (status) {
            100 -> {
                activity.runOnUiThread(NoticeTextTask(textView, 2))
                val p2pMac = activity.p2pController!!.getP2pMacAddress()
                val p2pIp = activity.p2pController!!.getP2pIpAddress()
                val addressText = "p2pmac is " + p2pMac + ", p2pIp is " + p2pIp
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", addressText)
                }
                val transport = activity.bleProtocol!!
                val groupOwnerFlag = if (activity.p2pController!!.isGroupOwner()) 1 else 0
                // The !! operators throw if p2pController, bleProtocol or the P2P IP is null, so
                // status 100 needs all three present.
                val localIp = p2pIp!!
                if (transport.mIsSocketConnected && P2pTransport.isTransferring) {
                    // 负载：GO 标志、本机 P2P MAC、本机 P2P IP、2 字节端口
                    val p2pInfo = ArrayList<Byte>()
                    p2pInfo.add(groupOwnerFlag.toByte())
                    p2pInfo.addAll(ByteConverter.macToBytes(p2pMac).toList())
                    p2pInfo.addAll(ByteConverter.ipToBytes(localIp).toList())
                    p2pInfo.addAll(ByteConverter.intToBytes(remoteP2pInfo.port, 2).toList())
                    transport.sendPacket(8.toByte(), false, p2pInfo.toByteArray())
                } else {
                    val errorText = "sendP2pInfo Error: mIsSocketConnected is " + transport.mIsSocketConnected +
                            ", mIsMTUSet is " + P2pTransport.isTransferring
                    if (LogConfig.logLevel >= 1) {
                        Log.e("obrevoBLE", errorText)
                    }
                }
                val protocol = activity.bleProtocol!!
                // Runs whether or not the info packet was sent; a skipped send is only logged, and
                // the connection attempt still goes ahead.
                protocol.connectP2p(remoteP2pInfo.deviceAddress, activity.p2pParams, P2pInfoCallback(activity, textView))
            }
            101 -> activity.runOnUiThread(HintTextTask(textView, 3))
            201 -> activity.runOnUiThread(PromptTextTask(textView, 3))
            202 -> activity.runOnUiThread(LabelTextTask(textView, 3))
        }
    }
}
