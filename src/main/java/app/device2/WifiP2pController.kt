/*
 * Manages a Wi-Fi P2P session: register obtains the P2P manager, opens a channel and listens for
 * P2P broadcasts, passing state, peer, connection and self-device changes to the WifiP2pListener
 * callback or to helper listeners. Joining goes through connectToGroup, which builds a
 * WifiP2pConfig from a name, passphrase, address and channel number; GroupInfoHandler and
 * removeGroupListener drive a remove-then-rejoin path using the same stored fields. register must
 * come before connect or disconnect, because those assert the channel is non-null, and unregister
 * releases the channel and clears the callback. Companion members read P2P address data and set
 * default channels through a scanner manager singleton.
 */
package app.device2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.MacAddress
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.util.Log
import com.transsion.kolun.kolunscanner.KolunScannerManager
import java.util.Locale
import kotlin.jvm.internal.Ref
import app.ble.message.P2pInfo
import app.p2p.DeviceInfoListener
import app.p2p.GroupInfoCallback
import app.p2p.PeersListener
import app.transfer2.WifiP2pListener
import logging.LogConfig

class WifiP2pController(private val context: Context) {
    var p2pManager: WifiP2pManager? = null
    var channel: WifiP2pManager.Channel? = null
    @JvmField
    var callback: WifiP2pListener? = null
    /**
     * Peer-change broadcasts trigger a peer request only while this is true.
     */
    var isDiscovering = false
    /**
     * Passphrase, network name, device address and channel number of the group to join;
     * GroupInfoHandler and removeGroupListener read them, and connectToGroup asserts that the name
     * and passphrase are non-null.
     */
    var passphrase: String? = null
    var networkName: String? = null
    var deviceAddress: String? = null
    /**
     * A channel number, not MHz; connectToGroup converts it, so 6 becomes 2437.
     */
    var groupFrequency = 0
    /**
     * disconnect compares this with WIFI_P2P_STATE_ENABLED; it is reset to 0 when a cancel
     * succeeds or a group removal fails.
     */
    var connectionState = 0
    @JvmField
    var session: P2pInfo? = null

