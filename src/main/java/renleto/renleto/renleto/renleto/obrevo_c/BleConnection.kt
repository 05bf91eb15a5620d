/*
 * Runs one link of the frame protocol in either GATT role. As a client it connects to
 * deviceAddress, discovers services, optionally negotiates the MTU and then enables notifications;
 * a successful descriptor write starts the shared messageLoop thread. As a server,
 * gattServerCallback tracks the peer and starts the same loop when the peer writes a descriptor.
 * sendCommand only puts work on the companion's messageQueue. sendData cuts a model into frames
 * for writeFrame, which notifies the peer in the server role and writes the characteristic
 * otherwise. Incoming frames from notifications or write requests pass through onFrameReceived.
 */
package renleto.renleto.renleto.renleto.obrevo_c

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattServer
import android.bluetooth.BluetoothGattServerCallback
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.util.Log
import app.ble.message.HugeDataModel
import app.ble.message.SendDataModel
import app.p2p.BleUuids
import app.transfer2.GattServerCallback
import ble.dispatch.BleDataUtils
import ble.sdk.core.link.connection.messageLoop
import java.util.UUID
import java.util.concurrent.ArrayBlockingQueue
import logging.LogConfig

/**
 * GATT client side of the welink frame protocol, the BLE counterpart of BluetoothSppManager.
 * A frame is 0xEE, the low byte of the data length, the function code, a control byte (bit 0 ack,
 * bit 1 more frames follow, bit 2 ack wanted, bits 4-7 the high length bits) and the frame index,
 * then the data. Frames go out on the one characteristic of the service and come back as its
 * notifications.
 */
@SuppressLint("MissingPermission")
abstract class BleConnection(val mContext: Context, val deviceAddress: String) {
    /**
     * Companion state is shared by every connection in the process: one queue, one ack model and
     * one isRunning flag.
     */
    companion object {
        val serviceUuid: UUID = BleUuids.serviceUuid
        val characteristicUuid: UUID = BleUuids.shortUuid2
        val descriptorUuid: UUID = BleUuids.clientConfigUuid
        /**
         * Marker, low length byte, function code, control and index; the data follows.
         */
        const val FRAME_HEAD_LENGTH = 5

        // 1: send a SendDataModel through the connection, 2: write raw bytes to it
        val messageQueue = ArrayBlockingQueue<Triple<Int, Any, BleConnection?>>(1000)
        /**
         * Only ever set to true in this class, so these callbacks start the loop thread at most
         * once per process.
         */
        var isRunning = false
        var serverStarted = false
        /**
         * Ack frames are matched against its funcCode and dataPackageIndex, and their status byte
         * sets its isRemoteReceivedSuccess.
         */
        val hugeDataModel = HugeDataModel()

        /**
         * Skips framing: the bytes go out exactly as given.
         */
        fun writeBytes(connection: BleConnection, bytes: ByteArray) {
            connection.writeFrame(bytes)
        }
    }

    var callback: GattServerCallback? = null
    var isDebugMode = false
    var isGattConnected = false
    var isMtuRequested = false
    var isDescriptorWriteStatus = false
    var requestMtu = false
    /**
     * Requested only when requestMtu is set; 23 is the default ATT MTU.
     */
    var mtu = 23
    /**
     * 23 minus 3 bytes of ATT header minus the 5-byte frame head gives 15; both onMtuChanged
     * callbacks recompute it.
     */
    var maxPacketDataLength = 15
    var gatt: BluetoothGatt? = null

    // Server side (the TV role): the peer connects to the service opened here, writes its frames to
    // the characteristic and takes this side's frames as notifications
    var gattServer: BluetoothGattServer? = null
    var serverDevice: BluetoothDevice? = null

    /**
     * The third argument is true when control bit 1 (more frames follow) is set, and the fourth
     * when bit 2 (ack wanted) is set.
     */
    abstract fun onDataReceived(functionCode: Byte, subIndex: Int, isLast: Boolean, isAck: Boolean, data: List<Byte>)

    /**
     * True means only that connectGatt returned a handle; the link comes up later in gattCallback,
     * and the LE transport is forced.
     */
    fun connect(): Boolean {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            BleDataUtils.logError("connect: no bluetooth adapter or bad address $deviceAddress")
            return false
        }
        val device: BluetoothDevice = adapter.getRemoteDevice(deviceAddress)
        gatt = device.connectGatt(mContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
        return gatt != null
    }

