/*
 * Receives Wi-Fi P2P listener callbacks for the activity and turns them into log lines and
 * on-screen status. Most callbacks log, gated by LogConfig.logLevel, then post a Runnable through
 * activity.runOnUiThread so the shared textView is changed only on the UI thread. On disconnect it
 * tears down the activity's file transfer sockets. When connection info arrives it either stops
 * BLE advertising, because a client has joined, or builds a payload from this device's P2P MAC and
 * IP and advertises it through BleDataAdvertiser, whose single-thread executor is created only by
 * the call that first finds the pool flag false.
 */
package app.clicks

import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.util.Log
import android.widget.TextView
import androidx.room.PayloadDispatchRunnable
import app.ble5.BleDataAdvertiser
import app.codec.ByteConverter
import com.obrevo.protocol.ui.ObrevoMainActivity
import app.dispatch.CallbackTask
import logging.LogConfig
import app.transfer2.WifiP2pListener
import account.request.DispatchRunnable2
import app.tasks.DispatchRunnable
import app.device2.WifiP2pController
import java.util.concurrent.Executors

/**
 * Holds the activity and the one TextView that every posted task updates; both are fixed at
 * construction.
 */
class WifiP2pEventHandler(
    val activity: ObrevoMainActivity,
    val textView: TextView
) : WifiP2pListener {

    override fun onDiscoveryStarted() {
        // Error logs need log level 1 or more and info logs need level 3 or more; the same gating
        // is used throughout this class.
        if (LogConfig.logLevel >= 1) {
            Log.e("obrevoBLE", "onCreateGroupFail")
        }
    }

    override fun onDiscoveryStopped() {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "onCreateGroupSuccess")
        }
        // This callback writes textView directly instead of posting a task, so it relies on being
        // called on the UI thread.
        val txt = "已开启p2pInfo广播！" + activity.pendingText
        textView.text = txt
    }

    override fun onError(errorCode: Int) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "ObrevoMainActivity: ==========onDiscoverPeersFail===============")
        }
        // runOnUiThread runs the task at once when already on the UI thread and otherwise queues
        // it, so a background callback shows the error code later.
        val task = CallbackTask(errorCode, 1, textView)
        activity.runOnUiThread(task)
    }

    override fun onPeers(wifiP2pDeviceList: WifiP2pDeviceList) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "ObrevoMainActivity: ==========onPeersActionChanged===============")
        }
        val task = DispatchRunnable(textView, 20, wifiP2pDeviceList)
        activity.runOnUiThread(task)
    }

    override fun onChannelDisconnected() {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "ObrevoMainActivity: ==========onChannelDisconnected===============")
        }
        val task = WifiMessageTextUpdater(textView, 6)
        activity.runOnUiThread(task)
    }

    override fun onDeviceChanged(self: WifiP2pDevice) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "ObrevoMainActivity: ==========onSelfDeviceActionChanged===============")
        }
        val task = DispatchRunnable2(textView, 19, self)
        activity.runOnUiThread(task)
    }

    override fun onConnected() {
    }

    override fun onDisconnect() {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "ObrevoMainActivity: ==========onDisconnected===============")
        }

        // 1) 文本状态切换
        val statusTask = StatusTextTask2(textView, /* kind = */ 7)
        // The status update is only queued; the socket teardown below goes on in the calling
        // thread without waiting for it.
        activity.runOnUiThread(statusTask)

        // 2) 停止本地 Wi‑Fi P2P TCP server & 关闭 socket/流
        val fileTransferHelper = activity.fileTransferHelper!!

        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "停止P2p TCP Server")
        }

        // The streams are closed only when mServerBTSocket is set; mServerSocket is always closed.
        fileTransferHelper.mServerBTSocket?.let { clientOrServer ->
            // 中断连接线程
            clientOrServer.interrupt()
            try {
                clientOrServer.outputStream?.close()
                clientOrServer.inputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        try {
            fileTransferHelper.mServerSocket?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Both fields are cleared even if a close throws.
            fileTransferHelper.mServerSocket = null
            fileTransferHelper.mServerBTSocket = null
        }
    }

    override fun onEnabled(enabled: Boolean) {
        val text = "ObrevoMainActivity: ==========wifiP2pEnabled===$enabled============"
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", text)
        }
        val task = HugeDataModel(textView, enabled)
        activity.runOnUiThread(task)
    }

    override fun onAddress(address: String?) {
        TODO("Not yet implemented")
    }

    override fun onConnectionInfo(connectionInfo: WifiP2pInfo, group: MutableCollection<out WifiP2pDevice>?) {
        val text = "ObrevoMainActivity: ==========onConnected========$connectionInfo=====clientList is $group==="
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", text)
        }

        // A non-empty client collection means at least one client has joined this group owner, so
        // the advertisement clients use to find it is no longer needed.
        if (group!!.isNotEmpty()) {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "说明有GC连上了本GO，可以停止ble p2pInfo adv了,停止p2p广播")
            }
            BleDataAdvertiser.stopAdvertiseData()
        } else {
            // 无客户端连接时，读取 p2pMac / p2pIp 并开启 p2pInfo 广播
            val p2pMac = WifiP2pController.p2pMac2
            // With no client connected, the MAC and IP are read from the values WifiP2pController
            // holds at this moment, not from connectionInfo.
            val p2pIp  = WifiP2pController.p2pIp2

            val macLog = "p2pmac is $p2pMac, p2pIp is $p2pIp"
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", macLog)
            }

            // The payload starts with one byte: 1 when the controller reports 5 GHz support,
            // otherwise 0.
            val fiveGHzFlag = if (WifiP2pController.is5GHzSupported) 1 else 0
            val advertisedIp = p2pIp!!
            // 17 characters is the length of a colon-separated MAC such as aa:bb:cc:dd:ee:ff; any
            // other length logs an error and skips advertising, but the UI update at the end still
            // runs.
            if (p2pMac.length != 17) {
                if (LogConfig.logLevel >= 1) {
                    Log.e("obrevoBLE", "startP2pInfoAdvertise: p2pInfo.macAddress.length is not 17, return now！")
                }
            } else {
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "startP2pInfoAdvertise：timeout is 50, 开始广播，开启线程池")
                }

                val bleAdv = BleDataAdvertiser
                bleAdv.clearAdvertiseData()

                // 初始化 executor（若未存在）
                if (BleDataAdvertiser.mPoolExist.compareAndSet(false, true)) {
                    // compareAndSet lets only the call that turns the flag from false to true
                    // create the executor, so repeated or concurrent connection-info callbacks
                    // share one single-thread executor.
                    BleDataAdvertiser.executor = Executors.newSingleThreadExecutor()
                }

                // 从 p2pMac 取 bytes[4..5]
                val macBytes  = ByteConverter.macToBytes(p2pMac)
                val headBytes = byteArrayOf(macBytes[4], macBytes[5])

                // Payload layout, in order: the 5 GHz flag byte, the bytes from macToBytes, the
                // bytes from ipToBytes, then 5810 converted with a length argument of 2; the fifth
                // and sixth MAC bytes also go separately as the header.
                val payload = ArrayList<Byte>().apply {
                    add(fiveGHzFlag.toByte())
                    addAll(ByteConverter.macToBytes(p2pMac).toList())
                    addAll(ByteConverter.ipToBytes(advertisedIp).toList())
                    addAll(ByteConverter.intToBytes(5810, 2).toList())
                }

                BleDataAdvertiser.startAdvertiseData(
                    8.toByte(),
                    headBytes,
                    payload.toByteArray()
                )
            }
        }

        // 在 UI 线程更新 textView
        activity.runOnUiThread(
            PayloadDispatchRunnable(textView, 15, connectionInfo)
        )
    }

    override fun onConnectionLost() {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "ObrevoMainActivity: ==========onDiscoverPeersSuccess===============")
        }
        val task = BluetoothStatusTextUpdater(textView, 6)
        activity.runOnUiThread(task)

    }

    override fun onGroupInfo(
        group: WifiP2pGroup?,
        wifiP2pInfo: WifiP2pInfo,
        clientList: MutableCollection<out WifiP2pDevice>?
    ) {
        TODO("Not yet implemented")
    }


}
