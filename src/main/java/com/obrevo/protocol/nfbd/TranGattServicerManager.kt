/*
 * Serves a BLE GATT service and reacts to a connected client. The callback object answers reads
 * and writes on the shortUuid2 and shortUuid3 characteristics and on the client config descriptor,
 * and reports selected requests to callback as numeric codes. A connection event records
 * connectedDevice and looks up both characteristics; descriptor writes keep subscribedDevices and
 * the stored descriptor values current, and a disconnect clears that device's part. notifyClients
 * reads that shared state, so it can send only after a connection and a subscription by the same
 * device. Every response and notification goes through gattServer and is skipped while it is null.
 */
package com.obrevo.protocol.nfbd

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.util.Log
import app.lazy.LazyValue
import app.p2p.BleUuids
import app.transfer2.GattServerCallback
import logging.LogConfig
import org.json.JSONException
import org.json.JSONObject
import java.util.Arrays

class TranGattServicerManager(private val context: Context) {
    companion object : LazyValue<TranGattServicerManager, Context>(::TranGattServicerManager)
    /**
     * Server used for every sendResponse and notify call; each such call is skipped while this is
     * null.
     */
    private var gattServer: BluetoothGattServer? = null
    /**
     * Looked up under shortUuid2 on each connection; notifyClients falls back to it when the
     * active descriptor is not enabled.
     */
    private var passiveCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Looked up under shortUuid3 on each connection; notifyClients prefers it when its config
     * descriptor holds the enable value.
     */
    private var activeCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Most recently connected device; only its characteristic writes raise codes, and it is the
     * sole target of notifyClients. A second connection replaces it.
     */
    private var connectedDevice: BluetoothDevice? = null
    private var started = false
    /**
     * Receives the numeric codes and the deferred shortUuid2 read; while null, those events are
     * dropped.
     */
    private var callback: GattServerCallback? = null
    /**
     * Devices that wrote the enable value to the config descriptor; filled and emptied by
     * descriptor writes and disconnects, and read by descriptor reads and notifyClients.
     */
    val subscribedDevices = mutableSetOf<BluetoothDevice>()

    /**
     * Listener for Bluetooth LE GATT Server Callbacks
     */
    private val gattServerCallback = object : BluetoothGattServerCallback() {
        /**
         * Client is writing to a characteristic
         */
        override fun onCharacteristicWriteRequest(
            device: BluetoothDevice,
            requestId: Int,
            characteristic: BluetoothGattCharacteristic,
            preparedWrite: Boolean,
            responseNeeded: Boolean,
            offset: Int,
            value: ByteArray?
        ) {
            // Only the tracked device's writes are interpreted; writes from any other device still
            // get a response below when one is needed.
            if (device == connectedDevice) {
                val serviceUuid = BleUuids.serviceUuid

                if (BleUuids.shortUuid2 == characteristic.uuid && value != null && value.isNotEmpty()) {
                    // Only the first byte counts, whatever the length: for example [0xFF, 0x01]
                    // reports 502, and any first byte other than 0x00 or 0xFF reports nothing.
                    when (value[0]) {
                        0x00.toByte() -> {
                            callback?.onCode(501)
                        }
                        0xFF.toByte() -> {
                            callback?.onCode(502)
                        }
                    }
                } else if (BleUuids.shortUuid3 == characteristic.uuid && value != null && value.isNotEmpty()) {
                    // A single-byte write is a control code. Anything longer is parsed as UTF-8
                    // JSON, and a malformed payload or a missing key is logged and skipped.
                    if (value.size > 1) {
                        // Bytes are decoded as UTF-8 with invalid sequences replaced, so only the
                        // JSON parse below can reject the payload.
                        val vstr = String(value, Charsets.UTF_8)

                        try {
                        val jsonObject = JSONObject(vstr)

                        val str = jsonObject.toString()
                        // Logs the re-serialized JSON rather than the raw bytes.
                        if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", str)
                        /*文件名称*/
                        val fileName = jsonObject.getString("FileName")
                        /*文件大小*/
                        val fileSize = jsonObject.getInt("FileSize")
                        /*本次传输文件数量*/
                        val fileCount = jsonObject.getInt("FileCount")
                        val port = jsonObject.getInt("Port")
                        //设备名
                        val deviceName = jsonObject.getString("DeviceName")
                        //设备Mac address
                        val deviceMac = jsonObject.getString("DeviceMac")

                        // The address in the payload is compared with the writer's own address; a
                        // match only produces a log line.
                        if (deviceMac == device.address) {
                            if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "Get Remote Device write request successfully")
                        }
                        } catch (e: JSONException) {
                            if (LogConfig.logLevel >= 2) Log.w("obrevoBLE", "Invalid write payload")
                        }
                    } else if (value[0] == 0xFF.toByte()) {
                        // A lone 0xFF reports 503; any other single byte is ignored.
                        callback?.onCode(503)
                    }
                }
            }
            // Replies depend only on the characteristic, not on payload or sender: GATT_SUCCESS
            // with no data for the two known characteristics, GATT_FAILURE for any other.
            if (responseNeeded) {
                when(characteristic.uuid) {
                    BleUuids.shortUuid2 -> gattServer?.sendResponse(
                        device,
                        requestId,
                        BluetoothGatt.GATT_SUCCESS,
                        0, null
                    )
                    BleUuids.shortUuid3 -> gattServer?.sendResponse(
                        device,
                        requestId,
                        BluetoothGatt.GATT_SUCCESS,
                        0, null
                    )
                    else -> {
                        val err = "Invalid Characteristic Write: " + characteristic.uuid
                        if (LogConfig.logLevel >= 2) Log.w("obrevoBLE", err)
                        gattServer?.sendResponse(
                            device,
                            requestId,
                            BluetoothGatt.GATT_FAILURE,
                            0, null
                        )
                    }
                }

            }
        }

