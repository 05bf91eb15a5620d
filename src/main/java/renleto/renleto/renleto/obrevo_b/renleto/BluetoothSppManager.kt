/*
 * Frames, sends and reassembles messages over a Bluetooth RFCOMM link, in a server (device) role
 * or a client (phone) role. sendDataInPackets cuts a payload into frames led by 0xEE with length,
 * function code, control byte and packet index, and handleSendData and finalSendData write them to
 * the role's socket thread, waiting for acknowledgement when asked. analyzeReceivedData joins or
 * splits incoming chunks into whole frames, and onWorkCompleteData decodes them, updates
 * acknowledgement state, reassembles function code 0x70 and calls onPackageReceived. Setup enables
 * Bluetooth first, then listens, or bonds and connects. Queue, acknowledgement and reassembly
 * state sit in the companion and are shared by all instances.
 */
package renleto.renleto.renleto.obrevo_b.renleto

import android.annotation.SuppressLint
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import app.codec.ByteConverter
import app.filetransfer.ClientMessageHandler
import app.filetransfer.ServerMessageHandler
import app.filetransfer.A2dpServiceListener
import app.filetransfer.ServerSocketThread
import app.filetransfer.SppClientThread
import app.ble.message.HugeDataModel
import app.ble.message.SendDataModel
import app.transfer2.ProtocolListener
import ble.dispatch.BleDataUtils
import com.transsion.kolun.kolunscanner.KolunScannerManager
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.ArrayBlockingQueue
import logging.LogConfig
import link.device.connect.ble.spp.HeartbeatLoop
import link.device.connect.ble.spp.ReceiveQueueLoop

/**
 * Subclasses supply onPackageReceived; everything else serves both roles, and isDevice (set true
 * by startSppServer, false by startSppClient) decides which socket thread's output stream
 * finalSendData writes to. deviceAddress is read only by createBondAndConnectDevice to pick
 * targetDevice.
 */