    /**
     * Resetting the flags makes the next connect repeat discovery, MTU and descriptor steps.
     */
    fun disconnectGatt() {
        gatt?.disconnect()
        gatt?.close()
        gatt = null
        isGattConnected = false
        isMtuRequested = false
        isDescriptorWriteStatus = false
    }

    fun sendCommand(functionCode: Byte, isHeader: Boolean, data: ByteArray) {
        messageQueue.add(Triple(1, SendDataModel(functionCode, isHeader, false, data), this))
    }

    // Tells the peer that the frame with this index could not be parsed
    fun mResponseReceiveFailst(functionCode: Byte, subIndex: Int) {
        if (LogConfig.logLevel >= 1) {
            Log.e("obrevoBLE", "ResponseReceivedError")
        }
        sendCommand(functionCode, true, byteArrayOf(subIndex.toByte(), 1))
    }

    // Splits the model into frames of at most maxPacketDataLength data bytes and writes them
    fun sendData(model: SendDataModel?) {
        // A null model sends nothing.
        model ?: return
        var remaining = model.sendArray.toList()
        var index = 0
        // Being a do-while, an empty sendArray still sends one frame with no data bytes.
        do {
            val chunk = remaining.take(maxPacketDataLength)
            remaining = remaining.drop(maxPacketDataLength)
            var control = (if (model.isResponseConfirmPacket) 0x01 else 0) or (if (model.isNeedResponseConfirm) 0x04 else 0)
            if (remaining.isNotEmpty()) control = control or 0x02
            // For a 300-byte chunk (0x12C), 300 shr 8 is 1, moved into bits 4..7 as 0x10, while
            // the length byte carries 0x2C; the receiver rebuilds 256 + 44. Lengths above 4095 do
            // not fit.
            control = control or (((chunk.size shr 8) and 0x0F) shl 4)
            val frame = ArrayList<Byte>(chunk.size + FRAME_HEAD_LENGTH)
            frame.add(0xEE.toByte())
            frame.add(chunk.size.toByte())
            frame.add(model.funcCode)
            frame.add(control.toByte())
            frame.add(index.toByte())
            frame.addAll(chunk)
            // The first failed write ends the send, and the rest of this model is not written.
            if (!writeFrame(frame.toByteArray())) return
            // Wraps from 255 back to 0 so the index fits one byte.
            index = if (index == 255) 0 else index + 1
        } while (remaining.isNotEmpty())
    }

    /**
     * Returns whether the stack accepted the write or notification, not whether the peer received
     * it.
     */
    fun writeFrame(bytes: ByteArray): Boolean {
        val server = gattServer
        val device = serverDevice
        // The server path is taken only when there is no client handle and a peer is connected.
        if (gatt == null && server != null && device != null) {
            val notified = server.getService(serviceUuid)?.getCharacteristic(characteristicUuid) ?: return false
            notified.value = bytes
            // false asks for a notification rather than an indication.
            return server.notifyCharacteristicChanged(device, notified, false)
        }
        val currentGatt = gatt
        val characteristic = currentGatt?.getService(serviceUuid)?.getCharacteristic(characteristicUuid)
        // The client path needs both the connected flag and a discovered characteristic.
        if (!isGattConnected || characteristic == null) {
            BleDataUtils.logError("writeFrame: GattConnect is $isGattConnected, no characteristic to write")
            return false
        }
        characteristic.value = bytes
        return currentGatt.writeCharacteristic(characteristic)
    }

    // Parses one notified frame; an ack updates the transfer state, anything else goes to onDataReceived
    fun onFrameReceived(frame: ByteArray) {
        // Frames shorter than the head or lacking the 0xEE marker are dropped.
        if (frame.size < FRAME_HEAD_LENGTH || frame[0] != 0xEE.toByte()) {
            BleDataUtils.logError("This is not our packet, size is ${frame.size}")
            return
        }
        val control = frame[3].toInt() and 0xFF
        // With control 0x12 and length byte 0x2C the length is (1 shl 8) or 44 = 300, so the frame
        // must be 305 bytes long.
        val length = ((control shr 4) shl 8) or (frame[1].toInt() and 0xFF)
        // A mismatched frame is only logged; no failure reply is sent from here.
        if (length != frame.size - FRAME_HEAD_LENGTH) {
            BleDataUtils.logError("The length of the data is wrong, length is $length, size is ${frame.size}")
            return
        }
        val functionCode = frame[2]
        val index = frame[4].toInt() and 0xFF
        val data = frame.toList().drop(FRAME_HEAD_LENGTH)
        // In an ack, data byte 0 is the acked index and byte 1 the status, where 0 is success.
        // Acks that do not match the current hugeDataModel are ignored, and acks never reach
        // onDataReceived.
        if (control and 0x01 != 0) {
            if (data.size >= 2 && hugeDataModel.funcCode == functionCode && (data[0].toInt() and 0xFF) == hugeDataModel.dataPackageIndex) {
                hugeDataModel.isRemoteReceivedSuccess = data[1].toInt() == 0
            }
            return
        }
        onDataReceived(functionCode, index, control and 0x02 != 0, control and 0x04 != 0, data)
    }

