/*
 * Drives the Bluetooth LE and Wi-Fi P2P steps of a file transfer from one lazily created instance
 * per process. Scan and notify results enter handleNotifyBroadcast, which either stores device
 * info by MAC or starts a GATT connection through the receive controller and arms a 30 second
 * timeout. Wi-Fi P2P listener callbacks track group-owner state, start ScreenStateService with
 * intents, and report events through sendMessage. sendMessage posts each MessageInfo to a private
 * handler thread. The three timeout runnables all remove the P2P group, and onDisconnect cancels
 * whichever are pending before it reports the disconnect.
 */
package com.obrevo.protocol.nfbd

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import app.codec.ByteConverter
import app.callbacks.EventRunnable
import app.device2.RemoveGroupListener
import app.device2.WifiP2pController
import app.lazy.LazyValue
import logging.LogConfig
import app.p2p.BleFileSender
import app.p2p.TranFileReceiveController
import app.transfer2.WifiP2pListener
import com.obrevo.protocol.utils.DeviceInfo
import java.util.Arrays
import kotlin.jvm.internal.Ref

class TranFileTransferController private constructor(context: Context) {
    data class EventInfo(val serverIp : String?, val eventType: Int, val reasonCode: Int)
    data class MessageInfo(val serverIp : String?, val dataPort: Int, val msgPort: Int,
                           val devName : String?, val trannDir: Int, val msgInfo: DeviceInfo? = null,
                           val eventInfo: EventInfo?)
    private val context = context
    private var inForeground = false
    private var groupOwnerAddress: String? = null
    private var isGroupOwner = false
    private var connected = false
    private var paused = false
    /**
     * These fixed ports only travel as the eventType and reasonCode arguments of sendMessage when
     * a peer connects, so they land in MessageInfo.dataPort and msgPort.
     */
    private val dataPort = 9888
    private val msgPort = 9889
    /**
     * Keyed by the MAC string, which may be null. Devices are stored on a state-128 broadcast and
     * read back on a later state-7 broadcast.
     */
    private val devices = HashMap<String?, DeviceInfo>()

    private val connCallback = { _: MessageInfo ->
    }

    private val connReqCallback = { _: MessageInfo ->
    }

    private fun sendMessage(serverIp: String?, eventType: Int, reasonCode: Int, devName: String, transDir: Int) {
        // The transfer direction doubles as the event type of the attached event info
        val evt = EventInfo(serverIp, transDir, eventType)
        // The arguments are mapped by position: eventType becomes dataPort and reasonCode becomes
        // msgPort. For example, a disconnect while group owner yields dataPort 19, msgPort -1 and
        // trannDir 4.
        val conn = MessageInfo(serverIp, eventType, reasonCode, devName, transDir, eventInfo = evt)
        // The message is handed over inside a Ref.ObjectRef holder, together with the direction
        // and this controller.
        val evtRunnable = EventRunnable(transDir, this, Ref.ObjectRef<MessageInfo>().apply { element = conn })
        handler?.post(evtRunnable)
    }

    /**
     * These getters read the helpers' state on each access rather than caching it.
     */
    val p2pState: Int?
        get() = p2pHelper?.connectionState

    val bleState: Int?
        get() = bleHelper?.state


    val wifiState: Int?
        get() = wifiHelper?.state


    /**
     * Timeouts and outgoing messages all run on the dedicated HandlerThread that init starts.
     */
    private val handler: Handler?

    private val wifiHelper: BleFileSender?
    private val bleHelper: TranFileReceiveController?
    private val p2pHelper: WifiP2pController?

    private val connectTimeoutRunnable = Runnable { removeP2pGroup() }
    /**
     * The three runnables do the same work but are separate instances, so onDisconnect can use
     * hasCallbacks to tell which timeout was still pending.
     */
    private val notifyTimeoutRunnable = Runnable { removeP2pGroup() }
    private val disconnectRunnable = Runnable { removeP2pGroup() }

