/*
 * Reacts to Wi-Fi P2P events for one remote peer that was found over BLE. onPeers looks up that
 * peer's MAC in the peer list and, when not connected and not already targeted, asks p2pManager to
 * connect with push-button WPS. onConnectionInfo then ends discovery, builds a new
 * ObrevoBleProtocol on the activity, wires its listeners and the shared model factories, and
 * starts its connection. onDisconnect stops that protocol's client. The remaining callbacks log
 * and post status text to the same TextView through the UI thread.
 */
package com.obrevo.protocol.ui

import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.util.Log
import android.widget.TextView
import androidx.room.PayloadDispatchRunnable
import account.request.DispatchRunnable
import account.request.DispatchRunnable2
import app.transfer2.WifiP2pListener
import logging.LogConfig
import app.ble.message.AppRemindInfoModel
import app.ble.message.CastControlModel
import app.ble.message.P2pInfo
import app.ble.message.TcpMotionEventModel
import app.device2.ConnectActionListener
import app.ble2.ObrevoBleProtocol
import app.clicks.BluetoothStatusTextUpdater
import app.clicks.EventTextUpdater
import app.clicks.FileTransferCallback
import app.clicks.HugeDataModel
import app.clicks.PairingRequestRunnable
import app.clicks.WifiMessageTextUpdater
import ble.dispatch.BleDataUtils
import model.StringFormatter

