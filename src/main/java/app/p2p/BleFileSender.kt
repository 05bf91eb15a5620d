/*
 * Drives the sending side of a handoff: a BLE GATT exchange delivers a JSON file offer to a peer
 * and receives Wi-Fi P2P credentials back, which are passed to WifiP2pConnector. After a
 * connection, service discovery leads to a reliable write of the offer. The peer's echo is checked
 * against pendingPayload and the write is executed. The characteristic is then read for a status
 * byte, and notifications are enabled so the peer can push a JSON reply with Ssid, Pwd and
 * optional Bssid and Chan. The integer state marks the phase: 2 once GATT connects, 3 while P2P
 * connects, 4 after P2pListener.onDhcpInfo, and 0 when idle. Delayed work runs on a private
 * HandlerThread, and closeConnection resets state only below 3, so closing GATT after the
 * credentials arrive keeps the P2P phase.
 */
package app.p2p

import android.bluetooth.BluetoothAdapter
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
import androidx.appcompat.widget.DeviceTaskRunnable
import androidx.emoji2.text.DeviceEventRunnable

import app.callbacks.NotifyRunnable
import logging.LogConfig
import app.text.MathTextHelper
import ble.dispatch.BleDataUtils
import obrevo.ble.util.ObrevoBleUtils

import com.obrevo.protocol.nfbd.ScreenStateService
import com.obrevo.protocol.nfbd.TranFileTransferController

import kotlin.jvm.internal.Ref

import org.json.JSONException
import org.json.JSONObject

class BleFileSender(mContext: Context) {
    /**
     * Read and written from GATT callbacks, P2P callbacks and public calls. Comparisons below
     * treat values above 2 as the P2P phase and 1 and 2 as the BLE phase, so any new value must
     * fit those ranges.
     */
    @Volatile
    var state: Int = 0