    /**
     * Broadcast receiver of WIFI_P2P_STATE_CHANGED_ACTION, WIFI_P2P_PEERS_CHANGED_ACTION,
     * WIFI_P2P_CONNECTION_CHANGED_ACTION, WIFI_P2P_THIS_DEVICE_CHANGED_ACTION
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Intents without an action are ignored.
            when (intent.action ?: return) {
                WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION -> {
                    // A missing extra falls back to -100, so any value other than enabled,
                    // including a missing one, is reported as disabled.
                    val state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -100)
                    if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                        if (LogConfig.logLevel >= 3) {
                            Log.i("obrevoBLE", "WIFI_P2P_STATE_ENABLED ")
                        }
                        callback?.onEnabled(true)
                    } else {
                        if (LogConfig.logLevel >= 3) {
                            Log.i("obrevoBLE", "WIFI_P2P_STATE_DISABLED ")
                        }
                        callback?.onEnabled(false)
                    }
                }
                WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION -> {
                    // Peer-change broadcasts that arrive outside discovery are dropped.
                    if (!isDiscovering) return
                    p2pManager?.requestPeers(channel, PeersListener(this@WifiP2pController, 1))
                }
                WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> {
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", "==========WIFI_P2P_CONNECTION_CHANGED_ACTION================")
                    }
                    // The NetworkInfo is wrapped in a Ref holder before it is handed to
                    // GroupInfoCallback together with this controller.
                    val networkInfo = Ref.ObjectRef<NetworkInfo?>()
                    networkInfo.element = intent.getParcelableExtra<NetworkInfo>(WifiP2pManager.EXTRA_NETWORK_INFO)

                    // Device info and group info are requested together on each connection change,
                    // and both assert that the channel set by register is non-null.
                    p2pManager?.requestDeviceInfo(channel!!, DeviceInfoListener(1))
                    p2pManager?.requestGroupInfo(channel!!, GroupInfoCallback(this@WifiP2pController, 1, networkInfo))
                }
                WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION -> {
//             This device self info
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", "WIFI_P2P_THIS_DEVICE_CHANGED_ACTION: 本设备状态发生变化，onSelfDeviceAvailable")
                    }
                    // The device is null if the extra is missing, and it is passed on as is.
                    val device = intent.getParcelableExtra<WifiP2pDevice>(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE)
                    callback?.onDeviceChanged(device)
                }
            }
        }
    }

    private val groupInfoHandler = GroupInfoHandler(this)
    /**
     * Used after an existing group is removed. Success rejoins with the stored group fields.
     * Failure resets connectionState and session and still reports onConnected, which throws if no
     * callback is set.
     */
    val removeGroupListener: WifiP2pManager.ActionListener = object : WifiP2pManager.ActionListener {
        override fun onSuccess() {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "removeGroup onSuccess")
            }
            connectToGroup(networkName, groupFrequency, passphrase, deviceAddress)
        }

        override fun onFailure(reason: Int) {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "removeGroup onFailure")
            }
            connectionState = 0
            session = null
            callback!!.onConnected();
        }
    }

    /**
     * Does nothing if a callback is already set, so a second call keeps the first listener and
     * channel. The listener also serves as the channel listener given to initialize, and
     * broadcasts arrive on the main thread.
     */
    fun register(p2pActionListener: WifiP2pListener) {
        if (callback != null) return
        callback = p2pActionListener
        val ctx = context
        p2pManager = ctx.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
        channel = p2pManager!!.initialize(ctx, ctx.mainLooper, p2pActionListener)
        val filter = IntentFilter().apply {
            addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
        }
        ctx.registerReceiver(receiver, filter)
    }

    /**
     * Does nothing when not registered. Otherwise it stops broadcasts before clearing the manager,
     * channel and callback, after which register can run again.
     */
    fun unregister() {
        val p2pActionListener = this.callback
        if (p2pActionListener == null) return
        context.unregisterReceiver(receiver)
        // Channel.close() came in API 27; minSdk is 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) channel?.close()
        channel = null
        p2pManager = null
        callback = null
    }

    fun connectToGroup(networkName: String?, frequency: Int, password: String?, address: String?) {
        // A null address leaves the config without a target device, and a malformed address makes
        // MacAddress.fromString throw.
        val deviceAddress = if (address == null) null else MacAddress.fromString(address)
        // Channel number to centre frequency in MHz (2.4 GHz and 5 GHz bands)
        val groupOwnerFrequency = when {
            frequency in 1..14 -> 2407 + frequency * 5
            frequency in 36..165 -> 5000 + frequency * 5
            else -> 0
        }
        // Throws if the network name or passphrase is null; WifiP2pConfig.Builder requires API
        // level 29.
        val config = WifiP2pConfig.Builder()
            .setNetworkName(networkName!!)
            .setPassphrase(password!!)
            .setDeviceAddress(deviceAddress)
            .setGroupOperatingFrequency(groupOwnerFrequency)
            .build()
        val mes = config.networkName + "Connecting "
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", mes)
        }
        // The outcome goes to ConnectActionListener, and the channel must be non-null, so register
        // must have run first.
        p2pManager?.connect(channel!!, config, ConnectActionListener(this))
    }

    fun disconnect() {
        // When connectionState equals the enabled constant, the group is removed; otherwise a
        // pending connection attempt is cancelled.
        if (connectionState == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
            p2pManager?.removeGroup(channel, RemoveGroupListener(this))
        } else {
            // Only a successful cancel clears the state and tells the callback; a failure is just
            // logged with its reason code.
            p2pManager?.cancelConnect(channel, object : WifiP2pManager.ActionListener {
                override fun onSuccess() {
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", "disconnect P2P onSuccess");
                    }
                    connectionState = 0;
                    session = null;
                    callback?.onDisconnect();
                }

                override fun onFailure(reason: Int) {
                    if (LogConfig.logLevel >= 1) {
                        Log.e("obrevoBLE", "disconnect P2P onFailure:$reason");
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Read from the scanner manager on every access and logged; the value may be null.
         */
        val p2pIp2: String?
            get() {
                val p2pIp: String? = KolunScannerManager.getInstance().getP2pIp()
                val mes = p2pIp + "=====getP2p0Ip======p2pIp is "
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", mes)
                }
                return p2pIp
            }



        /**
         * Read on every access and lowercased with the default locale before it is logged and
         * returned.
         */
        val p2pMac2: String
            get() {

                var macAddress = KolunScannerManager.getInstance().getP2pMac()
                macAddress = macAddress.lowercase(Locale.getDefault())

                val mes = macAddress + "=====getP2p0MacAddress======" + "macAddress is "
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", mes)
                }

                return macAddress
            }

        /**
         * Takes its context from LogConfig; if that is null, the cast to WifiManager throws
         * instead of returning false.
         */
        val is5GHzSupported: Boolean
            get() {
                val appContext = LogConfig.appContext
                val wifiManager = appContext?.getSystemService("wifi") as WifiManager
                return wifiManager.is5GHzBandSupported
            }

        /**
         * Asks the scanner manager to use channel 11 for both listening and operating.
         */
        fun setDefaultChannels() {
            val listenChannel = 11
            val operationChannel = 11
            val mes = "=====setChannel======" + "listenChannel is "+  listenChannel  + "==operationChannel is " + operationChannel +"=="
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", mes)
            }
            KolunScannerManager.getInstance().setWifiP2pChannels(listenChannel, operationChannel)
        }
    }
}
