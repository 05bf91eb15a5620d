/*
 * Runs the receiving side of a BLE-to-Wi-Fi-Direct handoff. A GATT client pulls a JSON config from
 * the peer, and the controller may then start a P2P connection with the credentials in it. The
 * GATT callback chains these steps in order: connect, service discovery, notification enable, then
 * a characteristic read or notification that feeds parseConfig. parseConfig stores ssid, password,
 * bssid and channel on the controller. The integer state field is shared by the GATT callback, the
 * P2P callback and the cleanup paths, and it decides whether teardown closes only the BLE link or
 * also cancels P2P. Timeouts, retries and delayed cleanup are posted as fixed task objects on one
 * background handler.
 */
package app.p2p

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.content.Intent
import android.net.wifi.p2p.WifiP2pDeviceList
import android.os.Handler
import android.os.HandlerThread
import android.util.Log

import androidx.activity.DeviceCallbackRunnable
import androidx.activity.DeviceNotifyRunnable
import androidx.activity.DispatchRunnable
import androidx.appcompat.widget.FailureNoticeRunnable
import androidx.appcompat.widget.DeviceTaskRunnable
import androidx.emoji2.text.DeviceEventRunnable

import obrevo.ble.util.ObrevoBleUtils
import ble.dispatch.BleDataUtils
import logging.LogConfig

import com.obrevo.protocol.nfbd.ScreenStateService
import com.obrevo.protocol.nfbd.TranFileTransferController
import com.obrevo.protocol.utils.DeviceInfo

import java.util.Arrays

import org.json.JSONException
import org.json.JSONObject

class TranFileReceiveController(mContext: Context) {

    val context: Context = mContext
    // Virtual State Machine
    var state = 0 // IDLE(0) - BLE_CONNECTED(2) - P2P_CONNECTING(3) - P2P_CONNECTED(4)
    /**
     * Built on its own HandlerThread in init, so posted timeouts, retries and cleanup run off the
     * main thread.
     */
    val handler: Handler?
    val p2pManager: WifiP2pConnector?
    val p2pCallback: P2pCallback

    // BLE Connection
    var device: BluetoothDevice? = null
    var gatt: BluetoothGatt? = null
    /**
     * Counts GATT reconnect attempts after an unexpected disconnect. It is reset to 0 on connect
     * and when retries run out.
     */
    var retryCount = 0

    // Information Required for P2P
    var pcName: String? = null
    var ssid: String? = null
    var password: String? = null
    var bssid: String? = null

    /**
     * Starts at 0 and is forced back to 0 when parseConfig rejects the peer's channel.
     */
    var channel: Int = 0
    /**
     * Cleared by closeConnection. If it is still set when a write completes, the controller starts
     * the P2P connect instead of rejecting.
     */
    var p2pPending: Boolean = false
    var listener: TranFileTransferController.MacInfo? = null
    /**
     * onCharacteristicWrite compares the characteristic's value against these bytes to decide that
     * the write went through.
     */
    var pendingWrite: ByteArray? = null
    var deviceInfo: DeviceInfo? = null

    init {
        // The thread must be started before its looper can back the Handler.
        val thread = HandlerThread("TranFileReceiveControllerHandlerThread")
        thread.start()
        handler = Handler(thread.looper)
        p2pManager = WifiP2pConnector(mContext)
        p2pCallback = P2pCallback()
    }