    /**
     * Cleared on every closeConnection.
     */
    var address: String? = null
    val context = mContext
    /**
     * Bound to the looper of the thread started in init, so every postDelayed timeout and the
     * startTransfer notification run there. It is declared nullable, so each use goes through a
     * safe call.
     */
    val handler: Handler?
    val bluetoothAdapter: BluetoothAdapter?
    val p2pController: WifiP2pConnector?
    var fileInfo: TranFileTransferController.SendFileInfo? = null
    val devices = HashMap<String?, BluetoothDevice?>()
    val p2pListener: P2pListener
    /**
     * Each of these runnables is built in init with this sender and an int code, and is posted to
     * or removed from handler by the methods below.
     */
    val connectTimeoutTask: ConnectRunnable
    /**
     * Removed on every connection state change.
     */
    val retryConnectTask: DeviceTaskRunnable
    val cleanupTask: DeviceNotifyRunnable
    val p2pDisconnectTask: DeviceEventRunnable
    val writeTimeoutTask: DeviceCallbackRunnable
    val sendCleanupTask: DispatchRunnable
    val reconnectTask: ConnectRunnable
    /**
     * When set, a fresh connection is closed instead of used, disconnects are not retried, a
     * pending offer echo is dropped, and a successful descriptor write sends the cancel byte.
     * closeConnection clears it.
     */
    @Volatile
    var aborted: Boolean = false
    /**
     * Set after the notification descriptor write succeeds and cleared by closeConnection.
     */
    @Volatile
    var descriptorEnabled: Boolean = false
    var gatt: BluetoothGatt? = null
    /**
     * Counts reconnects after unexpected disconnects; it goes back to 0 on a successful connect or
     * after the third retry.
     */
    var retryCount: Int = 0
    /**
     * Offer JSON written inside a reliable write. The echo in onCharacteristicWrite must match it
     * exactly before the write is executed, and every failure path sets it back to null.
     */
    var pendingPayload: String? = null
    /**
     * P2P credentials taken from the peer's notification. bssid and channel are assigned only when
     * the reply carries them, so otherwise they keep earlier values.
     */
    var ssid: String? = null
    var password: String? = null
    var bssid: String? = null
    var channel: Int = 0
    /**
     * Tears down the session according to its phase. In the P2P phase it cancels the P2P connect
     * and schedules p2pDisconnectTask after 10000 ms. In the BLE phase it closes GATT, and for
     * eventType 0 it also schedules sendCleanupTask after 500 ms. Event 4 and values above 4 are
     * only logged.
     */
    fun cleanup(eventType: Int) {
        val logMsg = MathTextHelper.formatString(eventType, "Send cleanup ", "mes")
        if (LogConfig.logLevel >= 5) {
            Log.d("obrevoBLE", logMsg)
        }
        // Negative event types take this branch as well.
        if (eventType <= 3) {
            if (state > 2) {
                if (handler?.hasCallbacks(cleanupTask) == true) {
                    handler.removeCallbacks(cleanupTask)
                }
                p2pController?.cancelConnect()
                // GATT is not closed here: once state passed 2, onCharacteristicChanged already
                // closed it. onGroupRemoved removes this delayed task if the group goes away
                // first.
                handler?.postDelayed(this.p2pDisconnectTask, 10000L)
            } else if (state > 0) {
                closeConnection()
                if (eventType == 0) {
                    handler?.postDelayed(this.sendCleanupTask, 500L)
                }
            }
            // Reset for every eventType up to 3, so a state of 3 or 4 is cleared here even though
            // closeConnection would have kept it.
            state = 0
        } else if (eventType == 4) {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "Snd Receive Adapter BT OFF Bypass event")
            }
        } else {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "Snd Receive Unknown Cleanup Event")
            }
        }
    }

    fun closeConnection() {
        val logMsg = MathTextHelper.formatString(state, "closeBleConnect current state : ", "mes")
        if (LogConfig.logLevel >= 5) {
            Log.d("obrevoBLE", logMsg)
        }
        aborted = false
        descriptorEnabled = false
        address = null
        // States 3 and 4 belong to the P2P link, which outlives the GATT link. For example, with
        // state 3 after the credentials arrive, the GATT client is closed but state stays 3.
        if (state < 3) {
            state = 0
            handler?.removeCallbacks(cleanupTask)
        }

        val agent = gatt
        if (agent != null) {
            // The field is set to null after disconnect and close, so later teardown calls skip
            // this block.
            agent.disconnect()
            gatt?.close()
            gatt = null
        }
    }

    /**
     * Wraps a new MessageInfo in a Ref and posts a NotifyRunnable with code 3, so the notification
     * runs on the handler thread rather than in the caller.
     */
    fun startTransfer() {
        val ref = Ref.ObjectRef<TranFileTransferController.MessageInfo>()
        ref.element = TranFileTransferController.MessageInfo(
            null, 0,
            0, null, 10, eventInfo = TranFileTransferController.EventInfo(null, 10, 0)
        )
        handler?.post(NotifyRunnable(this, ref, 3))
    }

    /**
     * connectType only selects the log text: 0 and 1 are logged and other values are not.
     * closeConnection runs first and keeps a state of 3 or 4, so the check that follows still sees
     * the P2P phase and cancels that connect before state is forced to 0.
     */
    fun onConnectTimeout(connectType: Int) {
        if (connectType != 0) {
            if (connectType == 1) {
                if (LogConfig.logLevel >= 1) {
                    Log.e("obrevoBLE", "p2p over le connect timeout")
                }
            }
        } else {
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", "initial ble connect timeout")
            }
        }
        closeConnection()
        if (state > 2) {
            p2pController?.cancelConnect()
        }
        state = 0
    }

    /**
     * Writes the single byte 0xFF (-1 as a signed byte) to the shortUuid3 characteristic. If the
     * characteristic is not found, nothing is written and the link stays open; if the write is
     * refused, the link is closed.
     */
    fun writeTransferCancel(bluetoothGatt: BluetoothGatt?) {
        if (LogConfig.logLevel >= 5) {
            Log.d("obrevoBLE", "writeTransferCancel")
        }
        val characteristicFTSUUID =
            ObrevoBleUtils.findCharacteristic(
                bluetoothGatt,
                BleUuids.shortUuid3
            )
        if (characteristicFTSUUID != null) {
            characteristicFTSUUID.setValue(byteArrayOf(-1))
            if (!bluetoothGatt!!.writeCharacteristic(characteristicFTSUUID)) {
                if (LogConfig.logLevel >= 5) {
                    Log.d("obrevoBLE", "writeCharacteristic fail")
                }
                closeConnection()
            }
        }
    }


    /**
     * Each step starts from the previous callback: connect, discoverServices, reliable write of
     * the offer, echo check, execute, read of a status byte, notification enable, then the peer's
     * credential notification. Most failure branches end in closeConnection.
     */
    val gattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {
        override fun onCharacteristicChanged(
            bluetoothGatt: BluetoothGatt,
            bluetoothGattCharacteristic: BluetoothGattCharacteristic
        ) {
            super.onCharacteristicChanged(bluetoothGatt, bluetoothGattCharacteristic)

            BleDataUtils.logDebug(bluetoothGattCharacteristic.uuid.toString() + "onCharacteristicChanged : ")
            if (bluetoothGattCharacteristic.uuid == BleUuids.shortUuid3) {

                val data = bluetoothGattCharacteristic.value
                val builder = StringBuilder()
                for (b in data) {
                    builder.append(String.format("0x%02X ", b))
                }
                // Longer payloads carry the P2P passphrase, so only single status bytes are dumped
                if (data.size == 1) {
                    BleDataUtils.logDebug(builder.toString())
                }
                // A lone 0xFF is the peer's rejection and ends the session; any other value is
                // decoded with the platform default charset and parsed as JSON.
                if (data.size == 1 && data[0] == 0xff.toByte()) {
                    BleDataUtils.logDebug("PC REJECT")
                    closeConnection()
                } else {
                    try {
                        val jsonTmp = JSONObject(String(data))
                        // The password is masked in a separate copy used only for logging, so
                        // jsonTmp keeps the real value.
                        val logged = JSONObject(jsonTmp.toString())
                        if (logged.has("Pwd")) {
                            logged.put("Pwd", "***")
                        }
                        BleDataUtils.logDebug(logged.toString())

                        ssid = jsonTmp.getString("Ssid")
                        password = jsonTmp.getString("Pwd")
                        // The two port values are read and discarded. A reply that lacks either
                        // one, or holds a non-integer, throws JSONException and never starts P2P.
                        jsonTmp.getInt("FilePort")
                        jsonTmp.getInt("MessagePort")


                        if (!jsonTmp.isNull("Bssid")) {
                            bssid = jsonTmp.getString("Bssid")
                        }

                        if (!jsonTmp.isNull("Chan")) {
                            channel = jsonTmp.getInt("Chan")
                            // Only channels 1 to 14 and 36 to 165 are kept; anything else becomes
                            // 0. For example, Chan 20 becomes 0, Chan 149 stays 149, and Chan 170
                            // becomes 0.
                            if (channel < 1 || (channel in 15..35) || channel > 165) {
                                channel = 0
                                BleDataUtils.logWarn("Invalid Channel number, force set to 0")
                            }
                        }

                        // state is set to 3 before startConnect, so the closeConnection in finally
                        // keeps it and onGroupRemoved can see the pending attempt.
                        state = 3
                        p2pController?.startConnect(ssid, password, bssid, channel, p2pListener)
                    } catch (e: JSONException) {
                        outPutDebugJsonException(e)
                    } finally {
                        closeConnection()
                    }
                }
            }
        }

        override fun onCharacteristicRead(
            bluetoothGatt: BluetoothGatt,
            bluetoothGattCharacteristic: BluetoothGattCharacteristic, status: Int
        ) {
            super.onCharacteristicRead(bluetoothGatt, bluetoothGattCharacteristic, status)
            val logMsg = MathTextHelper.formatString(status, "onCharacteristicRead : ", "mes")
            if (LogConfig.logLevel >= 5) {
                Log.d("obrevoBLE", logMsg)
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Reads of any other characteristic are ignored without closing the link.
                if (bluetoothGattCharacteristic.uuid != BleUuids.shortUuid3) return

                val value = bluetoothGattCharacteristic.value
                val builder = StringBuilder()
                for (b in value) {
                    builder.append(String.format("0x%02X ", b))
                }
                val strbytesToHex = builder.toString()
                if (LogConfig.logLevel >= 5) {
                    Log.d("obrevoBLE", strbytesToHex)
                }
                // 0xF0 is treated as a busy peer and ends the session. Only a single 0x10
                // continues; any other value returns and leaves the link open.
                if (value.size == 1 && value[0] == 0xf0.toByte()) {
                    if (LogConfig.logLevel >= 5) {
                        Log.d("obrevoBLE", "PC BUSY")
                    }
                    closeConnection()
                    return
                }
                if (value.size != 1 || value[0] != 0x10.toByte()) return

                // Turns on local notification delivery, then writes ENABLE_NOTIFICATION_VALUE to
                // the client configuration descriptor, whose result arrives in onDescriptorWrite.
                // If the write is refused, control falls through to closeConnection.
                bluetoothGatt.setCharacteristicNotification(bluetoothGattCharacteristic, true)
                val descriptor =
                    bluetoothGattCharacteristic.getDescriptor(BleUuids.clientConfigUuid)
                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                if (bluetoothGatt.writeDescriptor(descriptor)) return

                if (LogConfig.logLevel >= 5) {
                    Log.d("obrevoBLE", "writeDescriptor fail")
                }
            }
            // Reached on a failed read status or a refused descriptor write.
            closeConnection()
        }

        override fun onCharacteristicWrite(
            bluetoothGatt: BluetoothGatt,
            bluetoothGattCharacteristic: BluetoothGattCharacteristic, status: Int
        ) {
            super.onCharacteristicWrite(bluetoothGatt, bluetoothGattCharacteristic, status)
            val logMsg = MathTextHelper.formatString(status, "onCharacteristicWrite : ", "mes")
            if (LogConfig.logLevel >= 5) {
                Log.d("obrevoBLE", logMsg)
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (bluetoothGattCharacteristic.uuid != BleUuids.shortUuid3) return

                // If a cancel was requested during the offer write, the offer is dropped and the
                // link is closed.
                if (aborted) {
                    pendingPayload = null
                    closeConnection()
                    return
                }

                val strValue = String(bluetoothGattCharacteristic.value)
                // During a reliable write the stack reports the value the peer echoed. Only an
                // exact match with pendingPayload is committed, and writeTimeoutTask is armed for
                // 6000 ms until onReliableWriteCompleted removes it. A mismatch falls through to
                // the cleanup below.
                if (pendingPayload != null && strValue.contentEquals(pendingPayload)) {
                    bluetoothGatt.executeReliableWrite()
                    handler?.postDelayed(writeTimeoutTask, 6000L)
                    if (LogConfig.logLevel >= 5) {
                        Log.d("obrevoBLE", "writeCharacteristic ok")
                    }
                    return
                }
            } else {
                // A failed write status aborts the queued reliable write before the payload is
                // cleared and the link closed.
                bluetoothGatt.abortReliableWrite()
            }

            pendingPayload = null
            closeConnection()
        }

        override fun onConnectionStateChange(
            bluetoothGatt: BluetoothGatt,
            status: Int,
            newState: Int
        ) {
            super.onConnectionStateChange(bluetoothGatt, status, newState)
            val logMsg = "onConnectionStateChange $status -> $newState"
            if (LogConfig.logLevel >= 5) {
                Log.d("obrevoBLE", logMsg)
            }
            if (handler?.hasCallbacks(retryConnectTask) == true) {
                handler.removeCallbacks(retryConnectTask)
            }

            // newState is the new connection state: 2 is connected, 0 is disconnected.
            if (newState == 2) {
                // A connection that completes after aborted was set is not used; it falls through
                // to closeConnection.
                if (!aborted) {
                    state = 2
                    retryCount = 0
                    // startTransfer only posts to the handler thread; the offer exchange itself
                    // begins with service discovery.
                    startTransfer()
                    bluetoothGatt.discoverServices()
                    return
                }
            } else {
                // Intermediate states, and a disconnect reported with status 2, return without any
                // cleanup.
                if (newState != 0 || status == 2) return

                if (LogConfig.logLevel >= 5) {
                    Log.d("obrevoBLE", "retry connect")
                }
                if (!aborted) {
                    val retries = retryCount
                    // If no connection succeeds in between, up to three reconnects are tried, each
                    // 300 ms after the old client is closed: retryCount 0, 1 and 2 post
                    // reconnectTask. The fourth unexpected disconnect resets the counter and
                    // closes. With a null handler, the method returns without closing.
                    if (retries < 3) {
                        val agent = gatt
                        if (agent != null) {
                            agent.disconnect()
                            gatt?.close()
                            gatt = null
                        }
                        retryCount = retries + 1
                        val handler = handler ?: return
                        handler.postDelayed(reconnectTask, 300L)
                        return
                    }
                    retryCount = 0
                }
            }

            // Also reached for aborted sessions, which are never retried.
            closeConnection()
        }

        override fun onDescriptorRead(
            bluetoothGatt: BluetoothGatt,
            bluetoothGattDescriptor: BluetoothGattDescriptor, status: Int
        ) {
            super.onDescriptorRead(bluetoothGatt, bluetoothGattDescriptor, status)
            if (LogConfig.logLevel >= 5) {
                Log.d("obrevoBLE", "onDescriptorRead")
            }
        }

        override fun onDescriptorWrite(
            bluetoothGatt: BluetoothGatt,
            bluetoothGattDescriptor: BluetoothGattDescriptor, status: Int
        ) {
            super.onDescriptorWrite(bluetoothGatt, bluetoothGattDescriptor, status)
            if (LogConfig.logLevel >= 5) {
                Log.d("obrevoBLE", "onDescriptorWrite")
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Without aborted nothing more is sent; the next step is the peer's notification,
                // handled in onCharacteristicChanged.
                descriptorEnabled = true
                if (aborted) {
                    writeTransferCancel(bluetoothGatt)
                }
            } else {
                closeConnection()
            }
        }

        override fun onMtuChanged(
            bluetoothGatt: BluetoothGatt,
            mtu: Int, status: Int
        ) {
            super.onMtuChanged(bluetoothGatt, mtu, status)

            val logMsg = MathTextHelper.formatString(status, "onMtuChanged : ", "mes")
            if (LogConfig.logLevel >= 5) {
                Log.d("obrevoBLE", logMsg)
            }
            // Service discovery starts on every MTU result, whatever its status, so the offer
            // exchange proceeds as it does after a plain connect.
            bluetoothGatt.discoverServices()
        }


        override fun onPhyRead(
            bluetoothGatt: BluetoothGatt,
            txPhy: Int,
            rxPhy: Int,
            status: Int
        ) {
            super.onPhyRead(bluetoothGatt, txPhy, rxPhy, status)
            if (LogConfig.logLevel >= 5) {
                Log.d("obrevoBLE", "onPhyRead")
            }
        }

        override fun onPhyUpdate(
            bluetoothGatt: BluetoothGatt,
            txPhy: Int,
            rxPhy: Int,
            status: Int
        ) {
            super.onPhyUpdate(bluetoothGatt, txPhy, rxPhy, status)
            if (LogConfig.logLevel >= 5) {
                Log.d("obrevoBLE", "onPhyUpdate")
            }
        }

        override fun onReadRemoteRssi(
            bluetoothGatt: BluetoothGatt,
            rssi: Int,
            status: Int
        ) {
            super.onReadRemoteRssi(bluetoothGatt, rssi, status)
            if (LogConfig.logLevel >= 5) {
                Log.d("obrevoBLE", "onReadRemoteRssi")
            }
        }

        override fun onReliableWriteCompleted(
            bluetoothGatt: BluetoothGatt,
            status: Int
        ) {
            super.onReliableWriteCompleted(bluetoothGatt, status)
            if (LogConfig.logLevel >= 5) {
                Log.d("obrevoBLE", "writeCharacteristic complete")
            }
            // On success, the 6000 ms write timeout is removed and shortUuid3 is read so that
            // onCharacteristicRead can check the peer's status byte. If the characteristic is not
            // found, nothing more happens and the link stays open.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (LogConfig.logLevel >= 5) {
                    Log.d("obrevoBLE", "writeCharacteristic successfully")
                }
                if (handler?.hasCallbacks(writeTimeoutTask) == true) {
                    handler.removeCallbacks(writeTimeoutTask)
                }

                val characteristic = ObrevoBleUtils.findCharacteristic(
                    bluetoothGatt,
                    BleUuids.shortUuid3
                )

                if (characteristic != null && !bluetoothGatt.readCharacteristic(characteristic)) {
                    if (LogConfig.logLevel >= 5) {
                        Log.d("obrevoBLE", "readCharacteristic failed")
                    }
                    pendingPayload = null
                    closeConnection()
                }

            } else {
                // A failed commit drops the offer and closes the link.
                pendingPayload = null
                closeConnection()
                if (LogConfig.logLevel >= 5) {
                    Log.d("obrevoBLE", "writeCharacteristic result failed")
                }
            }
        }

        override fun onServicesDiscovered(
            bluetoothGatt: BluetoothGatt,
            status: Int
        ) {
            super.onServicesDiscovered(bluetoothGatt, status)
            val logMsg = MathTextHelper.formatString(status, "onServicesDiscovered : ", "mes")
            if (LogConfig.logLevel >= 5) {
                Log.d("obrevoBLE", logMsg)
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // If the characteristic is missing, the method returns without closing the link.
                val characteristic = ObrevoBleUtils.findCharacteristic(
                    bluetoothGatt,
                    BleUuids.shortUuid3
                ) ?: return
                try {
                    val jsonObject = JSONObject()
                    // The offer combines file name, size, count, port and type from fileInfo with
                    // this adapter's name and address. Android's JSONObject.put removes a key
                    // whose value is null, so such fields are left out.
                    jsonObject.put("FileName", fileInfo?.fileName)
                    jsonObject.put("FileSize", fileInfo?.fileSize)
                    jsonObject.put("FileCount", fileInfo?.fileCount)
                    jsonObject.put("Port", fileInfo?.p2pPort)
                    jsonObject.put("DeviceName", bluetoothAdapter?.name)
                    jsonObject.put("DeviceMac", bluetoothAdapter?.address)
                    jsonObject.put("ConnectType", fileInfo?.fileType)
                    pendingPayload = jsonObject.toString()
                    // The write is held until executeReliableWrite, which onCharacteristicWrite
                    // issues only after the echo matches. A write refused here closes the link at
                    // once.
                    bluetoothGatt.beginReliableWrite()
                    characteristic.setValue(pendingPayload)
                    if (!bluetoothGatt.writeCharacteristic(characteristic)) {
                        if (LogConfig.logLevel >= 5) {
                            Log.d("obrevoBLE", "writeCharacteristic failed")
                        }
                        closeConnection()
                    }
                    return
                } catch (e: JSONException) {
                    outPutDebugJsonException(e)
                }
            }

            // Reached on a failed discovery status or a JSONException.
            closeConnection()
        }
    }

    /**
     * Logged at error level whenever LogConfig.logLevel is at least 1.
     */
    private fun outPutDebugJsonException(e: JSONException) {
        val logMsg = e.message + "JSONException"
        if (LogConfig.logLevel >= 1) {
            Log.e("obrevoBLE", logMsg)
        }
    }

    /**
     * Receives WifiP2pConnector results for the attempt started in onCharacteristicChanged. It
     * moves state to 4 on success, and to 0 on error or group removal.
     */
    inner class P2pListener : WifiP2pConnector.P2pCallback {
        override fun onPeersAvailable(wifiP2pDeviceList: WifiP2pDeviceList) {
            for (wifiP2pDevice in wifiP2pDeviceList.deviceList) {
                val logMsg = wifiP2pDevice.deviceAddress + "WIFI_P2P_PEER_CONNECTED: GC Addr:"
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", logMsg)
                }
                val status = wifiP2pDevice.status
                // Only peer status 0 and 3 produce a second log line; every other status is
                // skipped, and nothing here changes state.
                if (status != 0) {
                    if (status != 3) continue
                    if (LogConfig.logLevel < 3) continue

                    Log.i("obrevoBLE", "P2P Peer IDLE")
                } else {
                    if (LogConfig.logLevel < 3) continue

                    Log.i("obrevoBLE", "P2P Peer Connected")
                }
            }
        }

        override fun onGroupRemoved() {
            if (LogConfig.logLevel >= 5) {
                Log.d("obrevoBLE", "P2P Active Dir onDisconnected")
            }

            // While a P2P connection attempt is still pending, the disconnect is ignored
            if (state == 3) {
                // The removal is ignored only when state is 3 and cleanupTask is still queued;
                // otherwise it is processed below.
                if (handler?.hasCallbacks(cleanupTask) == true) {
                    if (LogConfig.logLevel >= 2) {
                        Log.w("obrevoBLE", "P2P Connecting is running, ignore this event")
                    }
                    return
                }
            }
            // The delayed p2pDisconnectTask scheduled by cleanup is removed because the removal
            // itself has arrived.
            if (handler?.hasCallbacks(p2pDisconnectTask) == true) {
                handler.removeCallbacks(p2pDisconnectTask)
            }

            if (handler?.hasCallbacks(cleanupTask) == true) {
                handler.removeCallbacks(cleanupTask)
            }

            // state returns to 0 before ScreenStateService is started with the disconnect action
            // and type extra 1.
            state = 0
            val intent = Intent(context, ScreenStateService::class.java)
            intent.action = "com.obrevo.protocol.nfbd.action.NOTIFY_P2P_DISCONNECT"
            intent.putExtra("com.obrevo.protocol.nfbd.extra.type", 1)
            context.startService(intent)
        }

        override fun onDhcpInfo() {
            if (LogConfig.logLevel >= 5) {
                Log.d("obrevoBLE", "P2P onConnectSuccess")
            }

            // A completed connection moves the P2P phase from 3 to 4 and removes any queued
            // cleanupTask.
            handler?.removeCallbacks(cleanupTask)
            state = 4
        }

        override fun onError() {
            if (LogConfig.logLevel >= 5) {
                Log.d("obrevoBLE", "P2P onConnectFail")
            }
            // A failed attempt returns the sender to idle.
            handler?.removeCallbacks(cleanupTask)
            state = 0
        }
    }

    /**
     * Runs after every property initializer above, including gattCallback. connectTimeoutTask and
     * reconnectTask share the ConnectRunnable type and differ only in their int code.
     */
    init {
        val handlerThread = HandlerThread("TranFileSendControllerHandlerThread")
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        // May be null on a device without Bluetooth, which is why adapter name and address are
        // read through safe calls.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        p2pController = WifiP2pConnector(mContext)
        p2pListener = P2pListener()
        connectTimeoutTask = ConnectRunnable(this, 0)
        retryConnectTask = DeviceTaskRunnable(this, 14)
        cleanupTask = DeviceNotifyRunnable(this, 15)
        p2pDisconnectTask = DeviceEventRunnable(this, 17)
        writeTimeoutTask = DeviceCallbackRunnable(this, 18)
        sendCleanupTask = DispatchRunnable(this, 19)
        reconnectTask = ConnectRunnable(this, 1)
    }

}
