/*
 * Drives one Wi-Fi Direct connection attempt to a given group and reports progress through a
 * P2pCallback. startConnect stores the group parameters and asks for the current group info, and
 * GroupInfoHandler either removes an existing group first or calls connectToGroup directly.
 * connectToGroup builds a WifiP2pConfig from the stored fields and issues connect. Once the
 * connect request is accepted, a broadcast receiver is registered to pick up peer, connection and
 * DHCP notify broadcasts. Removal or connect failures go to callback.onError, and stop unregisters
 * the receiver and drops the callback.
 */
package app.p2p

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.MacAddress
import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pManager
import android.util.Log
import logging.LogConfig
import app.device2.WifiP2pController

class WifiP2pConnector(private val context: Context) {
    interface P2pCallback {
        fun onPeersAvailable(peers: WifiP2pDeviceList)
        fun onGroupRemoved()
        fun onDhcpInfo()
        fun onError()
    }

    val wifiP2pManager: WifiP2pManager? = context.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
    /**
     * The channel is created once, at construction, on the main looper, so the listener callbacks
     * below are delivered on the main thread.
     */
    val p2pChannel: WifiP2pManager.Channel? = wifiP2pManager?.initialize(context, context.mainLooper, AppListBinding())

    /**
     * Set on the first accepted connect request and cleared by stop, so wifiReceiver is registered
     * at most once and is unregistered only while registered.
     */
    private var receiverRegistered = false
    /**
     * These four fields are written by startConnect and read later by connectToGroup, which may
     * run only after an asynchronous group removal has finished.
     */
    private var networkName: String? = null
    private var passphrase: String? = null
    private var deviceAddress: String? = null
    private var channelNumber: Int = 0
    var callback: P2pCallback? = null

    /**
     * Only logs the result: unlike removeGroupListener, a successful removal here does not start a
     * new connect.
     */
    class CancelRemoveGroupListener : WifiP2pManager.ActionListener {
        override fun onSuccess() {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "removeGroup onSuccess")
            }
        }

        override fun onFailure(reason: Int) {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "removeGroup onFailure")
            }
        }
    }

    /**
     * Removes the group but keeps the receiver and the callback; stop has to be called to release
     * those.
     */
    fun cancelConnect() {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "cancelConnectP2p")
        }
        wifiP2pManager?.removeGroup(p2pChannel!!, CancelRemoveGroupListener())
    }

    fun startConnect(
        networkName: String?,
        passphrase: String?,
        deviceAddress: String?,
        channelNumber: Int,
        callback: P2pCallback?
    ) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "startConnectP2p")
        }

        this.networkName = networkName
        this.passphrase = passphrase
        this.deviceAddress = deviceAddress
        this.channelNumber = channelNumber
        this.callback = callback

        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "ConnectP2P Now")
        }
        // The fields are stored above before this request, because the group-info reply can reach
        // connectToGroup before startConnect would otherwise finish setting them.
        wifiP2pManager?.requestGroupInfo(p2pChannel!!, groupInfoListener)
    }

    private val groupInfoListener = GroupInfoHandler(this)

    /**
     * Public so GroupInfoHandler can pass it to removeGroup; a successful removal continues with
     * connectToGroup.
     */
    val removeGroupListener: WifiP2pManager.ActionListener = object : WifiP2pManager.ActionListener {
        override fun onSuccess() {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "removeGroup onSuccess")
            }
            connectToGroup()
        }

        override fun onFailure(reason: Int) {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "removeGroup onFailure")
            }
            callback?.onError()
        }
    }

    fun connectToGroup() {
        // A null deviceAddress yields a null MAC address; a malformed string makes
        // MacAddress.fromString throw.
        val macAddress = if (deviceAddress == null) null else MacAddress.fromString(deviceAddress!!)
        // Converts the Wi-Fi channel number to its frequency in MHz
        val frequency = if (channelNumber in 1..14) {
            // 2.4 GHz band: channel 6 gives 2407 + 6 * 5 = 2437 MHz.
            2407 + channelNumber * 5
        } else if (channelNumber in 36..165) {
            // 5 GHz band: channel 36 gives 5000 + 36 * 5 = 5180 MHz.
            5000 + channelNumber * 5
        } else {
            // Any channel outside both ranges, including the default 0, produces a frequency of 0.
            0
        }

        WifiP2pController.setDefaultChannels()
        // networkName and passphrase must already be set by startConnect; a null value throws at
        // the !! here.
        val config = WifiP2pConfig.Builder()
            .setNetworkName(networkName!!)
            .setPassphrase(passphrase!!)
            .setDeviceAddress(macAddress)
            .setGroupOperatingFrequency(frequency)
            .build()

        // Success from connect only means the request was accepted; the actual connection state
        // arrives later through wifiReceiver.
        wifiP2pManager?.connect(p2pChannel!!, config, connectListener)
    }

    private val connectListener = object : WifiP2pManager.ActionListener {
        override fun onSuccess() {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "p2p connect request onSuccess")
            }
            if (!receiverRegistered) {
                receiverRegistered = true
                val filter = IntentFilter().apply {
                    // This action carries the DHCP client and server address extras that
                    // wifiReceiver reads.
                    addAction("transsion.nfbd.transfer.action.NOTIFY")
                    addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                    addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
                }
                context.registerReceiver(wifiReceiver, filter)
            }
        }

        override fun onFailure(reason: Int) {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "p2p connect request onFailure")
            }
            callback?.onError()
        }
    }

    private val wifiReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "onReceive")
            }
            // A null intent is ignored without logging anything further.
            if (intent == null) return
            when (intent.action) {
                WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION -> {
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", "WIFI_P2P_PEERS_CHANGED_ACTION: onPeersAvailable")
                    }
                    // Each peers-changed broadcast starts a fresh peer request with a new
                    // PeersListener bound to this connector.
                    wifiP2pManager?.requestPeers(
                        p2pChannel!!,
                        PeersListener(this@WifiP2pConnector, 0)
                    )
                }

                WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> {
                    // The network info may be null; it is handed on unchanged to
                    // GroupInfoCallback.
                    val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiP2pManager.EXTRA_NETWORK_INFO)
                    // Device info and group info are requested back to back, and each reply goes
                    // to its own listener.
                    wifiP2pManager?.requestDeviceInfo(p2pChannel!!, DeviceInfoListener(0))
                    wifiP2pManager?.requestGroupInfo(
                        p2pChannel!!,
                        GroupInfoCallback(networkInfo, 0, this@WifiP2pConnector)
                    )
                }

                "transsion.nfbd.transfer.action.NOTIFY" -> {
                    // Concatenating a missing extra puts the text "null" at the start of the log
                    // message.
                    var logMsg = intent.getStringExtra("dhcp_client_addr") + "onReceive : "
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", logMsg)
                    }
                    logMsg = intent.getStringExtra("dhcp_server_addr") + "onReceive : "
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", logMsg)
                    }

                    val serverAddr = intent.getStringExtra("dhcp_server_addr")
                    val clientAddr = intent.getStringExtra("dhcp_client_addr")
                    callback?.onDhcpInfo()
                }
            }
        }
    }

    fun stop() {
        // Guarding on the flag keeps a second call, or a call before any accepted connect, from
        // unregistering a receiver that is not registered; in that case the callback also stays
        // set.
        if (receiverRegistered) {
            receiverRegistered = false
            context.unregisterReceiver(wifiReceiver)
            callback = null
        }
    }
}