    inner class P2pCallback : WifiP2pConnector.P2pCallback {

        /**
         * Logs every peer. Only statuses 0 (CONNECTED) and 3 (AVAILABLE) also get a status line;
         * the continue inside the when skips any other status.
         */
        override fun onPeersAvailable(peers: WifiP2pDeviceList) {
            for (peer in peers.deviceList) {
                val deviceAddress = peer.deviceAddress
                val peerMsg = "WIFI_P2P_PEER_CONNECTED: GC Addr:$deviceAddress"
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", peerMsg)
                }

                val status = peer.status
                val statusMsg = when (status) {
                    0 -> {
                        "P2P Peer Connected"
                    }
                    3 -> {
                        "P2P Peer IDLE"
                    }
                    else -> {
                        continue
                    }
                }
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", statusMsg)
                }
            }
        }

        override fun onGroupRemoved() {
            if (LogConfig.logLevel >= 5) {
                Log.d("obrevoBLE", "P2P Passive Dir onDisconnected")
            }
            // While a connect attempt is running (state 3 with its timeout still queued), a
            // group-removed event is ignored, so the timeout or onError decides the outcome.
            if (state == 3 && handler?.hasCallbacks(p2pTimeoutTask) == true) {
                if (LogConfig.logLevel >= 2) {
                    Log.w("obrevoBLE", "P2P Connecting is running, ignore this event")
                }
                return
            }
            // Both queued tasks are cancelled so they cannot fire after state has been reset to
            // IDLE.
            if (handler?.hasCallbacks(disconnectTask) == true) {
                handler?.removeCallbacks(disconnectTask)
            }
            if (handler?.hasCallbacks(p2pTimeoutTask) == true) {
                handler?.removeCallbacks(p2pTimeoutTask)
            }
            state = 0
            val context = context
            // Tells ScreenStateService that the P2P link dropped. The type extra is fixed at 2 on
            // this path.
            val intent = Intent(context, ScreenStateService::class.java)
            intent.action = "com.obrevo.protocol.nfbd.action.NOTIFY_P2P_DISCONNECT"
            intent.putExtra("com.obrevo.protocol.nfbd.extra.type", 2)
            context.startService(intent)
        }

        override fun onDhcpInfo() {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "P2P onConnectSuccess")
            }
            // Success: the timeout no longer applies, and state 4 marks P2P connected.
            handler?.removeCallbacks(p2pTimeoutTask)
            state = 4
        }

        override fun onError() {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "P2P onConnectFail")
            }
            // Failure also cancels the timeout and returns to IDLE without touching the BLE link.
            handler?.removeCallbacks(p2pTimeoutTask)
            state = 0
        }
    }

    /**
     * Each task is given this controller and a fixed code. The handler posts and removes these
     * exact instances, so hasCallbacks and removeCallbacks only match while the fields keep their
     * identity.
     */
    val retryConnectTask = FailureNoticeRunnable(this, 16)
    val reliableWriteTask = DeviceCallbackRunnable(this, 17)
    val retryGattTask = DispatchRunnable(this, 18)
    val p2pTimeoutTask = DeviceTaskRunnable(this, 13)
    val disconnectTask = DeviceNotifyRunnable(this, 14)
    val cleanupTask = DeviceEventRunnable(this, 16)

    // Event codes up to 3 clean up the connection, 4 = Bluetooth turned off
    fun handleCleanup(eventType: Int) {
        val logMsg = "Receive cleanup, $eventType"
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", logMsg)
        }
        // Negative codes also land here. Example: eventType 1 with state 4 cancels the timeout and
        // the P2P connect and queues disconnectTask; with state 2 it closes GATT instead.
        if (eventType <= 3) {
            // States 3 and 4 mean P2P is underway or up, so the P2P side is torn down instead of
            // the BLE link.
            if (state > 2) {
                if (handler != null) {
                    if (handler.hasCallbacks(p2pTimeoutTask)) {
                        handler.removeCallbacks(p2pTimeoutTask)
                    }
                }
                if (p2pManager == null) {
                } else {
                    p2pManager.cancelConnect()
                }
                if (handler != null) {
                    // disconnectTask runs 10 s later unless onGroupRemoved removes it first.
                    handler.postDelayed(disconnectTask, 10000L)
                }
            } else if (state > 0) {
                closeConnection()
                if (eventType == 0 && handler != null) {
                    // Only event 0 queues cleanupTask, 500 ms after the GATT link is closed.
                    handler.postDelayed(cleanupTask, 500L)
                }
            }
            // Every event up to 3 ends in IDLE, even when state was already 0.
            state = 0
        } else if (eventType == 4) {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "Rcv Receive Adapter BT OFF Bypass event")
            }
        } else if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "Rcv Receive Unknown Cleanup Event")
        }
    }

    // Disconnect BLE if BLE is still connected
    fun closeConnection() {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "closeBleConnect")
        }
        p2pPending = false
        // A state below 3 means no P2P attempt is running. At 3 or 4 the state and the P2P timeout
        // are left alone, so BLE can be closed right after P2P starts.
        if (state < 3) {
            state = 0
            handler?.removeCallbacks(p2pTimeoutTask)
        }
        val gatt = gatt
        if (gatt != null) {
            // The client is disconnected and then closed, and the field is nulled so retry logic
            // in onConnectionStateChange sees no open client.
            gatt.disconnect()
            gatt.close()
            this.gatt = null
        }
        device = null
        listener = null
    }

    val gattCallback: BluetoothGattCallback =  object : BluetoothGattCallback() {

        override fun onCharacteristicChanged(
            bluetoothGatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic
        ) {
            super.onCharacteristicChanged(bluetoothGatt,characteristic)
            if (LogConfig.logLevel >= 3) {
                val msg = "onCharacteristicChanged : ${characteristic.getUuid()}"
                Log.i("obrevoBLE",msg)
            }
            // Only the config characteristic is handled; notifications on any other characteristic
            // are logged and dropped.
            if (characteristic.getUuid()==BleUuids.shortUuid2) {
                val valueData = characteristic.getValue()
                val builder = StringBuilder()
                for (byte in valueData) {
                    // %02X on a Byte prints its unsigned value, for example -1 becomes 0xFF.
                    val byteHex = java.lang.String.format(
                        "0x%02X ",
                        *arrayOf<Any>(byte))
                    builder.append(byteHex)
                }
                val bytesHex = builder.toString()
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE",bytesHex)
                }
                // A single 0xFF byte means the peer cancelled. Any other payload is parsed as the
                // JSON config.
                if (valueData.size == 1 && valueData[0] == (-1).toByte()) {
                    if (LogConfig.logLevel >= 3) {
                        val msg = "PC CANCEL"
                        Log.i("obrevoBLE",msg)
                    }
                    this@TranFileReceiveController.closeConnection()
                } else {
                    parseConfig(this@TranFileReceiveController, characteristic.getValue())
                }
            }
        }


        override fun onCharacteristicRead(
            bluetoothGatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            super.onCharacteristicRead(bluetoothGatt,characteristic,status)
            if (LogConfig.logLevel >= 3) {
                val msg = "onCharacteristicRead : $status"
                Log.i("obrevoBLE", msg)
            }
            // Status 0 is GATT_SUCCESS. A failed read ends the session through closeConnection.
            if (status == 0) {
                if (characteristic.getUuid()==BleUuids.shortUuid2) {
                    val valueData = characteristic.getValue()
                    if (LogConfig.logLevel >= 3) {
                        val builder = StringBuilder()
                        for (byte in valueData) {
                            val byteHex = java.lang.String.format(
                                "0x%02X ",
                                *arrayOf<Any>(byte))
                            builder.append(byteHex)
                        }
                        val bytesHex = builder.toString()
                        Log.i("obrevoBLE",bytesHex)
                    }
                    // A lone 0xF0 byte means the peer has no config yet. The config then arrives
                    // later through onCharacteristicChanged, using the notification enabled in
                    // onServicesDiscovered.
                    if (valueData.size != 1 || valueData[0] != (-16).toByte()) {
                        parseConfig(this@TranFileReceiveController, characteristic.getValue())
                    } else if (LogConfig.logLevel >= 3) {
                        val msg =
                            "Remote is Not ready, message will send via notification later"
                        Log.i( "obrevoBLE",msg)
                    }
                }
            } else {
                this@TranFileReceiveController.closeConnection()
            }

        }

        override fun onCharacteristicWrite(
            bluetoothGatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            super.onCharacteristicWrite(bluetoothGatt,characteristic,status)
            if (LogConfig.logLevel >= 3) {
                val msg = "onCharacteristicWrite : $status"
                Log.i("obrevoBLE", msg)
            }
            if (status == 0) {
                if (characteristic.getUuid()==BleUuids.shortUuid2) {
                    val value = characteristic.getValue()
                    // The write counts as done only when the characteristic holds exactly
                    // pendingWrite. onReliableWriteCompleted is then called directly from here.
                    if (value != null && Arrays.equals(value, this@TranFileReceiveController.pendingWrite!!)) {
                        onReliableWriteCompleted(bluetoothGatt, status)
                        if (LogConfig.logLevel >= 5) {
                            val msg = "writeCharacteristic ok"
                            Log.d( "obrevoBLE",msg)
                        }
                    }
                } else {
                    this@TranFileReceiveController.pendingWrite = null
                    this@TranFileReceiveController.closeConnection()
                }
            } else {
                this@TranFileReceiveController.pendingWrite = null
                this@TranFileReceiveController.closeConnection()
            }
        }

        override fun onConnectionStateChange(
            bluetoothGatt: BluetoothGatt,
            status: Int,
            state: Int
        ) {
            super.onConnectionStateChange(bluetoothGatt,status,state)
            if (LogConfig.logLevel >= 3) {
                val msg = "onConnectionStateChange $status -> $state"
                Log.i("obrevoBLE", msg)
            }
            // The parameter state shadows the field, so the field is reached through the outer
            // this. State 2 is STATE_CONNECTED: retries are reset and service discovery starts.
            if (state == 2) {
                this@TranFileReceiveController.state = 2
                this@TranFileReceiveController.retryCount = 0
                bluetoothGatt.discoverServices()
            } else if (state == 0 && status != 2) {
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "retry connect")
                }
                // Retries stop after three: retryCount goes 0, 1, 2, 3, and the next disconnect
                // with retryCount at 3 closes instead. A null device also closes.
                if (this@TranFileReceiveController.device == null || this@TranFileReceiveController.retryCount >= 3) {
                    this@TranFileReceiveController.retryCount = 0
                    this@TranFileReceiveController.device = null
                    this@TranFileReceiveController.closeConnection()
                } else {
                    // The old client is disconnected and closed before retryGattTask is posted 300
                    // ms later, so the retry starts with no previous client open.
                    val gatt = this@TranFileReceiveController.gatt
                    if (gatt != null) {
                        gatt.disconnect()
                        if (this@TranFileReceiveController.gatt != null) {
                            this@TranFileReceiveController.gatt!!.close()
                        }
                        this@TranFileReceiveController.gatt = null
                    }
                    this@TranFileReceiveController.retryCount++
                    if (this@TranFileReceiveController.handler != null) {
                        this@TranFileReceiveController.handler.postDelayed( this@TranFileReceiveController.retryGattTask, 300)
                    }
                }
            }
        }


        override fun onDescriptorRead(
            bluetoothGatt: BluetoothGatt,
            descriptor: BluetoothGattDescriptor,
            status: Int
        ) {
            super.onDescriptorRead(bluetoothGatt,descriptor,status)
            if (LogConfig.logLevel >= 3) {
                val msg = "onDescriptorRead"
                Log.i("obrevoBLE", msg)
            }

        }

        override fun onDescriptorWrite(
            bluetoothGatt: BluetoothGatt,
            descriptor: BluetoothGattDescriptor,
            status: Int
        ) {
            super.onDescriptorWrite(bluetoothGatt,descriptor,status)
            if (LogConfig.logLevel >= 3) {
                val msg = "onDescriptorWrite : $status"
                Log.i("obrevoBLE", msg)
            }
            if (status == 0) {
                // Once the CCC descriptor is written, the config characteristic is read. A true
                // return waits for onCharacteristicRead, and a missing characteristic returns
                // without closing.
                val characteristic = ObrevoBleUtils.findCharacteristic(bluetoothGatt, BleUuids.shortUuid2)
                if (characteristic == null || bluetoothGatt.readCharacteristic(characteristic)) {
                    return
                }
                if (LogConfig.logLevel >= 3) {
                    val msg = "readCharacteristic fail"
                    Log.i("obrevoBLE",msg)
                }
            }
            // Reached when the descriptor write failed or the read request was refused.
            this@TranFileReceiveController.closeConnection()
        }

        override fun onMtuChanged(
            bluetoothGatt: BluetoothGatt,
            mtu: Int,
            status: Int
        ) {
            super.onMtuChanged(bluetoothGatt,mtu,status)
            if (LogConfig.logLevel >= 3) {
                val msg = "onMtuChanged : $status"
                Log.i("obrevoBLE",msg)
            }

        }

        override fun onPhyRead(bluetoothGatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
            super.onPhyRead(bluetoothGatt,txPhy,rxPhy,status)
            if (LogConfig.logLevel >= 3) {
                val msg = "onPhyRead"
                Log.i("obrevoBLE",msg)
            }

        }

        override fun onPhyUpdate(bluetoothGatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
            super.onPhyUpdate(bluetoothGatt,txPhy,rxPhy,status)
            if (LogConfig.logLevel >= 3) {
                val msg = "onPhyUpdate"
                Log.i("obrevoBLE",msg)
            }
        }

        override fun onReadRemoteRssi(bluetoothGatt: BluetoothGatt, rssi: Int, status: Int) {
            super.onReadRemoteRssi(bluetoothGatt,rssi,status)
            if (LogConfig.logLevel >= 3) {
                val msg = "onReadRemoteRssi"
                Log.i("obrevoBLE",msg)
            }

        }

        override fun onReliableWriteCompleted(bluetoothGatt: BluetoothGatt, status: Int) {
            super.onReliableWriteCompleted(bluetoothGatt,status)

            val msg = "writeCharacteristic complete"
            BleDataUtils.logDebug(msg)
            // On success, the queued reliableWriteTask is cancelled. If the config characteristic
            // exists, P2P then starts or is rejected depending on p2pPending.
            if (status == 0) {
                BleDataUtils.logDebug("writeCharacteristic successfully")

                if (handler?.hasCallbacks( reliableWriteTask) == true) {
                    handler?.removeCallbacks( reliableWriteTask)
                }
                if (ObrevoBleUtils.findCharacteristic(bluetoothGatt, BleUuids.shortUuid2) != null) {
                    if (p2pPending) {
                        BleDataUtils.logDebug("Start P2P connect now")
                        // State 3 is set before closeConnection below, so that call keeps the P2P
                        // state and its 30 s timeout queued.
                        state = 3
                        handler?.postDelayed(p2pTimeoutTask, 30000L)
                        p2pManager?.startConnect(ssid, password, bssid, channel, p2pCallback)
                    } else {
                        BleDataUtils.logDebug("Reject connect now")
                    }
                }
                // The BLE link is closed after every completed write, whether it succeeded or
                // failed.
                pendingWrite = null
                closeConnection()
            } else {
                pendingWrite = null
                closeConnection()
                BleDataUtils.logDebug("writeCharacteristic result failed")
            }
        }


        override fun onServicesDiscovered(
            bluetoothGatt: BluetoothGatt,
            status: Int
        ) {
            super.onServicesDiscovered(bluetoothGatt,status)
            if (LogConfig.logLevel >= 3) {
                val msg = "onServicesDiscovered : $status"
                Log.i("obrevoBLE", msg)
            }

            if (status == 0) {
                val characteristic = ObrevoBleUtils.findCharacteristic(bluetoothGatt, BleUuids.shortUuid2)
                // Without the config characteristic the method returns without closing the
                // connection.
                if (characteristic == null) {
                    return
                }
                // Notifications need both the local enable and the peer's CCC descriptor set to
                // ENABLE_NOTIFICATION_VALUE. The descriptor write continues the chain in
                // onDescriptorWrite.
                bluetoothGatt.setCharacteristicNotification(characteristic, true)

                val descriptor =
                    characteristic.getDescriptor(BleUuids.clientConfigUuid)
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                if (bluetoothGatt.writeDescriptor(descriptor)) {
                    return
                }
                if (LogConfig.logLevel >= 3) {
                    val msg = "writeDescriptor fail"
                    Log.i("obrevoBLE", msg)
                }
            }
            // Reached when discovery failed or the descriptor write could not be started.
            this@TranFileReceiveController.closeConnection()
        }
    }

    companion object {
        // Reads the P2P connection details sent by the remote side
        @JvmStatic
        fun parseConfig(instance: TranFileReceiveController, configBytes: ByteArray) {
            val json: JSONObject
            try {
                // The payload is decoded as UTF-8 JSON. The logged copy has Pwd removed so the
                // password stays out of the log.
                json = JSONObject(String(configBytes,Charsets.UTF_8))
                val loggedJson = JSONObject(json.toString())
                loggedJson.remove("Pwd")
                BleDataUtils.logInfo(loggedJson.toString())
                // Ssid, Pwd, FilePort and MessagePort are required. getString and getInt throw
                // JSONException when a key is missing or not convertible, which closes the
                // connection.
                instance.ssid = json.getString("Ssid")
                instance.password = json.getString("Pwd")
                json.getInt("FilePort")
                json.getInt("MessagePort")
            } catch (e: JSONException) {
                BleDataUtils.logWarn("Invalid config received")
                instance.closeConnection()
                return
            }
            // Bssid and Chan are optional. When either is absent or null, the value already on the
            // instance stays.
            if (!json.isNull("Bssid")) {
                instance.bssid = json.getString("Bssid")
            }
            if (!json.isNull("Chan")) {
                instance.channel = json.getInt("Chan")
                // Channels 15..35 lie between the 2.4 GHz and the 5 GHz ranges
                if (instance.channel < 1 || instance.channel in 15..35 || instance.channel > 165) {
                    instance.channel = 0
                    BleDataUtils.logWarn("Invalid Channel number, force set to 0")
                }
            }
            // A non-empty pcName wins, then a non-empty DeviceName from the JSON, else "PC". For
            // example, pcName null with DeviceName "" gives "PC".
            var deviceName = if (!json.isNull("DeviceName")) json.getString("DeviceName") else null
            if (!(instance.pcName == null || instance.pcName!!.length == 0)) {
                deviceName = instance.pcName
            } else if (deviceName == null || deviceName!!.length == 0) {
                deviceName = if (instance.pcName != null && instance.pcName!!.length != 0) instance.pcName else "PC"
            }
            if (instance.deviceInfo != null) {
                val stringBuilder = StringBuilder()
                stringBuilder.append("DeviceInfo Match Brand: ")
                stringBuilder.append(instance.deviceInfo!!.getProductBrandName())
                BleDataUtils.logDebug(stringBuilder.toString())
                val deviceProduct = instance.deviceInfo?.getProductBrandName()
                // The brand value is compared as an integer code 2, 3 or 4. Any other value logs
                // the unknown-brand message.
                val brandMsg: String = if (deviceProduct != null && deviceProduct.toInt() == 2) {
                    "DeviceInfo Match CONTOSO Brand"
                } else if (deviceProduct != null && deviceProduct.toInt() == 3) {
                    "DeviceInfo Match FABRIKAM Brand"
                } else if (deviceProduct != null && deviceProduct.toInt() == 4) {
                    "DeviceInfo Match NORTHWIND Brand"
                } else {
                    "DeviceInfo Match Unknown Brand"
                }
                BleDataUtils.logDebug(brandMsg)
                deviceName!!
                instance.deviceInfo!!.getDeviceMac()
            }
        }
    }
}