    init {
        val handlerThread = HandlerThread("TranFileControllerHandlerThread")
        handlerThread.start()
        handler = Handler(handlerThread.looper)

        wifiHelper = BleFileSender(context)
        bleHelper = TranFileReceiveController(context)
        p2pHelper = WifiP2pController(context)
    }

    fun handleNotifyBroadcast(
        devState: Int?,
        devName: String?,
        macAddr: String?,
        devInfo: DeviceInfo,
        result: ScanResult
    ) {
        var devtype = devInfo
        val infoMap = devices
        when (devState) {
            128 -> {
                // The !! throws if the scan result carries no scan record.
                val scanRecord = result.scanRecord!!
                val advName = scanRecord.deviceName

                // This branch only records the device. A later state-7 notify for the same MAC
                // picks up this info in place of its own argument.
                infoMap.put(macAddr, devtype)
                return
            }

            // If no scan was recorded for this MAC, the branch logs a warning and keeps the
            // devInfo that was passed in.
            7 -> {
                val info = MacInfo()
                // The MAC is stored as bytes so that Arrays.equals can compare it with the MAC of
                // the current listener.
                info.mac = ByteConverter.macToBytes(macAddr!!)
                val packedAdvData = ByteConverter.macToBytes(devName!!)
                val extDeviceInfo = infoMap[macAddr]
                if (extDeviceInfo == null) {
                    if (LogConfig.logLevel >= 2) Log.w(
                        "obrevoBLE",
                        "Get Notify Broadcast without scan"
                    )
                } else {
                    devtype = extDeviceInfo
                }

                if (bleHelper != null) {
                    val message = "onReceiveFile Start connect transfer state : ${bleHelper.state}"
                    if (LogConfig.logLevel >= 3) Log.i(
                        "obrevoBLE",
                        message
                    )
                    val bleDevice = bleHelper.device
                    // A match here is only logged and does not stop the connection attempt.
                    if (bleDevice != null && bleDevice === result.device && LogConfig.logLevel >= 2) {
                        Log.w("obrevoBLE", "same device return")
                    }
                    val handler = bleHelper.handler
                    // A non-zero state means an attempt is already under way. With a different MAC
                    // and a state below 3 (say 2), the old connection is closed and a retry is
                    // posted. With a state of 3 or more, or the same MAC, the method returns and
                    // the existing attempt is left alone.
                    if (bleHelper.state != 0) {
                        val oldMac = bleHelper.listener?.mac
                        if (oldMac != null && !Arrays.equals(oldMac, info.mac) && bleHelper.state < 3) {
                            if (LogConfig.logLevel >= 3) Log.i(
                                "obrevoBLE",
                                "ble connecting but pc ble mac change need update"
                            )
                            bleHelper.closeConnection()
                            handler?.post(bleHelper.retryConnectTask)
                        } else {
                            if (LogConfig.logLevel >= 3) Log.i(
                                "obrevoBLE",
                                "same device connecting, return"
                            )
                            return
                        }
                    }
                    // The helper's fields are filled before connectGatt, so that its gattCallback
                    // sees the new device and MAC.
                    bleHelper.deviceInfo = devtype
                    bleHelper.listener = info
                    bleHelper.pcName = result.scanRecord!!.deviceName
                    val device = result.device
                    bleHelper.device = device
                    // Connects directly (autoConnect false) over LE transport. The !! throws if
                    // the scan result has no device.
                    bleHelper.gatt = device!!.connectGatt(
                        bleHelper.context,
                        false,
                        bleHelper.gattCallback,
                        BluetoothDevice.TRANSPORT_LE
                    )
                    // The 30000 ms timeout runs on the helper's own handler. State 1 sends any
                    // further notify into the in-progress branch above, and the retry count
                    // restarts at zero.
                    handler?.postDelayed(bleHelper.p2pTimeoutTask, 30000L)
                    bleHelper.state = 1
                    bleHelper.retryCount = 0
                }
                return
            }

            // This value only causes an early return with a warning when inForeground is false;
            // otherwise nothing happens.
            0xFF -> {
                if (!inForeground) {
                    if (LogConfig.logLevel >= 2) Log.w("obrevoBLE", "Send file activity not foreground")
                    return
                }
            }
        }
    }