    val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                isGattConnected = true
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                isGattConnected = false
                isMtuRequested = false
                isDescriptorWriteStatus = false
                callback?.onCode(0)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            // A failed discovery stops the setup here, with no retry.
            if (status != BluetoothGatt.GATT_SUCCESS) return
            // Either path ends in enableNotification, directly or after the MTU reply.
            if (requestMtu) {
                gatt.requestMtu(mtu)
            } else {
                enableNotification(gatt)
            }
        }

        // Notifications are enabled even when the MTU request fails, which keeps the 15-byte
        // default; an MTU of 185 gives 177 data bytes per frame.
        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 3 bytes of ATT header, then the frame head
                maxPacketDataLength = mtu - 3 - FRAME_HEAD_LENGTH
                isMtuRequested = true
            }
            enableNotification(gatt)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            isDescriptorWriteStatus = status == BluetoothGatt.GATT_SUCCESS
            // Without an MTU request, isMtuRequested follows the descriptor result, so it is set
            // once setup finishes either way.
            if (!requestMtu) isMtuRequested = isDescriptorWriteStatus
            if (isDescriptorWriteStatus && !isRunning) {
                isRunning = true
                Thread(messageLoop).start()
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // A change with no value is ignored.
            onFrameReceived(characteristic.value ?: return)
        }
    }

    val gattServerCallback = object : BluetoothGattServerCallback() {
        override fun onConnectionStateChange(device: BluetoothDevice, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Remembered so that writeFrame knows which peer to notify.
                serverDevice = device
                isGattConnected = true
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                serverDevice = null
                isGattConnected = false
                isMtuRequested = false
                isDescriptorWriteStatus = false
                callback?.onCode(0)
            }
        }

        override fun onMtuChanged(device: BluetoothDevice, mtu: Int) {
            // This callback carries no status, so every reported MTU is taken; 185 gives 177.
            maxPacketDataLength = mtu - 3 - FRAME_HEAD_LENGTH
            isMtuRequested = true
        }

        override fun onCharacteristicWriteRequest(
            device: BluetoothDevice, requestId: Int, characteristic: BluetoothGattCharacteristic,
            preparedWrite: Boolean, responseNeeded: Boolean, offset: Int, value: ByteArray?
        ) {
            // The write is acknowledged before parsing, so a malformed frame still gets GATT
            // success. Each request is handled as one whole frame; offset and preparedWrite are
            // not examined.
            if (responseNeeded) gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, null)
            onFrameReceived(value ?: return)
        }

        // The peer subscribing to notifications makes the link ready, as onDescriptorWrite does on the client side
        override fun onDescriptorWriteRequest(
            device: BluetoothDevice, requestId: Int, descriptor: BluetoothGattDescriptor,
            preparedWrite: Boolean, responseNeeded: Boolean, offset: Int, value: ByteArray?
        ) {
            if (responseNeeded) gattServer?.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, null)
            // Any descriptor write, whatever its value, marks the link ready.
            isDescriptorWriteStatus = true
            if (!isRunning) {
                isRunning = true
                Thread(messageLoop).start()
            }
        }
    }

    /**
     * setCharacteristicNotification only enables local delivery; the descriptor write tells the
     * peer to send. A missing service, characteristic or descriptor returns quietly, so
     * onDescriptorWrite never fires and this path never starts the loop.
     */
    private fun enableNotification(gatt: BluetoothGatt) {
        val characteristic = gatt.getService(serviceUuid)?.getCharacteristic(characteristicUuid) ?: return
        gatt.setCharacteristicNotification(characteristic, true)
        val descriptor = characteristic.getDescriptor(descriptorUuid) ?: return
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        gatt.writeDescriptor(descriptor)
    }
}