class RemoteP2pListener(
    private val view: TextView,
    private val remoteP2pInfo: P2pInfo,
    private val activity: ObrevoMainActivity
) : WifiP2pListener {
    override fun onError(error: Int) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "ObrevoMainActivity: ==========onDiscoverPeersFail===============")
        }
        // The raw error code is handed to EventTextUpdater, which runs on the UI thread.
        activity.runOnUiThread(EventTextUpdater(view, error))
    }

    override fun onPeers(peers: WifiP2pDeviceList) {
        onPeersActionChanged(peers)
    }

    private fun onPeersActionChanged(wifiP2pDeviceList: WifiP2pDeviceList?) {
        BleDataUtils.logInfo("ObrevoMainActivity: ==========onPeersActionChanged===============")
        // A null list, or a list without the peer's MAC, yields null, so let skips everything and
        // no connection is requested.
        val wifiP2pDeviceK = wifiP2pDeviceList?.get(remoteP2pInfo.macAddress)
        wifiP2pDeviceK?.let {
            BleDataUtils.logInfo("wifiP2pDeviceK.wpsDisplaySupported() is " + wifiP2pDeviceK.wpsDisplaySupported().toString())
            BleDataUtils.logInfo("wifiP2pDeviceK.wpsKeypadSupported() is " + wifiP2pDeviceK.wpsKeypadSupported().toString())
            BleDataUtils.logInfo("wifiP2pDeviceK.wpsPbcSupported() is " + wifiP2pDeviceK.wpsPbcSupported().toString())
            activity.runOnUiThread(DispatchRunnable(view, 10, wifiP2pDeviceList))
            val mac = remoteP2pInfo.macAddress
            BleDataUtils.logInfo("WIFI_P2P_PEERS_CHANGED_ACTION: now connect $mac} ")
            val bleAdvertiser = activity.bleAdvertiser!!
            // Connects only when connectionState is 0 and session does not equal this P2pInfo. A
            // later peer list for the same peer, once session is set, takes the else branch and
            // only logs.
            if (bleAdvertiser.connectionState == 0 && bleAdvertiser.session != remoteP2pInfo) {
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "connectP2pDevice: now connect " + "$mac")
                }
                val config = WifiP2pConfig().apply {
                    deviceAddress = mac
                    // PBC is push-button setup, so no PIN is exchanged. A groupOwnerIntent of 0 is
                    // the lowest value, leaning toward the remote side becoming group owner.
                    wps.setup = WpsInfo.PBC
                    groupOwnerIntent = 0
                }
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "正在连接 " + "$mac")
                }
                bleAdvertiser.p2pManager?.connect(bleAdvertiser.channel, config, ConnectActionListener(
                    bleAdvertiser
                ))
                // session is recorded right after connect is requested, before its result is
                // known; this is what blocks repeat requests in the check above.
                bleAdvertiser.session = remoteP2pInfo
            } else {
                if (LogConfig.logLevel >= 3) {
                    Log.i(
                        "obrevoBLE",
                        "connectP2pDevice: has connect this device before, do not need connect it again, ignore"
                    )
                }
            }
        }
    }


    override fun onConnected() {
    }

    override fun onDisconnect() {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "ObrevoMainActivity: ==========onDisconnected===============")
        }

        // fileTransferHelper is created in onConnectionInfo; if a disconnect arrives before that,
        // the !! throws.
        val fileTransferHelper = activity.fileTransferHelper!!
        fileTransferHelper.stopClient()
        activity.runOnUiThread(WifiMessageTextUpdater(view, 2))
    }

    override fun onEnabled(enabled: Boolean) {
        activity.runOnUiThread(HugeDataModel(view, enabled))
    }

    override fun onConnectionInfo(info: WifiP2pInfo?, clients: Collection<WifiP2pDevice?>?) {
        if (LogConfig.logLevel >= 3) {
            Log.i(
                "obrevoBLE",
                "ObrevoMainActivity: ==========onConnected===============wifiP2pInfo is $info====clientList is $clients==="
            )
        }
        activity.runOnUiThread(DispatchRunnable2(view, 17, info))
        val bleAdvertiser = activity.bleAdvertiser!!
        // Once a connection exists, discovery is marked off and stopped, with no listener for the
        // stop result.
        bleAdvertiser.isDiscovering = false
        bleAdvertiser.p2pManager?.stopPeerDiscovery(bleAdvertiser.channel, null)
        val staticIP = remoteP2pInfo.staticIP
        // Each call builds a fresh ObrevoBleProtocol from the peer's staticIP and replaces
        // activity.fileTransferHelper. The listeners below are attached to this new instance.
        activity.fileTransferHelper = ObrevoBleProtocol(activity.application, activity.productId, staticIP).apply {
            mP2pEnable = true
            mDataChannelConnectType = activity.maxFrameSize
        }
        // These factories are shared objects. Setting listener replaces any earlier one, and any
        // partly collected model is dropped. The casts only widen the model type for the holder.
        val jiKong = AppRemindInfoModel.Companion
        jiKong.listener = AppRemindCallback(activity, view) as (StringFormatter, Boolean) -> Unit
        jiKong.buffer = null
        // Key events, files, raw TCP data and progress go to callbacks on the new instance, while
        // app-remind, cast-control and touch models go to the shared factories.
        activity.fileTransferHelper!!.keyEventListener = KeyEventCallback(activity, view)
        val touPing = CastControlModel.factory
        touPing.listener = CastControlCallback(activity, view) as (StringFormatter, Boolean) -> Unit
        touPing.buffer = null
        val motionEventFactory = TcpMotionEventModel.factory
        motionEventFactory.listener = MotionEventLambda(activity, view) as (StringFormatter, Boolean) -> Unit
        motionEventFactory.buffer = null
        activity.fileTransferHelper!!.fileListener = FileSaveLambda(activity)
        activity.fileTransferHelper!!.dataListener = TcpDataLambda(activity, view)
        // Reads back the same instance that was just stored in the activity.
        val fileTransferHelper: ObrevoBleProtocol? = activity.fileTransferHelper
        fileTransferHelper?.mProgressListener = FileTransferCallback(activity, view)
        // The connection starts only after every listener above is attached.
        fileTransferHelper!!.connectP2pDevice("asdfasdf")
    }

    override fun onGroupInfo(group: WifiP2pGroup?, info: WifiP2pInfo?, clients: Collection<WifiP2pDevice?>?) {
        TODO("Not yet implemented")
    }

    override fun onDeviceChanged(wifiP2pDevice: WifiP2pDevice?) {
        if (LogConfig.logLevel >= 3) {
            Log.i(
                "obrevoBLE",
                "ObrevoMainActivity: ==========onSelfDeviceActionChanged==============="
            )
        }
        // Self-device changes are passed with the device to PayloadDispatchRunnable on the UI
        // thread.
        activity.runOnUiThread(PayloadDispatchRunnable(view, 13, wifiP2pDevice))
    }

    override fun onDiscoveryStarted() {
        if (LogConfig.logLevel >= 1) {
            Log.e("obrevoBLE", "onCreateGroupFail")
        }
    }

    override fun onDiscoveryStopped() {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "onCreateGroupSuccess")
        }
    }

    override fun onChannelDisconnected() {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "ObrevoMainActivity: ==========onChannelDisconnected===============")
        }
        // A lost channel only updates the status text; no state on bleAdvertiser is reset here.
        activity.runOnUiThread(BluetoothStatusTextUpdater(view, 3))
    }

    override fun onAddress(string: String?) {
        TODO("Not yet implemented")
    }

    override fun onConnectionLost() {
        if (LogConfig.logLevel >= 3) {
            Log.i(
                "obrevoBLE",
                "ObrevoMainActivity: ==========onDiscoverPeersSuccess==============="
            )
        }
        // Connection loss only posts a status update; unlike onDisconnect, it does not stop the
        // client.
        activity.runOnUiThread(PairingRequestRunnable(view, 2))
    }
}