@SuppressLint("MissingPermission")
abstract class BluetoothSppManager(val context: Context, val deviceAddress: String) {
    companion object {
        /**
         * Used both for listenUsingRfcommWithServiceRecord on the server side and for
         * createRfcommSocketToServiceRecord on the client side, so both ends must agree on it.
         */
        val sppUuid: UUID = UUID.fromString("0000FD35-0000-1000-8000-00805f9b34fb")
        /**
         * Header size of every frame: 0xEE marker, length low byte, function code, control byte,
         * packet index. The payload starts at offset 5.
         */
        const val FRAME_HEAD_LENGTH = 5
        /**
         * Frames with this function code are collected in hugeDataBuffer across packets by
         * onWorkCompleteData instead of being delivered one by one.
         */
        const val HUGE_DATA_FUNCTION_CODE = 0x70.toByte()

        //队列
        val messageQueue = ArrayBlockingQueue<Triple<Int, Any, BluetoothSppManager?>>(1000)
        /**
         * Payload cap per frame: sendDataInPackets splits at this size and onWorkCompleteData
         * rejects any frame whose payload is larger. The frame header itself can declare up to 12
         * bits of length (4095).
         */
        var maxPacketDataLength = 15              //package data的最大长度
        var isRunning = false
        /**
         * Shared by every instance, while receiver belongs to one instance;
         * registerBluetoothReceiver returns early while it is set, so only one instance's receiver
         * is registered at a time.
         */
        var isReceiverRegistered = false
        /**
         * true for the server/device role, false for the client/phone role; finalSendData picks
         * the output stream by it.
         */
        var isDevice = false
        /**
         * Acknowledgement state for confirmed sends: handleSendData clears isRemoteReceivedSuccess
         * and polls it, onWorkCompleteData sets it from a response frame, and sendDataInPackets
         * numbers frames from dataPackageIndex.
         */
        val hugeDataModel = HugeDataModel()
        /**
         * Collects payloads of function-code 0x70 frames until a frame without the more-data bit
         * (0x02) arrives.
         */
        val hugeDataBuffer = ArrayList<Byte>()
        var continueSendFunctionCode = 0x00.toByte()
        /**
         * Four bytes copied from payload offsets 2 to 5 of the first 0x70 frame that has the
         * more-data bit; zeroed when the transfer completes.
         */
        var continueSendSizeBytes = byteArrayOf(0x00, 0x00, 0x00, 0x00)
        /**
         * Grows by maxPacketDataLength per non-final 0x70 frame, not by the payload actually
         * received; reset to 0 when the final frame arrives.
         */
        var continueSendReceivedSize = 0
        /**
         * Index of the latest non-final 0x70 frame; 255 (0xFF) is both its start value and its
         * reset value.
         */
        var lastReceivedPackageIndex = 255.toByte()
        /**
         * Guards both the size capture and the buffer clear: while true, a 0x70 frame with index 0
         * does not wipe hugeDataBuffer.
         */
        var isContinueSizeInitialized = false
        /**
         * Cleared by ConnectionGuard.release together with posting the tag-0 queue entry.
         */
        var isSendQueueActive = false
        /**
         * Counted down by ConnectionGuard.release, which acts when it reaches exactly zero.
         */
        var pendingRequestCount: Int = 0

        // Body of the one send-queue thread that a socket connect starts
        fun sendQueue() = ReceiveQueueLoop()

        /**
         * Runs as a companion function with the owning manager passed as thiz, because receive
         * buffering is per instance while the queue is shared. The pair (isLastBufferPackageOk,
         * receiveBuffer) forms a small state machine: true with an empty buffer means no frame is
         * pending, false with bytes means a partial frame waits for more, and any other
         * combination is treated as corrupt and reset. The frame length is rebuilt from byte 1
         * (low 8 bits) plus bits 4 to 7 of byte 3 (bits 8 to 11).
         */
        fun analyzeReceivedData(thiz: BluetoothSppManager, bs: ByteArray) {
            val receivedData = bs.asList()
            BleDataUtils.logInfo("analysisReceiveData:从mArrayBlockingQueue取数据，receiveData.size is ${bs.size}")
            when {
                // An empty chunk changes no state.
                bs.isEmpty() -> {
                    BleDataUtils.logError("receiveData size is 0" )
                }
                bs.isNotEmpty() -> {
                    when {
                        // Idle state: the chunk must itself begin a frame.
                        thiz.isLastBufferPackageOk && thiz.receiveBuffer.isEmpty() -> {
                            // A chunk shorter than the header or without the 0xEE marker is logged
                            // and dropped, leaving the state idle.
                            if (bs.size >= FRAME_HEAD_LENGTH && bs[0] == 0xEE.toByte()) {
                                BleDataUtils.logInfo("analysisReceiveData: 本包是包含welink包头标识且长度至少为5的包，add进mDataBuff")
                                thiz.receiveBuffer.addAll(receivedData)
                                // Example: byte 1 = 0x0A and byte 3 = 0x12 give (1 shl 8) or 10 =
                                // 266 payload bytes, so the whole frame is 271 bytes. Bits 0 to 3
                                // of byte 3 are flags and are masked out.
                                val completeDataLength =
                                    (((thiz.receiveBuffer[3].toInt() and 0xFF and 0x10) shr 4) shl 8) or
                                            (((thiz.receiveBuffer[3].toInt() and 0xFF and 0x20) shr 5) shl 9) or
                                            (((thiz.receiveBuffer[3].toInt() and 0xFF and 0x40) shr 6) shl 10) or
                                            (((thiz.receiveBuffer[3].toInt() and 0xFF and 0x80) shr 7) shl 11) or
                                            (thiz.receiveBuffer[1].toInt() and 0xFF)
                                // Exactly one frame in the chunk: dispatch it and fall through to
                                // the reset below.
                                if (thiz.receiveBuffer.size == completeDataLength + FRAME_HEAD_LENGTH) {
                                    BleDataUtils.logInfo("analysisReceiveData:上一包组装ok了，且mDataBuff没有遗留下一包数据,mDataBuff包大小完整,直接workCompleteData")
                                    thiz.onWorkCompleteData(thiz.receiveBuffer.toList())
                                } else {
                                    // Partial frame: keep the bytes and switch to the waiting
                                    // state; the next chunk is appended in the second branch.
                                    if (thiz.receiveBuffer.size < completeDataLength + FRAME_HEAD_LENGTH) {
                                        BleDataUtils.logInfo("analysisReceiveData: mDataBuff小了，说明接下来的一包还有，等待下一包")
                                        thiz.isLastBufferPackageOk = false
                                        return
                                    }
                                    BleDataUtils.logInfo("analysisReceiveData: mDataBuff大了，说明本包包含了下一包，取走本包应有的大小，留下剩下的给下一包开头，workCompleteData")
                                    // More than one frame: processRemainingData dispatches every
                                    // complete frame at the front and returns how many trailing
                                    // bytes form an unfinished frame starting with 0xEE; trailing
                                    // bytes without the marker count as 0 and are discarded.
                                    val remainingLength = thiz.processRemainingData(thiz.receiveBuffer.toByteArray())
                                    // Example: 40 bytes holding a 15-byte frame, a 20-byte frame
                                    // and the first 5 bytes of another give remainingLength 5, so
                                    // drop(35) keeps only those last 5 bytes.
                                    if (remainingLength != 0) {
                                        // 保留末尾未组装完的部分，等待下一包
                                        thiz.receiveBuffer = ArrayList(thiz.receiveBuffer.toList()
                                            .drop(thiz.receiveBuffer.size - remainingLength))
                                        thiz.isLastBufferPackageOk = false
                                        return
                                    }
                                }
                                // Reached after a single frame or after every frame in the chunk
                                // was consumed, so the buffer is emptied and the state returns to
                                // idle.
                                thiz.receiveBuffer.clear()
                                thiz.isLastBufferPackageOk = true
                            } else {
                                BleDataUtils.logError("analysisReceiveData:标识和包不对， 上一包组装ok了，且mDataBuff没有遗留下一包的数据，本receiveData.size 应该至少为5且有welink标识，但实际大小：${bs.size}, 首标识：${bs[0].toInt()}")
                            }
                        }
                        // Waiting state: the new chunk continues the pending frame.
                        !thiz.isLastBufferPackageOk && thiz.receiveBuffer.isNotEmpty() -> {
                            //上一包没组装完，mDataBuff.size add datalist 后mDataBuff大小依然不够或者mDataBuff大小刚好，继续
                            if ((thiz.receiveBuffer.size + receivedData.size) >= FRAME_HEAD_LENGTH && thiz.receiveBuffer[0] == 0xEE.toByte()) {
                                BleDataUtils.logInfo("analysisReceiveData: 上一包没组装完，mDataBuff.size is " + "${thiz.receiveBuffer.size}" + " 本包继续add进mDataBuff")
                                thiz.receiveBuffer.addAll(receivedData)
                                val completeDataLength =
                                    (((thiz.receiveBuffer[3].toInt() and 0xFF and 0x10) shr 4) shl 8) or
                                            (((thiz.receiveBuffer[3].toInt() and 0xFF and 0x20) shr 5) shl 9) or
                                            (((thiz.receiveBuffer[3].toInt() and 0xFF and 0x40) shr 6) shl 10) or
                                            (((thiz.receiveBuffer[3].toInt() and 0xFF and 0x80) shr 7) shl 11) or
                                            (thiz.receiveBuffer[1].toInt() and 0xFF)
                                BleDataUtils.logInfo("$completeDataLength + $FRAME_HEAD_LENGTH is ${completeDataLength + FRAME_HEAD_LENGTH}")
                                BleDataUtils.logInfo("analysisReceiveData: 上一包没组装完，mDataBuff.size add datalist 后mDataBuff大小是 ${thiz.receiveBuffer.size}")
                                when {
                                    // Frame complete: dispatch it and go idle.
                                    thiz.receiveBuffer.size == completeDataLength + FRAME_HEAD_LENGTH -> {
                                        BleDataUtils.logInfo("analysisReceiveData: 2 mDataBuff大小刚好，直接workCompleteData")
                                        thiz.isLastBufferPackageOk = true
                                        thiz.onWorkCompleteData(thiz.receiveBuffer.toList())
                                        thiz.receiveBuffer.clear()
                                    }

                                    // Only the first frame is dispatched here; the rest stays in
                                    // receiveBuffer in the waiting state and is examined again
                                    // when the next chunk arrives. If that rest does not start
                                    // with 0xEE, the next chunk lands in the discard branch and
                                    // both are dropped.
                                    thiz.receiveBuffer.size > completeDataLength + FRAME_HEAD_LENGTH -> {
                                        BleDataUtils.logInfo("analysisReceiveData: 2 mDataBuff大于一个完整包，说明下一包还有，先取走一个完整的workCompleteData, 取走的大小是： ${completeDataLength + FRAME_HEAD_LENGTH} ")
                                        thiz.onWorkCompleteData(
                                            thiz.receiveBuffer.toList()
                                                .take(completeDataLength + FRAME_HEAD_LENGTH)
                                        )
                                        thiz.receiveBuffer = ArrayList(thiz.receiveBuffer.toList()
                                            .drop(completeDataLength + FRAME_HEAD_LENGTH))
                                        BleDataUtils.logInfo("analysisReceiveData: 2 mDataBuff大于一个完整包，说明下一包还有，先取走一个完整的workCompleteData, 取走后mDataBuff大小是 ${thiz.receiveBuffer.size}")
                                        thiz.isLastBufferPackageOk = false
                                    }

                                    thiz.receiveBuffer.size < completeDataLength + FRAME_HEAD_LENGTH -> {
                                        BleDataUtils.logInfo("analysisReceiveData: 2 mDataBuff小了，说明接下来的一包还有，等待下一包")
                                        thiz.isLastBufferPackageOk = false
                                    }
                                }
                            } else if ((thiz.receiveBuffer.size + receivedData.size) < FRAME_HEAD_LENGTH && thiz.receiveBuffer[0] == 0xEE.toByte()) {
                                //上一包没组装完，mDataBuff.size add datalist 后mDataBuff大小依然不够
                                BleDataUtils.logInfo("analysisReceiveData: 3 mDataBuff小了，先add in mDataBuff，同时说明接下来的一包还有，等待下一包")
                                // The header is still incomplete, so the length cannot be read
                                // yet; the bytes are only appended.
                                thiz.receiveBuffer.addAll(receivedData)
                                thiz.isLastBufferPackageOk = false
                            } else {
                                // The pending bytes do not start with the 0xEE marker: both the
                                // buffer and this chunk are discarded and the state returns to
                                // idle.
                                BleDataUtils.logInfo("analysisReceiveData: 2 要么mDataBuff.size不对:${thiz.receiveBuffer.size}，要么mDataBuff[0]:${thiz.receiveBuffer[0].toInt()}不是welink标识，直接报错且将mDataBuff置空扔掉此包")
                                thiz.receiveBuffer.clear()
                                thiz.isLastBufferPackageOk = true
                            }
                        }
                        else -> {
                            // Inconsistent state (idle flag with leftover bytes, or waiting flag
                            // with an empty buffer): reset and drop this chunk.
                            BleDataUtils.logInfo("analysisReceiveData: 2 mIsLastBuffPackageOk " + "${thiz.isLastBufferPackageOk}" + " 和 mDataBuff.size不对:${thiz.receiveBuffer.size}，直接报错且将mDataBuff置空扔掉此包")
                            thiz.receiveBuffer.clear()
                            thiz.isLastBufferPackageOk = true
                        }
                    }
                }
            }
        }
    }
    /**
     * Set false here when Bluetooth turns off or the target's ACL link drops; every send path
     * checks it before writing.
     */
    var isSocketConnected = false
    /**
     * Handed to the socket thread constructors at start time, so setPacketSize must run before
     * startSppServer or connectClient to take effect.
     */
    var packetSize = 0                    //预设值
        private set
    var isPacketSizeSet = false                   //预设值
    var storePath: String? = null
    //公用
    val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    var isReconnecting = false
    var callback: ProtocolListener? = null
    /**
     * Updated after each successful client-side write in finalSendData.
     */
    var lastSendTime = 0L
    /**
     * Created by registerBluetoothReceiver and cleared by unregisterBluetoothReceiver.
     */
    var receiver: BroadcastReceiver? = null