        /**
         * Client is writing to a descriptor
         */
        override fun onDescriptorWriteRequest(
            device: BluetoothDevice,
            requestId: Int,
            descriptor: BluetoothGattDescriptor,
            preparedWrite: Boolean,
            responseNeeded: Boolean,
            offset: Int,
            value: ByteArray
        ) {
            // The enable and disable checks compare bytes exactly, so any other value, such as the
            // indication value, changes no subscription.
            if (BleUuids.clientConfigUuid == descriptor.uuid) {
                if (Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, value)) {
                    val logText = "Subscribe device to notifications: " + device
                    if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", logText)
                    subscribedDevices.add(device)
                }
                if (Arrays.equals(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE, value)) {
                    val logText = "Unsubscribe device from notifications: " + device
                    if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", logText)
                    subscribedDevices.remove(device)
                }
                // Any two-byte value is kept on the shared descriptor, which notifyClients later
                // reads; other lengths leave the old value in place.
                if (value.size == 2) {
                    descriptor.value = value
                }
                if (responseNeeded) {
                    gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS,
                        0, null)
                }
            }else {
                if (LogConfig.logLevel >= 2) Log.w("obrevoBLE", "Unknown descriptor write request")
                // Writes to any other descriptor are refused, again only when the client asked for
                // a response.
                if (responseNeeded) {
                    gattServer?.sendResponse(
                        device, requestId, BluetoothGatt.GATT_FAILURE,
                        0, null
                    )
                }
            }
        }

        /**
         * Client is reading from a characteristic
         */
        override fun onCharacteristicReadRequest(
            device: BluetoothDevice,
            requestId: Int,
            offset: Int,
            characteristic: BluetoothGattCharacteristic
        ) {
            // The reply is sent from the lambda handed to callback, only if and when callback runs
            // it; with callback null the read gets no response.
            if (BleUuids.shortUuid2 == characteristic.uuid){
               if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "Passive Remote Read Request")
                callback?.onCharacteristicRead { wp, checkType ->
                    gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS,
                        0, byteArrayOf(0xF0.toByte()))
                    callback?.onCode(505)
                }

            }else if(BleUuids.shortUuid3 == characteristic.uuid) {
               if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "Active Remote Read Reuqest")
                // Replies with the single byte 0x10 and reports 500 after the response is issued.
                gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS,
                    0, byteArrayOf(0x10.toByte()))
                callback?.onCode(500)
            }else {
                val err = "Invalid Characteristic Read: " + characteristic.uuid
                if (LogConfig.logLevel >= 2) Log.w("obrevoBLE", err)
                gattServer?.sendResponse(
                    device, requestId, BluetoothGatt.GATT_FAILURE,
                    0, null)
            }
        }

        /**
         * Client is reading from a descriptor
         */
        override fun onDescriptorReadRequest(
            device: BluetoothDevice,
            requestId: Int,
            offset: Int,
            descriptor: BluetoothGattDescriptor
        ) {
            if (BleUuids.clientConfigUuid == descriptor.uuid) {
                if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "Config descriptor read")
                // Answers per device from subscribedDevices, not from the shared descriptor value,
                // so two clients can read different states.
                val returnValue = if (subscribedDevices.contains(device)) {
                    BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                } else {
                    BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                }
                gattServer?.sendResponse(
                    device, requestId, BluetoothGatt.GATT_SUCCESS,
                    0, returnValue
                )
            } else {
                if (LogConfig.logLevel >= 2) Log.w("obrevoBLE", "Unknown descriptor read request")
                gattServer?.sendResponse(
                    device, requestId, BluetoothGatt.GATT_FAILURE,
                    0, null
                )
            }
        }

        /**
         * Server has been connected/disconnected from a client
         */
        override fun onConnectionStateChange(device: BluetoothDevice, status: Int, newState: Int) {
            // Other states, such as connecting or disconnecting, are ignored.
            when(newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    connectedDevice = device
                    // Both characteristics are looked up again on each connection; if the service
                    // is not on gattServer they become null and notifyClients sends nothing.
                    activeCharacteristic = gattServer?.getService(BleUuids.serviceUuid)?.getCharacteristic(
                        BleUuids.shortUuid3)
                    passiveCharacteristic = gattServer?.getService(BleUuids.serviceUuid)?.getCharacteristic(
                        BleUuids.shortUuid2)

                    val info = "BluetoothDevice CONNECTED: " + device
                    if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", info)
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    val info = "BluetoothDevice DISCONNECTED: " + device
                    if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", info)

                    //Remove device from any active subscriptions
                    val active = activeCharacteristic?.getDescriptor(BleUuids.clientConfigUuid)
                    val passive = passiveCharacteristic?.getDescriptor(BleUuids.clientConfigUuid)
                    // Descriptor values are reset only when the tracked device leaves, so another
                    // device's disconnect does not cancel the tracked client's notifications.
                    if (device == connectedDevice) {
                        active?.value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                        passive?.value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                    }

                    // Code 504 is reported for every disconnect, tracked device or not, before
                    // connectedDevice is cleared.
                    callback?.onCode(504)
                    // Cleared only when the tracked device disconnects.
                    if (device == connectedDevice) connectedDevice = null
                    // Any device's subscription is dropped on disconnect.
                    subscribedDevices.remove(device)
                }
            }
        }

        // Only logs the status and UUID of the added service.
        override fun onServiceAdded(status: Int, service: BluetoothGattService) {
            super.onServiceAdded(status, service)
            val info = "Device: onServiceAdded: " + "status: " + status + ", " + "service: " +
                service.uuid
            if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", info)
        }
    }
    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    private val bluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    /**
     * Sends value to the tracked device only if it is in subscribedDevices and one of the two
     * config descriptors holds the enable value. Example: active descriptor holding disable and
     * passive holding enable sends on passiveCharacteristic; both disabled sends nothing.
     */
    fun notifyClients(value: ByteArray?) {
        val activeDescriptor = activeCharacteristic?.getDescriptor(BleUuids.clientConfigUuid)
        val passiveDescriptor = passiveCharacteristic?.getDescriptor(BleUuids.clientConfigUuid)
        // No tracked device means no notification, even when subscribedDevices is not empty.
        val device = connectedDevice ?: return
        if (subscribedDevices.contains(device)) { //check if this device has subscribed
            val characteristic =
                (if (Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                        activeDescriptor?.value)
                ) {
                    activeCharacteristic
                } else if (Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                        passiveDescriptor?.value)) {
                    passiveCharacteristic
                } else {
                    return
                }) ?: return
            characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
            //Update characteristic and notify client
            characteristic.value = value
            // With confirm set to false this is a notification, not an indication, so the client
            // sends no acknowledgement.
            gattServer?.notifyCharacteristicChanged(device, characteristic, false)
        }
    }
}