    private fun removeP2pGroup() {
        // The group is removed only when the connection state is 2; in any other state the call
        // does nothing.
        if (p2pHelper != null && p2pHelper.connectionState == 2) {
            p2pHelper.p2pManager?.removeGroup(
                p2pHelper.channel,
                RemoveGroupListener(p2pHelper)
            )
        }
    }

    private val p2pCallback: WifiP2pListener  = object : WifiP2pListener {
        override fun onEnabled(enabled: Boolean) {
            return
        }

        override fun onPeers(peers: WifiP2pDeviceList) {
            // Each peer is handled independently. A CONNECTED peer posts the group-owner address
            // with both ports and direction 1, and an AVAILABLE peer posts event 4 with direction
            // 4.
            for (device in peers.deviceList) {
                if (LogConfig.logLevel >= 3) Log.i(
                    "obrevoBLE", device.deviceAddress.toString() +
                            "WIFI_P2P_PEER_CONNECTED: GC Addr:"
                )
                when (device.status) {
                    WifiP2pDevice.CONNECTED -> {
                        if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "Gatt Server Remote Connect")
                        sendMessage(
                            groupOwnerAddress, dataPort,
                            msgPort, "Phone", 1
                        )
                    }

                    WifiP2pDevice.AVAILABLE -> {
                        if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "Gatt Server Passive Remote Disconnect")
                        sendMessage(null, 4, 0, "phone", 4)
                    }
                }
            }
        }

        override fun onGroupInfo(
            group: WifiP2pGroup,
            info: WifiP2pInfo?,
            device: Collection<WifiP2pDevice>
        ) {
            // The address is recorded only when a group has formed and this device owns it; the
            // other cases only log.
            when {
                !info!!.groupFormed -> if (LogConfig.logLevel >= 3) Log.i(
                    "obrevoBLE",
                    "WIFI_P2P_CONNECTION_CHANGED_ACTION 2: GC P2P device?"
                )

                info.isGroupOwner -> {
                    groupOwnerAddress = info.groupOwnerAddress?.hostAddress
                    if (LogConfig.logLevel >= 3) Log.i(
                        "obrevoBLE", groupOwnerAddress.toString() +
                                "WIFI_P2P_CONNECTION_CHANGED_ACTION 2:  GO Addr:"
                    )
                }

                else -> if (LogConfig.logLevel >= 3) Log.i(
                    "obrevoBLE",
                    "WIFI_P2P_CONNECTION_CHANGED_ACTION 2: GC P2P device?"
                )
            }
            // onDisconnect reads this flag to choose its event code.
            isGroupOwner = info.groupFormed && info.isGroupOwner
            val networkName = group.networkName
            val pwd = group.passphrase

            // The service receives the group's network name and passphrase as extras. It is
            // started on every call, even when no group has formed.
            val intent = Intent(this@TranFileTransferController.context, ScreenStateService::class.java)
            intent.action = "com.obrevo.protocol.nfbd.action.NOTIFY_GO_STARTED"
            intent.putExtra("com.obrevo.protocol.nfbd.extra.event", 0)
            intent.putExtra("com.obrevo.protocol.nfbd.extra.ssid", networkName)
            intent.putExtra("com.obrevo.protocol.nfbd.extra.pwd", pwd)
            this@TranFileTransferController.context.startService(intent)
        }
        override fun onDiscoveryStarted() {
        }

        override fun onConnected() {
            sendMessage("0", -2,
                -1, "pc", 4)
            return
        }

        override fun onDisconnect() {
            var dir: Int
            // The code is 19 as group owner and 20 otherwise. It is overridden to 10 when the
            // connect timeout was still pending, so a disconnect before the connection completed
            // is reported separately.
            dir = when (isGroupOwner) {
                true -> 19
                else -> 20
            }
            // Pending timeouts are cancelled so that they do not try to remove the group again
            // after it is already gone.
            handler?.apply {
                if (hasCallbacks(disconnectRunnable)) {
                    removeCallbacks(disconnectRunnable)
                }
                if (hasCallbacks(notifyTimeoutRunnable)) {
                    removeCallbacks(notifyTimeoutRunnable)
                }
                if (hasCallbacks(connectTimeoutRunnable)) {
                    removeCallbacks(connectTimeoutRunnable)
                    dir = 10
                }
            }
            val intent = Intent(this@TranFileTransferController.context, ScreenStateService::class.java)
            intent.action = "com.obrevo.protocol.nfbd.action.NOTIFY_P2P_DISCONNECT"
            intent.putExtra("com.obrevo.protocol.nfbd.extra.type", 0)
            this@TranFileTransferController.context.startService(intent)
            // dir ends up both in MessageInfo.dataPort and as the reasonCode of the attached
            // EventInfo, which carries direction 4.
            sendMessage("0", dir,
                -1, "pc", 4)
        }

        override fun onChannelDisconnected() {
            return
        }

        override fun onError(reason: Int) {
            return
        }
        override fun onAddress(remoteHostAddress: String?) {
            handler?.apply{
                // Once the remote address is known, a pending disconnect is cancelled before the
                // address is reported with direction 1.
                removeCallbacks(disconnectRunnable)
            }
            sendMessage(remoteHostAddress,-1, -1, "pc", 1)
            return
        }

        // Records the group-owner address like onGroupInfo does, but it neither updates
        // isGroupOwner nor starts the service.
        override fun onConnectionInfo(info: WifiP2pInfo?, gcList: Collection<WifiP2pDevice>) {
            when {
                !info!!.groupFormed -> if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "WIFI_P2P_CONNECTION_CHANGED_ACTION: GC P2P device?")
                info.isGroupOwner -> {
                    this@TranFileTransferController.groupOwnerAddress = info.groupOwnerAddress?.hostAddress
                    if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", this@TranFileTransferController.groupOwnerAddress.toString() +
                            "WIFI_P2P_CONNECTION_CHANGED_ACTION:  GO Addr:")
                }
                else -> if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "WIFI_P2P_CONNECTION_CHANGED_ACTION: GC P2P device?")
            }
        }

        override fun onDeviceChanged(device: WifiP2pDevice?) {
            when(device?.status) {
                WifiP2pDevice.CONNECTED -> {
                    if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "This Device is GROUP Formated")
                }
                WifiP2pDevice.AVAILABLE -> {
                    if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "This Device is in idle state")
                    if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "Gatt Server Passive Remote Disconnect")
                    // Posts the same disconnect message as an AVAILABLE peer in onPeers.
                    sendMessage(null, 4, 0, "phone", 4)
                }
            }
        }

        override fun onConnectionLost() {
            if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "onDiscoverPeersSuccess")
        }

        override fun onDiscoveryStopped() {
            if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "onCreateGroupSuccess")
        }
    }

    /**
     * Instances come only through LazyValue with the private constructor; TranFileTransferManager
     * obtains this one with getValue(context).
     */
    companion object : LazyValue<TranFileTransferController, Context> (::TranFileTransferController)

    data class SendFileInfo(
        val selectedMac: String,
        val fileName: String,
        val fileCount: Int,
        val fileSize: Long,
        val fileType: String,
        val p2pPort: Int
    )

    /**
     * Assigned as the BLE helper's listener; its mac is compared when a later notify arrives.
     */
    inner class MacInfo {
        var mac: ByteArray? = null
    }
}