    //接收数据缓存
    var receiveBuffer = ArrayList<Byte>()
    /**
     * true only while receiveBuffer holds no partial frame.
     */
    var isLastBufferPackageOk = true

    //server
    var serverSocket: BluetoothServerSocket? = null
    var serverThread: ServerSocketThread? = null
    /**
     * Passed to ServerSocketThread when the server starts.
     */
    val clientProfileCallback: ServerMessageHandler = ServerMessageHandler(this)

    //client
    var clientProfileProxy: BluetoothA2dp? = null
    var clientSocket: BluetoothSocket? = null
    var clientThread: SppClientThread? = null
    /**
     * Passed to SppClientThread in connectClient.
     */
    val clientProfileCAllback: ClientMessageHandler = ClientMessageHandler(this)
    var targetDevice: BluetoothDevice? = null
    /**
     * Set by reconnectClientSocket once it acts on the target device; while false, an
     * ACL_CONNECTED broadcast triggers a connect attempt.
     */
    var isClientConnectRequested = false
    /**
     * Passed to getProfileProxy for the A2DP profile in startSppClient.
     */
    val profileListener: A2dpServiceListener = A2dpServiceListener(this)
    /**
     * Called from onWorkCompleteData once per delivered message. hasResponse receives control bit
     * 0x02 (more frames follow) and isNeedResponseConfirm receives bit 0x04; data is the payload
     * without the 5-byte header, or the whole reassembled buffer for function code 0x70. For 0x70
     * it is called only on the final frame, so hasResponse is then false.
     */
    abstract fun onPackageReceived(
        functionCode: Byte,
        packageIndex: Int,
        hasResponse: Boolean,
        isNeedResponseConfirm: Boolean,
        data: List<Byte>
    )

    // Body of the heartbeat thread that a socket connect starts
    fun reconnection() = HeartbeatLoop(this)()

    /**
     * Posts a SendDataModel under tag 1 with this manager attached, so the queue consumer knows
     * which instance sends it. ArrayBlockingQueue.add throws IllegalStateException instead of
     * waiting when all 1000 slots are full.
     */
    fun enqueueSendData(funcCode: Byte, isExtra: Boolean, data: ByteArray) {
        val model = SendDataModel(
            funcCode, isExtra, false, data,
        )
        messageQueue.add(Triple(1, model, this))
    }
    /**
     * Cuts sendArray into frames of at most maxPacketDataLength payload bytes and sends them in
     * order through handleSendData. Every frame but the last sets control bit 0x02; the last
     * clears it. Example with 40 bytes and a cap of 15: two 15-byte frames with bit 0x02, then a
     * 10-byte frame without it. When hugeDataModel's function code equals funcCode, frame
     * numbering follows hugeDataModel.dataPackageIndex, sending stops once the remote has not
     * confirmed the previous frame, and progress goes to callback.onStatusByte.
     */
    fun sendDataInPackets(sendDataModel: SendDataModel) {
        var packetIndex = 0
        var remainingData: MutableList<Byte> = sendDataModel.sendArray.toMutableList()
        // Bit 0 marks a response-confirm packet and bit 2 asks the peer to confirm; bits 1 and 4
        // to 7 are rewritten for every frame below, so nothing carries over between frames.
        var controlByte: Byte = ((if (sendDataModel.isResponseConfirmPacket) 0x01 else 0x00) or
                if (sendDataModel.isNeedResponseConfirm) 0x04 else 0x00).toByte()
        val isNeedResponseConfirm = sendDataModel.isNeedResponseConfirm
        val funcCode = sendDataModel.funcCode
        val hugeModel = hugeDataModel
        val packetBuffer = ArrayList<Byte>()

        // Strictly greater, so a payload of exactly maxPacketDataLength bytes, or an empty one,
        // goes out as a single final frame.
        while (remainingData.toByteArray().size > maxPacketDataLength) {
            // Checked before each full frame, so a dropped connection ends the send without
            // writing the tail.
            if (!isSocketConnected) {
                if (LogConfig.logLevel >= 1) {
                    Log.e("obrevoBLE", "Error: sendDataTruly: GattConnect is $isSocketConnected, stop send data")
                }
                return
            }
            if ((hugeModel.funcCode.toInt() and 0xFF) == funcCode.toInt()) {
                if (!hugeModel.isRemoteReceivedSuccess) {
                    if (LogConfig.logLevel >= 1) {
                        Log.e("obrevoBLE", "Error: sendDataTruly: the remote received failed, so stop send!!!")
                    }
                    return
                }
                // Continues after the index recorded for the last confirmed frame, wrapping 255 to
                // 0.
                packetIndex = (if (hugeModel.dataPackageIndex == 255) 0 else hugeModel.dataPackageIndex + 1)
                hugeModel.dataPackageIndex = packetIndex
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "SendDataTruly: packetIndex: $packetIndex")
                }
            }
            packetBuffer.apply {
                add(0xEE.toByte())
                // Length low byte; the decoder in analyzeReceivedData reads it from byte 1.
                add(ByteConverter.intToBytes(maxPacketDataLength, 2)[1])
                add(funcCode.toByte())
                // The low four bits of the other length byte go into bits 4 to 7 of the control
                // byte, where the receiver rebuilds length bits 8 to 11.
                val firstVal = (ByteConverter.intToBytes(maxPacketDataLength, 2)[0].toInt() and 0x01) shr 0
                val secondVal = (ByteConverter.intToBytes(maxPacketDataLength, 2)[0].toInt() and 0x02) shr 1
                val thirdVal = (ByteConverter.intToBytes(maxPacketDataLength, 2)[0].toInt() and 0x04) shr 2
                val fourthVal = (ByteConverter.intToBytes(maxPacketDataLength, 2)[0].toInt() and 0x08) shr 3
                if (firstVal == 1) controlByte = (controlByte.toInt() and (0x10.inv()) or 0x10).toByte() else controlByte = (controlByte.toInt() and 0x10.inv() or 0x00).toByte()
                if (secondVal == 1) controlByte = (controlByte.toInt() and 0x20.inv() or 0x20).toByte() else controlByte = (controlByte.toInt() and 0x20.inv() or 0x00).toByte()
                if (thirdVal == 1) controlByte = (controlByte.toInt() and 0x40.inv() or 0x40).toByte() else controlByte = (controlByte.toInt() and 0x40.inv() or 0x00).toByte()
                if (fourthVal == 1) controlByte = (controlByte.toInt() and 0x80.inv() or 0x80).toByte() else controlByte = (controlByte.toInt() and 0x80.inv() or 0x00).toByte()
                // Bit 0x02 marks that more frames of this message follow.
                controlByte = (controlByte.toInt() and 0x02.inv() or 0x02).toByte()
                add(controlByte.toByte())
                add(packetIndex.toByte())
                addAll(remainingData.take(maxPacketDataLength))
            }
            // Passes isNeedResponseConfirm, so frames that request confirmation are repeated until
            // acknowledged or out of attempts.
            handleSendData(isNeedResponseConfirm, packetBuffer.toByteArray())
            remainingData = remainingData.drop(maxPacketDataLength).toMutableList()

            // Progress is counted only while the remote keeps confirming; percentSent comes from
            // dataSendOffset against that offset plus the bytes still left.
            if ((hugeModel.funcCode.toInt() and 0xFF) == funcCode.toInt() && hugeModel.isRemoteReceivedSuccess) {
                hugeModel.dataSendOffset += maxPacketDataLength
                val percentSent = ((hugeModel.dataSendOffset /
                        (hugeModel.dataSendOffset + remainingData.toByteArray().size)) * 100).toInt()
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "SendDataTruly: the sent data's percent is ================$percentSent%==================\nmHugeDataModel.dataSendOffset: ${hugeModel.dataSendOffset}")
                }
                callback?.onStatusByte(funcCode, percentSent)
            }
            // Local count used outside hugeDataModel mode; in that mode the next pass overwrites
            // it from dataPackageIndex.
            packetIndex = if (packetIndex == 255) 0 else packetIndex + 1
            packetBuffer.clear()
        }

        // Same confirmation gate as in the loop, applied before the final frame.
        if ((hugeModel.funcCode.toInt() and 0xFF) == funcCode.toInt()) {
            if (!hugeModel.isRemoteReceivedSuccess) {
                if (LogConfig.logLevel >= 1) {
                    Log.e("obrevoBLE", "Error: sendDataTruly: the remote received failed, so stop send!!!")
                }
                return
            }
            packetIndex = if (hugeModel.dataPackageIndex == 255) 0 else hugeModel.dataPackageIndex + 1
            hugeModel.dataPackageIndex = packetIndex
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "SendDataTruly: final data, packetIndex: $packetIndex")
            }
        }

        packetBuffer.apply {
            add(0xEE.toByte())
            // Encodes the real tail length, which is 0 for an empty payload.
            add(ByteConverter.intToBytes(remainingData.toByteArray().size, 2)[1])
            add(funcCode.toByte())
            val firstVal = (ByteConverter.intToBytes(remainingData.toByteArray().size, 2)[0].toInt() and 0x01) shr 0
            val secondVal = (ByteConverter.intToBytes(remainingData.toByteArray().size, 2)[0].toInt() and 0x02) shr 1
            val thirdVal = (ByteConverter.intToBytes(remainingData.toByteArray().size, 2)[0].toInt() and 0x04) shr 2
            val fourthVal = (ByteConverter.intToBytes(remainingData.toByteArray().size, 2)[0].toInt() and 0x08) shr 3
            if (firstVal == 1) controlByte = (controlByte.toInt() and 0x10.inv() or 0x10).toByte() else controlByte = (controlByte.toInt() and 0x10.inv() or 0x00).toByte()
            if (secondVal == 1) controlByte = (controlByte.toInt() and 0x20.inv() or 0x20).toByte() else controlByte = (controlByte.toInt() and 0x20.inv() or 0x00).toByte()
            if (thirdVal == 1) controlByte = (controlByte.toInt() and 0x40.inv() or 0x40).toByte() else controlByte = (controlByte.toInt() and 0x40.inv() or 0x00).toByte()
            if (fourthVal == 1) controlByte = (controlByte.toInt() and 0x80.inv() or 0x80).toByte() else controlByte = (controlByte.toInt() and 0x80.inv() or 0x00).toByte()
            // Clearing 0x02 tells the receiver this is the last frame, which for function code
            // 0x70 triggers delivery of the reassembled buffer.
            controlByte = (controlByte.toInt() and 0x02.inv() or 0x00).toByte()
            add(controlByte.toByte())
            add(packetIndex.toByte())
            addAll(remainingData)
        }
        handleSendData(isNeedResponseConfirm, packetBuffer.toByteArray())

        // After a confirmed final frame, progress is reported as 100 and hugeDataModel is reset
        // for the next transfer.
        if ((hugeModel.funcCode.toInt() and 0xFF) == funcCode.toInt() && hugeModel.isRemoteReceivedSuccess) {
            hugeModel.dataSendOffset += remainingData.toByteArray().size
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "SendDataTruly: the sent data's percent is ================100%==================\nmHugeDataModel.dataSendOffset: ${hugeModel.dataSendOffset}")
            }
            callback?.onStatusByte(funcCode, 100)
            hugeModel.reset()
        }

        packetBuffer.clear()
        remainingData.clear()
    }

    /**
     * The flag, named isExtra here, is the caller's isNeedResponseConfirm. When true, sending is
     * stop-and-wait: isRemoteReceivedSuccess is cleared, the frame is written up to 10 times 50 ms
     * apart, and the loop ends once onWorkCompleteData sets the flag from a matching response.
     * When false, the frame is written once and finalSendData marks it confirmed by itself.
     */
    fun handleSendData(isExtra: Boolean, bs: ByteArray) {
        if (isExtra) {
            hugeDataModel.isRemoteReceivedSuccess = false
            var retryCount = 0
            // retryCount++ < 10 lets values 0 to 9 pass, so at most 10 writes and about 500 ms of
            // waiting.
            while (!hugeDataModel.isRemoteReceivedSuccess && retryCount++ < 10) {
                // From the second write on, bit 0x08 of the control byte is set in place, so every
                // repeat carries it while the first write does not.
                if (retryCount > 1) bs[3] = (bs[3].toInt() or 0x08).toByte()
                finalSendData(isExtra, bs)
                Thread.sleep(50)
            }
            if (hugeDataModel.isRemoteReceivedSuccess) {
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "handleSendData: mHugeDataPackageIndex is ${hugeDataModel.dataPackageIndex}")
                }
                // Records this frame's index so sendDataInPackets numbers the next frame after it.
                hugeDataModel.dataPackageIndex = bs[4].toInt() and 0xFF
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "handleSendData: send success!!!")
                }
            } else {
                // After 10 unconfirmed writes isRemoteReceivedSuccess stays false, and in
                // hugeDataModel mode sendDataInPackets stops before its next frame.
                if (LogConfig.logLevel >= 1) {
                    Log.e("obrevoBLE", "handleSendData: Error: send error by 10 times!!! Now stop send....")
                }
            }
        } else {
            finalSendData(isExtra, bs)
        }
    }

    /**
     * Writes one frame to the server thread's stream in the device role, or through sendToPhone in
     * the client role; a failed or skipped write returns at once. bs must hold at least 5 bytes
     * when isExtra is false, since byte 4 is read as the packet index.
     */
    fun finalSendData(isExtra: Boolean, bs: ByteArray) {
        BleDataUtils.logInfo("finalSendData: mIsDevice is $isDevice ")
        if (isDevice) {
            BleDataUtils.logInfo("finalSendData: Devices: now in finalSendData, send notify to phone, send data is:")
            var isSendSuccess = false
            // Without a connected socket nothing is written and the send counts as failed.
            if (isSocketConnected) {
                val outputStream = serverThread?.outputStream
                try {
                    outputStream?.write(bs)
                    outputStream?.flush()
                    isSendSuccess = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!isSendSuccess) {
                BleDataUtils.logError("finalSendData: Devices: send error!")
                return
            }
            BleDataUtils.logInfo("finalSendData: Devices: send success!")
        } else {
            // Builds a text copy of the bytes for the log only.
            var sendDataText = ""
            for (b in bs) {
                sendDataText += b.toChar().toString()
            }
            BleDataUtils.logInfo("finalSendData: Phone: now in finalSendData, send data to phone, send data is:$sendDataText")
            if (!sendToPhone(bs)) {
                BleDataUtils.logError("finalSendData: Phone: send error!")
                return
            }
            lastSendTime = System.currentTimeMillis()
            BleDataUtils.logInfo("finalSendData: Phone: send success!")
        }
        if (!isSocketConnected) {
            BleDataUtils.logError("finalSendData: Error: send error!!! mIsSocketConnected is $isSocketConnected !")
        } else {
            BleDataUtils.logInfo("finalSendData: local send finish!")
            // Frames that need no confirmation are treated as confirmed at once, so the
            // confirmation state and dataPackageIndex follow every written frame, not only
            // acknowledged ones.
            if (!isExtra) {
                hugeDataModel.isRemoteReceivedSuccess = true
                hugeDataModel.dataPackageIndex = bs[4].toInt() and 0xFF
                BleDataUtils.logInfo("finalSendData: This send package does not need response, mHugeDataModel.dataPackageIndex is ${hugeDataModel.dataPackageIndex}!")
            }
        }
    }

    /**
     * Turns Bluetooth on if needed, waits up to 6 s, then opens an RFCOMM listening socket under
     * sppUuid and starts ServerSocketThread with the chosen storage directory. This is the device
     * role, so isDevice becomes true before the socket is created. An IOException from listening
     * is only printed and leaves serverSocket and serverThread as they were.
     */
    fun startSppServer(fileStorePath: String) {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        var enableSuccess = false
        if (bluetoothAdapter == null) {
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", "mBluetoothAdapter为null，本机可能不支持蓝牙")
            }
        } else {
            val startTime = System.currentTimeMillis()
            /**
             * 打开蓝牙
             */
            if (!bluetoothAdapter.isEnabled) {
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "蓝牙没打开，现在开启蓝牙......")
                }
                // Enabling goes through KolunScannerManager on Android 10 (Q) or later when its
                // assistor version is at least 1; otherwise BluetoothAdapter.enable() is called.
                var isAgent = false
                // Without LogConfig.appContext the assistor check cannot run, so the plain adapter
                // call is used.
                if (LogConfig.appContext == null) {
                    if (LogConfig.logLevel >= 1) {
                        Log.e("obrevoBLE", "mContext is null, please execute InitProtocol.init() first")
                    }
                } else {
                    isAgent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        KolunScannerManager.getInstance().getBleAssistorVersion(LogConfig.appContext!!) >= 1
                    } else {
                        false
                    }
                }
                if (isAgent) {
                    KolunScannerManager.getInstance().enableBluetooth(true)
                } else {
                    bluetoothAdapter.enable()
                }
            }
            // Busy-waits, re-reading the clock, until the adapter reports enabled or 6 whole
            // seconds have passed; an adapter already on skips the loop with duration 0.
            var duration = 0
            while (!bluetoothAdapter.isEnabled && duration < 6) {
                duration = ((System.currentTimeMillis() - startTime) / 1000).toInt()
            }
            // The duration < 6 arm only matters if the adapter was enabled when the loop ended; a
            // 6 s timeout makes both arms false.
            if (bluetoothAdapter.isEnabled || duration < 6) {
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "蓝牙已开启！")
                }
                enableSuccess = true
            } else {
                if (LogConfig.logLevel >= 1) {
                    Log.e("obrevoBLE", "蓝牙开启超过6s，开启超时，退出！")
                }
                enableSuccess = false
            }
        }
        if (!enableSuccess) {
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", "startSppServer: 蓝牙开启超时，退出！")
            }
            return
        }
        // Falls back to the app cache directory when the given path does not exist.
        var pathToUse = fileStorePath
        if (!File(pathToUse).exists()) {
            val defaultPath = context.cacheDir.toString()
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", "Error: startTcpServer: fileStorePath[$pathToUse] not exists, now use default cache path[$defaultPath]!")
            }
            pathToUse = defaultPath
        }
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "启动Spp Server")
        }
        isDevice = true
        try {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "启动FD35 server listenUsingRfcommWithServiceRecord和mBluetoothServerSocketThread")
            }
            // Uses the field adapter, so a null field skips listening and passes a null
            // serverSocket to the thread.
            serverSocket = this.bluetoothAdapter?.listenUsingRfcommWithServiceRecord("obrevoSpp", sppUuid)
            storePath = pathToUse
            // packetSize is read here, at start time.
            serverThread = ServerSocketThread(pathToUse, packetSize, serverSocket, clientProfileCallback)
            serverThread?.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    /**
     * Same Bluetooth enabling as startSppServer, then switches to the client role, registers the
     * broadcast receiver under this instance's lock and asks for the A2DP profile proxy with
     * profileListener. It opens no socket itself; reconnectClientSocket calls it before
     * connectClient when an old socket is replaced.
     */
    fun startSppClient() {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        var enableSuccess = false
        if (bluetoothAdapter == null) {
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", "mBluetoothAdapter为null，本机可能不支持蓝牙")
            }
        } else {
            val startTime = System.currentTimeMillis()
            /**
             * 打开蓝牙
             */
            if (!bluetoothAdapter.isEnabled) {
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "蓝牙没打开，现在开启蓝牙......")
                }
                var isAgent = false
                if (LogConfig.appContext == null) {
                    if (LogConfig.logLevel >= 1) {
                        Log.e("obrevoBLE", "mContext is null, please execute InitProtocol.init() first")
                    }
                } else {
                    isAgent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        KolunScannerManager.getInstance().getBleAssistorVersion(LogConfig.appContext!!) >= 1
                    } else {
                        false
                    }
                }
                if (isAgent) {
                    KolunScannerManager.getInstance().enableBluetooth(true)
                } else {
                    bluetoothAdapter.enable()
                }
            }
            var duration = 0
            while (!bluetoothAdapter.isEnabled && duration < 6) {
                duration = ((System.currentTimeMillis() - startTime) / 1000).toInt()
            }
            if (bluetoothAdapter.isEnabled || duration < 6) {
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "蓝牙已开启！")
                }
                enableSuccess = true
            } else {
                if (LogConfig.logLevel >= 1) {
                    Log.e("obrevoBLE", "蓝牙开启超过6s，开启超时，退出！")
                }
                enableSuccess = false
            }
        }
        if (!enableSuccess) {
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", "startSppClient: 蓝牙开启超时，退出！")
            }
            return
        }

        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "startSppClient：启动Spp Client")
        }
        isDevice = false
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "startSppClient：开始注册蓝牙广播")
        }
        // The lock matches the one in unregisterBluetoothReceiver, so registering and
        // unregistering on one instance do not interleave.
        synchronized(this) {
            registerBluetoothReceiver()
        }
        val adapter = this.bluetoothAdapter
        adapter?.getProfileProxy(context, profileListener, BluetoothProfile.A2DP)
    }
    /**
     * Must be called before the socket threads are created, because they receive packetSize in
     * their constructors.
     */
    fun setPacketSize(size: Int) {
        isPacketSizeSet = true
        packetSize = size
    }
    /**
     * release must be called once per pending request; only the call that brings
     * pendingRequestCount to exactly 0 clears isSendQueueActive and posts a tag-0 entry with a
     * null manager to messageQueue. Calls past zero drive the count negative and post nothing.
     */
    class ConnectionGuard {
        companion object {
            fun release() {
                --pendingRequestCount
                if (pendingRequestCount == 0) {
                    isSendQueueActive = false
                    messageQueue.add(Triple(0, Any(), null))
                }
            }
        }
    }

    /**
     * Resolves deviceAddress to targetDevice, enables Bluetooth, then either connects at once when
     * already bonded or starts pairing. After createBond the connect is left to the ACL_CONNECTED
     * handler of the receiver from registerBluetoothReceiver, which calls reconnectClientSocket
     * while isClientConnectRequested is false; in this class that receiver is registered by
     * startSppClient.
     */
    fun createBondAndConnectDevice(fileStorePath: String) {
        // Uses the field adapter before the null check below, so without an adapter targetDevice
        // stays null; getRemoteDevice throws IllegalArgumentException for a malformed address.
        targetDevice = bluetoothAdapter?.getRemoteDevice(deviceAddress)
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        var isConnected = false
        if (bluetoothAdapter == null) {
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", "mBluetoothAdapter为null，本机可能不支持蓝牙")
            }
        } else {
            val startTime = System.currentTimeMillis()
            /**
             * 打开蓝牙
             */
            if (!bluetoothAdapter.isEnabled) {
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "蓝牙没打开，现在开启蓝牙......")
                }
                var isAgent = false
                if (LogConfig.appContext == null) {
                    if (LogConfig.logLevel >= 1) {
                        Log.e("obrevoBLE", "mContext is null, please execute InitProtocol.init() first")
                    }
                } else {
                    isAgent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        KolunScannerManager.getInstance().getBleAssistorVersion(LogConfig.appContext!!) >= 1
                    } else {
                        false
                    }
                }
                if (isAgent) {
                    KolunScannerManager.getInstance().enableBluetooth(true)
                } else {
                    bluetoothAdapter.enable()
                }
            }
            var duration = 0
            while (!bluetoothAdapter.isEnabled && duration < 6) {
                duration = ((System.currentTimeMillis() - startTime) / 1000).toInt()
            }
            if (bluetoothAdapter.isEnabled || duration < 6) {
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "蓝牙已开启！")
                }
                isConnected = true
            } else {
                if (LogConfig.logLevel >= 1) {
                    Log.e("obrevoBLE", "蓝牙开启超过6s，开启超时，退出！")
                }
                isConnected = false
            }
        }
        if (!isConnected) {
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", "createBondAndConnectDevice: 蓝牙开启超时，退出！")
            }
            return
        }
        // A null targetDevice compares unequal to BOND_BONDED and takes the pairing branch, where
        // createBond is then skipped.
        val isPaired = targetDevice?.bondState ==  BluetoothDevice.BOND_BONDED
        if (isPaired) {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "createBondAndConnectDevice: 该蓝牙设备已配对且已经连接，直接socket建立连接")
            }
            this.reconnectClientSocket(targetDevice, fileStorePath)
        } else {
            val fileStoreDir = if (File(fileStorePath).exists()) {
                fileStorePath
            } else {
                val defaultPath = context.cacheDir.toString()
                if (LogConfig.logLevel >= 1) {
                    Log.e("obrevoBLE", "Error: tcpCliSilentSocketConnectServer: fileStorePath[$fileStorePath] not exists, now use default cache path[$defaultPath]!")
                }
                defaultPath
            }
            // Stored so the ACL_CONNECTED handler can pass it to reconnectClientSocket after
            // pairing.
            storePath = fileStoreDir
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "createBondAndConnectDevice: 该蓝牙设备未配对，现在去配对该设备......")
            }
            targetDevice?.createBond()
        }
    }

    /**
     * Acts only when bluetoothDevice has the same address as targetDevice; two null addresses also
     * compare equal. A socket that exists but is not connected is torn down and rebuilt
     * (stopSppClient, startSppClient, connectClient), a connected one is left alone, and a missing
     * one is created. Each matching call that does not throw sets isClientConnectRequested, which
     * stops the ACL_CONNECTED broadcast from starting another attempt. An IOException from
     * connectClient is only printed.
     */
    fun reconnectClientSocket(bluetoothDevice: BluetoothDevice?, fileStorePath: String) {
        try {
            if (targetDevice?.address == bluetoothDevice?.address) {
                if (clientSocket != null) {
                    if (!clientSocket!!.isConnected) {
                        if (LogConfig.logLevel >= 3) {
                            Log.i("obrevoBLE", "clientSocketConnectServerSocket：客户端socket不为null且未连接,是目标设备，需要重新连接socket")
                        }
                        stopSppClient()
                        startSppClient()
                        connectClient(bluetoothDevice, fileStorePath)
                    } else {
                        if (LogConfig.logLevel >= 3) {
                            Log.i("obrevoBLE", "clientSocketConnectServerSocket：客户端socket不为null且已经连接了,而且是目标设备，无需操作socket")
                        }
                    }
                } else {
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", "clientSocketConnectServerSocket：客户端socket为null现在开始连接socket")
                    }
                    connectClient(bluetoothDevice, fileStorePath)
                }
                isClientConnectRequested = true
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Picks the storage directory, falling back to the cache directory, creates an RFCOMM socket
     * to sppUuid on the given device and starts SppClientThread with it. A null device leaves
     * clientSocket null. packetSize is read at this moment.
     */
    @Throws(IOException::class)
    fun connectClient(bluetoothDevice: BluetoothDevice?, fileStorePath: String) {
        var pathToUse = fileStorePath
        if (!File(pathToUse).exists()) {
            val defaultPath = context.cacheDir.toString()
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", "Error: tcpCliSilentSocketConnectServer: fileStorePath[$pathToUse] not exists, now use default cache path[$defaultPath]!")
            }
            pathToUse = defaultPath
        }
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "cliSocketConnectServer：bluetoothDevice is ${bluetoothDevice?.address}")
        }
        storePath = pathToUse
        clientSocket = bluetoothDevice?.createRfcommSocketToServiceRecord(sppUuid)
        clientThread = SppClientThread(pathToUse, packetSize, clientSocket, clientProfileCAllback)
        clientThread?.start()
    }

    /**
     * Client-role write: returns false when isSocketConnected is false or the write or flush
     * throws, true otherwise.
     */
    fun sendToPhone(data: ByteArray): Boolean {
        if (isSocketConnected) {
            val outputStream = clientThread?.outputStream
            try {
                outputStream?.write(data)
                outputStream?.flush()
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Closes the client thread's streams and the socket, interrupts the read thread and the client
     * thread, drops clientThread and unregisters the receiver. clientSocket keeps its closed
     * instance. The A2DP proxy is closed even when no client thread exists.
     */
    fun stopSppClient() {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "stopSppClient：停止Spp Client")
        }

        if (clientThread != null) {
            try {
                clientThread?.outputStream?.close()
                clientThread?.inputStream?.close()
                clientSocket?.close()
                clientThread?.readThread?.interrupt()
                clientThread?.interrupt()
                clientThread = null
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "stopSppClient：解除注册蓝牙广播")
                }
                // The receiver is only unregistered when a client thread existed.
                unregisterBluetoothReceiver()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                clientThread?.readThread?.interrupt()
                clientThread?.interrupt()
            }
        }
        bluetoothAdapter?.closeProfileProxy(BluetoothProfile.A2DP, clientProfileProxy)
    }
    /**
     * Unregisters only when this instance has a receiver and the shared flag is set, so a second
     * call, or a call on an instance that never registered, does nothing.
     */
    fun unregisterBluetoothReceiver() {
        synchronized(this) {
            receiver?.let {
                if (isReceiverRegistered) {
                    context.unregisterReceiver(it)
                    isReceiverRegistered = false
                    receiver = null
                }
            }
        }
    }

    /**
     * Returns early while any instance holds the shared flag. The receiver turns adapter-off and
     * target ACL-disconnect broadcasts into callback code 101 plus stopSppClient and
     * isSocketConnected = false, and turns an ACL connect into a client connect attempt while none
     * has been requested yet; bond and pairing broadcasts are only logged.
     */
    fun registerBluetoothReceiver() {
        if (isReceiverRegistered) {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "client/server 已经注册了receiver")
            }
            return
        }
        val filter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        }
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                BleDataUtils.logInfo("收到蓝牙广播，蓝牙的状态是${intent.action}")
                if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                    // A missing extra defaults to STATE_OFF, which is handled as Bluetooth being
                    // turned off.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
                    BleDataUtils.logInfo("收到蓝牙状态广播，此时蓝牙的开关状态是$state")
                    if (state == BluetoothAdapter.STATE_OFF) {
                        callback?.onCode(101)
                        stopSppClient()
                        isSocketConnected = false
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED == intent.action) {
                    BleDataUtils.logInfo("收到蓝牙状态广播，已开启蓝牙DISCOVERY")
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == intent.action) {
                    BleDataUtils.logInfo("收到蓝牙状态广播，已关闭蓝牙DISCOVERY")
                } else if (BluetoothDevice.ACTION_ACL_CONNECTED == intent.action) {
                    val bluetoothDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    BleDataUtils.logInfo("收到蓝牙ACL连接广播,bluetoothDevice: $bluetoothDevice")
                    // Any connected device reaches here, but reconnectClientSocket ignores devices
                    // whose address differs from targetDevice.
                    if (!isClientConnectRequested) {
                        BleDataUtils.logInfo("client socket未连接过，现在连接......")
                        // Falls back to the cache directory when no path was recorded by an
                        // earlier start or pairing call.
                        if (storePath == null) {
                            storePath = this@BluetoothSppManager.context.cacheDir.toString()
                        }
                        reconnectClientSocket(bluetoothDevice, storePath!!)
                    }
                } else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED == intent.action) {
                    BleDataUtils.logInfo("收到蓝牙ACL即将断开连接的广播")
                    val bluetoothDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    if (targetDevice?.address == bluetoothDevice?.address) {
                        BleDataUtils.logInfo("目标设备" + bluetoothDevice?.address + "请求断开ACL连接")
                    }
                } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED == intent.action) {
                    try {
                        BleDataUtils.logInfo("收到蓝牙ACL断开连接广播")
                        val bluetoothDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                        // Only the target device's disconnect tears down the client.
                        if (targetDevice?.address == bluetoothDevice?.address) {
                            BleDataUtils.logInfo("目标设备" + bluetoothDevice?.address + "请求断开ACL连接")
                            stopSppClient()
                            callback?.onCode(101)
                            isSocketConnected = false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == intent.action) {
                    BleDataUtils.logInfo("收到蓝牙设备配对状态发生变化广播")
                    val newBondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
                    intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR)
                    BleDataUtils.logInfo("newBondState is $newBondState")
                } else if (BluetoothDevice.ACTION_PAIRING_REQUEST == intent.action) {
                    try {
                        BleDataUtils.logInfo("收到蓝牙配对pin码请求广播")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // The flag is set after registering; the caller in startSppClient holds the instance lock.
        context.registerReceiver(receiver, filter)
        isReceiverRegistered = true
    }

    /**
     * Decodes one whole frame: byte 0 marker, byte 1 plus byte 3 bits 4 to 7 length, byte 2
     * function code, byte 3 bits 0 to 2 flags, byte 4 packet index. A frame whose declared length
     * differs from its payload, or whose payload exceeds maxPacketDataLength, is rejected. Bit 0
     * with at least two payload bytes is read as a response to a confirmed send; function code
     * 0x70 is reassembled across frames; other codes go straight to onPackageReceived.
     */
    fun onWorkCompleteData(data: List<Byte>) {
        var receivedData = data
        var msg = ""
        // Hex dump for the log only.
        for (b in receivedData) {
            msg += String.format("%02x ", b)
        }
        BleDataUtils.logInfo("workCompleteData data is : $msg")

        when {
            receivedData.size < FRAME_HEAD_LENGTH -> {
                BleDataUtils.logError("receiveData's size is wrong, smaller than FRAME_HEAD_LENGTH")
            }
            else -> {
                // Both sides of the marker comparison are signed, so 0xEE matches as -18.
                val packetHeardFlag = receivedData[0].toInt()
                val functionCode = receivedData[2].toInt() and 0xFF
                val isFirst = ((receivedData[3].toInt() and 0x01) shr 0) == 1
                val requestConfirmFlag = ((receivedData[3].toInt() and 0x02) shr 1) == 1
                val responseConfirmFlag = ((receivedData[3].toInt() and 0x04) shr 2) == 1
                val packetIndex = receivedData[4].toInt() and 0xFF
                when(packetHeardFlag) {
                    0xEE.toByte().toInt() -> {
                        val completeDataLength =
                            (((receivedData[3].toInt() and 0xFF and 0x10) shr 4) shl 8) or
                                    (((receivedData[3].toInt() and 0xFF and 0x20) shr 5) shl 9) or
                                    (((receivedData[3].toInt() and 0xFF and 0x40) shr 6) shl 10) or
                                    (((receivedData[3].toInt() and 0xFF and 0x80) shr 7) shl 11) or
                                    (receivedData[1].toInt() and 0xFF)
                        BleDataUtils.logInfo("completeDataLength is $completeDataLength")
                        // Example: with maxPacketDataLength 15, a 25-byte frame declaring 20 bytes
                        // matches its size but is still rejected because 20 > 15.
                        if (completeDataLength != receivedData.size - FRAME_HEAD_LENGTH || receivedData.size - FRAME_HEAD_LENGTH > maxPacketDataLength) {
                            BleDataUtils.logInfo("The length of the data is wrong, packetDataLen is ${receivedData.size - maxPacketDataLength}")
                            // Only when the sender asked for confirmation (bit 2) is a reply
                            // queued: the packet index followed by 1, under the same function
                            // code.
                            if (responseConfirmFlag) {
                                val responseData = byteArrayOf(packetIndex.toByte(), 1)
                                if (LogConfig.logLevel >= 1) {
                                    Log.e("obrevoBLE", "ResponseReceivedError")
                                }
                                enqueueSendData(functionCode.toByte(), true, responseData)
                            }
                        } else {
                            // Bit 0 with at least two payload bytes marks a response: payload byte
                            // 0 is the confirmed packet index and payload byte 1 is 0 on success.
                            if (isFirst && receivedData.size >= FRAME_HEAD_LENGTH + 2) {
                                val responseSuccessPackageIndex = receivedData[FRAME_HEAD_LENGTH].toInt() and 0xFF
                                val respondReceivedSuccess = (receivedData[FRAME_HEAD_LENGTH + 1].toInt() and 0xFF) == 0
                                BleDataUtils.logInfo("responseSuccessPackageIndex is $responseSuccessPackageIndex, respondReceivedSuccess is $respondReceivedSuccess mHugeDataModel.dataPackageIndex is ${hugeDataModel.dataPackageIndex}")
                                // Responses for another function code, or for an index other than
                                // hugeDataModel.dataPackageIndex, leave the confirmation state
                                // untouched.
                                if ((hugeDataModel.funcCode.toInt() and 0xFF) == (functionCode and 0xFF) && responseSuccessPackageIndex == hugeDataModel.dataPackageIndex) {
                                    if (respondReceivedSuccess) {
                                        hugeDataModel.isRemoteReceivedSuccess = true
                                        BleDataUtils.logInfo("Success: in receive : mIsRemoteReceivedSuccess is ${hugeDataModel.isRemoteReceivedSuccess}")
                                    } else {
                                        hugeDataModel.isRemoteReceivedSuccess = false
                                        BleDataUtils.logError("Error: in receive  : mIsRemoteReceivedSuccess is ${hugeDataModel.isRemoteReceivedSuccess}")
                                    }
                                }
                            }
                            // A response frame is still delivered below like any other frame; from
                            // here receivedData is payload only, while data keeps the header.
                            receivedData = receivedData.drop(FRAME_HEAD_LENGTH)
                            if ((functionCode and 0xFF) == (HUGE_DATA_FUNCTION_CODE.toInt() and 0xFF)) {
                                // A frame with index 0 starts a new transfer and clears the
                                // buffer, unless a size was already captured for a transfer in
                                // progress.
                                val receivedBuffer = hugeDataBuffer
                                //存过了不重置了，存过是指如果此包前包最后一个包不是最后一包，mHugeDataBuf会有数据。
                                if (packetIndex == 0 && !isContinueSizeInitialized) {
                                    BleDataUtils.logInfo("没存过，重置mHugeDataBuf！！！")
                                    receivedBuffer.clear()
                                }
                                //not final data
                                if (requestConfirmFlag) {
                                    // Bit 0x02 means more frames follow: remember the function
                                    // code and the first frame's size bytes, count the frame and
                                    // append its payload without delivering.
                                    continueSendFunctionCode = functionCode.toByte()
                                    // data still includes the 5-byte header, so data[7] to
                                    // data[10] are payload bytes 2 to 5; the frame needs at least
                                    // 11 bytes.
                                    if (!isContinueSizeInitialized && data.size > 10) {
                                        continueSendSizeBytes = byteArrayOf(
                                            data[7],
                                            data[8],
                                            data[9],
                                            data[10]
                                        )
                                        BleDataUtils.logDebug("========in mContinueSendwholePackageSizeByteArray===========")
                                        isContinueSizeInitialized = true
                                    }
                                    // Adds the full cap even when this frame carried less.
                                    continueSendReceivedSize += maxPacketDataLength
                                    lastReceivedPackageIndex = packetIndex.toByte()
                                    receivedBuffer.addAll(receivedData)
                                } else {
                                    // Final frame: the whole buffer is delivered once and all
                                    // reassembly state goes back to its start values.
                                    receivedBuffer.addAll(receivedData)
                                    onPackageReceived(
                                        functionCode.toByte(),
                                        packetIndex,
                                        requestConfirmFlag,
                                        responseConfirmFlag,
                                        receivedBuffer.toList()
                                    )
                                    continueSendFunctionCode = 0x00
                                    BleDataUtils.logInfo("mContinueSendwholePackageSizeByteArray size is ${continueSendSizeBytes.size}")
                                    continueSendSizeBytes[0] = 0x00
                                    continueSendSizeBytes[1] = 0x00
                                    continueSendSizeBytes[2] = 0x00
                                    continueSendSizeBytes[3] = 0x00
                                    continueSendReceivedSize = 0
                                    lastReceivedPackageIndex = 0xff.toByte()
                                    isContinueSizeInitialized = false
                                    receivedBuffer.clear()
                                    BleDataUtils.logInfo("====final====in received finish ,now reset the ============\nmContinueSendfunctionCode is ${continueSendFunctionCode.toInt()} \nmContinueSendreceivedPackageSize is $continueSendReceivedSize \nmContinueSendlastReceivedPackageIndex is ${lastReceivedPackageIndex.toInt()}")
                                    BleDataUtils.logInfo("The  mContinueSendwholePackageSizeByteArray is : ")
                                }
                            } else {
                                // Other function codes deliver the bare payload of this single
                                // frame.
                                onPackageReceived(functionCode.toByte(), packetIndex, requestConfirmFlag, responseConfirmFlag, receivedData)
                            }
                        }
                    }
                    else -> {
                        BleDataUtils.logError("This is not our packet, packetHeardFlag is $packetHeardFlag")
                    }
                }
            }
        }
    }
    /**
     * Consumes complete frames from the front of data, dispatching each to onWorkCompleteData with
     * a 30 ms pause, and recurses on the rest. Returns the length of an unfinished trailing frame
     * that starts with 0xEE, or 0 when nothing is left or the rest lacks the marker and is
     * dropped. Example: 20 bytes made of a frame declaring 10 payload bytes and 5 bytes of a frame
     * declaring 8 dispatch the first 15 and return 5, since 8 + 5 > 5.
     */
    fun processRemainingData(data: ByteArray): Int {
        if (data.isEmpty()) return 0

        return when {
            data.size >= FRAME_HEAD_LENGTH && data[0] == 0xEE.toByte() -> {
                val completeDataLength = (((data[3].toInt() and 0xFF and 0x10) shr 4) shl 8) or
                        (((data[3].toInt() and 0xFF and 0x20) shr 5) shl 9) or
                        (((data[3].toInt() and 0xFF and 0x40) shr 6) shl 10) or
                        (((data[3].toInt() and 0xFF and 0x80) shr 7) shl 11) or
                        (data[1].toInt() and 0xFF)

                // Recursion depth grows by one for each complete frame in data.
                if (completeDataLength + FRAME_HEAD_LENGTH <= data.size) {
                    onWorkCompleteData(data.toList().take(completeDataLength + FRAME_HEAD_LENGTH))
                    Thread.sleep(30)
                    processRemainingData(data.toList().drop(completeDataLength + FRAME_HEAD_LENGTH).toByteArray())
                } else {
                    data.size
                }
            }

            // Fewer than 5 bytes with the marker: the length cannot be read yet, so all of them
            // are kept.
            data[0] == 0xEE.toByte() -> data.size
            else -> 0
        }
    }

}
