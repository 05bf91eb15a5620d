/*
 * Decodes frames that arrive over a P2pTransport link by function code, hands the results to
 * listener fields or CallbackHolder parsers, and can acknowledge each frame. onDataReceived is the
 * entry point. It masks the code to 0..255, handles fixed layouts inline and sends streamed models
 * through appendFrame. appendFrame enforces frame order and feeds bytes one at a time to
 * deliverFrame until a model is complete. Whether a case marks the frame as dispatched decides the
 * status byte of the reply sent at the end. The class also sends code 119 cast-control payloads
 * and starts a UDP receiver on a background thread, both using state held in the inherited
 * transport.
 */
package app.ble2

import android.app.Application
import android.util.Log
import android.view.KeyEvent
import ble.dispatch.BleDataUtils
import app.codec.ByteConverter
import app.ble.parse.CallbackHolder
import app.ble.parse.FixedSizeModelFactory
import app.ble.parse.ModelFactory
import java.net.SocketException
import logging.LogConfig
import app.ble.message.AppRemindInfoModel
import app.ble.message.CastControlInfo
import app.ble.message.CastControlModel
import app.ble.message.ContinueSendModel
import app.ble.message.P2pInfo
import app.ble.message.TcpMotionEventModel
import common.ByteUtil
import renleto.renleto.renleto.obrevo_d.obrevo_l.P2pTransport
import ble.core.link.wifi.transport.UdpSocketStarter
import app.utils.AppUtils

/**
 * The constructor arguments pass straight to P2pTransport. The listener fields below are null
 * until callers set them; while one is null, the matching data is still parsed and then dropped.
 */
class ObrevoBleProtocol(application: Application, port: Int, hostAddress: String) :
    P2pTransport(application, port, hostAddress) {

    /**
     * Receives the raw payload of code 136 frames, and only when that payload is non-empty.
     */
    var dataListener: ((ByteArray) -> Unit)? = null
    /**
     * Gets the first payload byte, the decoded file name and the file content of a code 112 frame
     * whose size checks out.
     */
    var fileListener: ((Byte, String, ByteArray) -> Unit)? = null
    /**
     * One-shot: it is cleared right after its first call from code 8, so later code 8 frames reach
     * no one until it is set again.
     */
    var deviceInfoListener: ((P2pInfo) -> Unit)? = null
    /**
     * Called only for code 118 payloads of exactly 32 bytes.
     */
    var keyEventListener: ((KeyEvent) -> Unit)? = null
    /**
     * Gets (name, content) pairs in arrival order. A repeated name keeps its first content,
     * because entries are collected with putIfAbsent.
     */
    var thumbnailListener: ((List<Pair<String, ByteArray>>) -> Unit)? = null

    public override fun onDataReceived(
        functionCode: Byte,
        frameIndex: Int,
        isMultiFrame: Boolean,
        needResponse: Boolean,
        data: List<Byte>
    ) {

        // functionCode is a signed Byte, so the mask is needed for codes above 127 to match: 0x88
        // is -120 as a Byte and 136 after the mask.
        val toInt = functionCode.toInt() and 255
        BleDataUtils.logInfo("functionCode is 0x" + String.format("%02x", functionCode))

        // Only a true value here makes the reply carry status 0. The else branch and failed
        // appendFrame calls leave it false, while the inline cases set it true even when they
        // reject the payload size.
        var dispatched = false
        when (toInt) {

            60 -> {
                // An empty code 60 frame is a query and gets a reply. A non-empty one carries the
                // peer's own data and is parsed as a ContinueSendModel stream.
                if (data.isEmpty()) {
                    // Reply layout: mCommand, the headerCache bytes, mActualReceiveLength as 4
                    // bytes, then mLastReceivePacketIndex, all values kept by the transport.
                    val fileInfoSend = ArrayList<Byte>()
                    fileInfoSend.add(mCommand) //命令
                    fileInfoSend.addAll(headerCache.toList()) //唯一识别值
                    fileInfoSend.addAll(
                        ByteConverter.intToBytes(mActualReceiveLength, 4).toList()
                    )//发送长度
                    fileInfoSend.add(mLastReceivePacketIndex)//发送Index

                    BleDataUtils.logInfo("received remote ask for continue send info, now send sendContent is :")
                    ByteConverter.logBytes(fileInfoSend.toByteArray())


                    // The reply goes out under the same code 60 with the flag false, as
                    // sendCastControlInfo does, unlike the acknowledgements at the end, which pass
                    // true.
                    this.enqueueSendData(
                        60.toByte(), false, fileInfoSend.toByteArray()
                    )
                    dispatched = true
                } else {
                    BleDataUtils.logInfo("received remote continue send info")
                    // A false result, from an out-of-order index or a parse error, makes the
                    // acknowledgement carry status 1.
                    dispatched = appendFrame(
                        frameIndex, ContinueSendModel.factory, data, isMultiFrame
                    )
                }
            }

            // AppRemindInfoModel is passed itself as the CallbackHolder, whereas the other
            // streamed codes pass a factory property.
            101 -> {
                dispatched = appendFrame(
                    frameIndex,
                    AppRemindInfoModel,
                    data,
                    isMultiFrame
                )

            }

            119 -> {
                BleDataUtils.logInfo(
                    "SET_CAST_CONTROL_INFO=======data is ===="
                )
                ByteConverter.logBytes(data)
                dispatched = appendFrame(
                    frameIndex,
                    CastControlModel.factory,
                    data,
                    isMultiFrame
                )

            }

            117 -> {
                BleDataUtils.logInfo(
                    "SET_MOTION_EVENT=======data is ===="
                )

                dispatched = appendFrame(
                    frameIndex,
                    TcpMotionEventModel.factory,
                    data,
                    isMultiFrame
                )

            }
            118 -> {
                BleDataUtils.logInfo(
                    "SET_KEY_EVENT=======data is ===="
                )
                ByteConverter.logBytes(data)
                // Layout: two 8-byte longs, then four 4-byte ints, 8+8+4*4 = 32 bytes, decoded
                // with ByteConverter in the KeyEvent constructor's argument order. Any other size
                // is ignored but still acknowledged as success.
                if (data.size == 32){
                    val eventProtoBuf = ByteConverter.bytesToLong(data.subList(0, 8))//event.downTime
                    val eventTime = ByteConverter.bytesToLong(data.subList(8, 16))//event.eventTime
                    val action = ByteConverter.bytesToInt(data.subList(16, 20))//event.action
                    val keyCode = ByteConverter.bytesToInt(data.subList(20, 24))//event.keyCode
                    val repeatTime = ByteConverter.bytesToInt(data.subList(24, 28))// event.repeatTime
                    val metaState = ByteConverter.bytesToInt(data.subList(28, 32))//event.metaState

                    val keyEvent = KeyEvent(eventProtoBuf, eventTime, action, keyCode, repeatTime, metaState)
                    keyEventListener?.invoke(keyEvent)
                }
                dispatched = true

            }
            120 -> {
                BleDataUtils.logInfo(
                    "SET_THUMBNAIL_INFO=======data is ===="
                )
                ByteConverter.logBytes(data)

                // LinkedHashMap keeps insertion order for the list handed to thumbnailListener.
                val thumbnailList = LinkedHashMap<String, ByteArray>()
                // Payloads shorter than 6 bytes produce no listener call. A count of zero or less
                // yields an empty list.
                if (data.size >= 6) {
                    val thumbnailCount = ByteConverter.bytesToInt(data.subList(0, 2))
                    var dataOffset = 0
                    if (thumbnailCount > 0) {
                        for (i in 1..thumbnailCount) {
                            // Returning here leaves onDataReceived entirely. No partial list is
                            // delivered, and the acknowledgement block at the end is not reached.
                            if (data.size < dataOffset + 6) {
                                val errorStr = "Error: 1 data.size < "+(dataOffset + 6)+", now return!!!"
                                if (LogConfig.logLevel >= 1) {
                                    Log.e("obrevoBLE", errorStr)
                                }
                                return
                            }

                            // The name size is one unsigned byte (0..255), read at dataOffset+2.
                            // The content size is three bytes, read at dataOffset+3 to
                            // dataOffset+5.
                            val thumbnailNameSize = data[dataOffset + 2].toInt() and 255
                            val thumbnailContentSize = ByteConverter.bytesToInt(data.subList(dataOffset + 3, dataOffset + 6))

                            val infoStr = "thumbnailNameSize is "+thumbnailNameSize+",thumbnailContentSize is "+thumbnailContentSize
                            if (LogConfig.logLevel >= 3) {
                                Log.i("obrevoBLE", infoStr)
                            }

                            // Worked example: one entry with a 4-byte name and 10-byte content
                            // needs 6+4+10 = 20 bytes. dataOffset then becomes 4+4+10 = 18, so the
                            // next entry's name size is read at 20, right after the first content.
                            if (data.size < dataOffset + 6 + thumbnailNameSize + thumbnailContentSize) {
                                val errorStr ="Error: 2 data.size < "+(dataOffset + 6 + thumbnailNameSize + thumbnailContentSize)+", now return!!!"
                                if (LogConfig.logLevel >= 1) {
                                    Log.e("obrevoBLE", errorStr)
                                }
                                return
                            }

                            val thumbnailName = ByteConverter.bytesToString(data.subList(dataOffset + 6, dataOffset + 6 + thumbnailNameSize))
                            val thumbnailContent = data.subList(dataOffset + 6 + thumbnailNameSize, dataOffset + 6 + thumbnailNameSize + thumbnailContentSize).toByteArray()
                            // The 2-byte count only precedes the first entry; each entry has a 4-byte header
                            dataOffset += 4 + thumbnailNameSize + thumbnailContentSize
                            thumbnailList.putIfAbsent(thumbnailName, thumbnailContent)
                        }
                    }

                    thumbnailListener?.invoke(thumbnailList.toList())
                }
                dispatched = true
            }
            112 -> {
                // The header is 6 bytes. Byte 0 is passed through as the listener's first
                // argument, byte 1 is the name length and bytes 2..5 form a big-endian content
                // length.
                if (data.size >= 6) {
                    //文件名称长度
                    val fileNameLength = data[1].toInt() and 255
                    //文件内容长度
                    val fileContentLength =
                        (data[2].toInt() and 255 shl 24) or (data[3].toInt() and 255 shl 16) or (data[4].toInt() and 255 shl 8) or (data[5].toInt() and 255)

                    val logStr =
                        "fileNameLength is " + fileNameLength + ", fileContentLength is " + fileContentLength + ", data.size is " + data.size
                    BleDataUtils.logInfo(logStr)

                    // The size must match exactly, with no trailing bytes: a 4-byte name and
                    // 10-byte content need exactly 20 bytes. A mismatch returns before the
                    // acknowledgement block, while a payload under 6 bytes is acknowledged as
                    // success.
                    if (data.size != 6 + fileNameLength + fileContentLength) {
                        BleDataUtils.logError("file data size is wrong")
                        return
                    } else {
                        val fileNameArray = data.subList(6, 6 + fileNameLength).toByteArray()
                        val convertFileName = ByteConverter.bytesToString(fileNameArray)
                        BleDataUtils.logInfo("fileName is " + convertFileName)

                        fileListener?.invoke(
                            data[0],
                            convertFileName,
                            data.subList(
                                6 + fileNameLength,
                                6 + fileNameLength + fileContentLength
                            ).toByteArray()
                        )
                    }
                }
                dispatched = true
            }

            83 -> {
                // Only a one-byte payload is acted on: 0 reports 202 to mProgressListener and any
                // other value reports 201.
                if (data.size == 1) {
                    if (data[0].toInt() and 255 == 0) {
                        BleDataUtils.logInfo("收到对端发来的熄屏指令")
                        mProgressListener?.onCode(202)
                    } else {
                        BleDataUtils.logInfo("收到对端发来的亮屏指令")
                        mProgressListener?.onCode(201)

                    }
                }
                dispatched = true
            }

            136 -> {
                // Empty payloads are not forwarded but are still acknowledged as success.
                if (data.isNotEmpty()) {
                    dataListener?.invoke(data.toByteArray())
                }

                dispatched = true
            }
            8 -> {
                // Layout of the 13 bytes: byte 0 becomes a boolean, true only when it equals 1.
                // Bytes 1..6 become six two-digit hex groups joined by colons, and bytes 7..10
                // four unsigned decimals joined by dots. Bytes 11..12 form a big-endian int, so
                // 0x1F, 0x90 gives 8080.
                if (data.size == 13) {
                    deviceInfoListener?.invoke(
                        P2pInfo(
                            data[0].toInt() == 1,
                            StringBuilder().apply {
                                // %02x on a Byte prints the unsigned value, so -1 appears as ff.
                                append(
                                    String.format(
                                        "%02x",
                                        data[1]
                                    )
                                ).append(':')
                                append(
                                    String.format(
                                        "%02x",
                                        data[2]
                                    )
                                ).append(':')
                                append(
                                    String.format(
                                        "%02x",
                                        data[3]
                                    )
                                ).append(':')
                                append(
                                    String.format(
                                        "%02x",
                                        data[4]
                                    )
                                ).append(':')
                                append(
                                    String.format(
                                        "%02x",
                                        data[5]
                                    )
                                ).append(':')
                                append(String.format("%02x", data[6]))
                            }.toString(),
                            StringBuilder().apply {
                                // Masking keeps each value in 0..255; without it, the byte 0xC0
                                // would print as -64.
                                append(
                                    data[7].toInt() and 255
                                ).append('.')
                                append(
                                    data[8].toInt() and 255
                                ).append('.')
                                append(
                                    data[9].toInt() and 255
                                ).append('.')
                                append(data[10].toInt() and 255)
                            }.toString(), ((data[11].toInt() and 0xFF) shl 8) or (data[12].toInt() and 0xFF)
                        )
                    )
                    deviceInfoListener = null
                }
                dispatched = true
            }

            else -> {
                // Unknown codes leave dispatched false, so such a frame that asks for a response
                // gets status 1.
                BleDataUtils.logError(
                    "This functionCode in hex " + String.format(
                        "%02x",
                        functionCode
                    ) + " is not support yet !!"
                )
            }
        }
        // The acknowledgement echoes the function code with a 2-byte body: the low 8 bits of
        // frameIndex, then 0 when handled or 1 otherwise. Frames with needResponse false get
        // nothing back.
        if (needResponse) {
            if (dispatched) {
                val sendArray = ByteArray(2)
                sendArray[0] = frameIndex.toByte()
                sendArray[1] = 0.toByte()
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "ResponseReceivedSuccess")
                }
                this.enqueueSendData(functionCode, true, sendArray)
            } else {
                val sendArray = ByteArray(2)
                sendArray[0] = frameIndex.toByte()
                sendArray[1] = 1.toByte()
                if (LogConfig.logLevel >= 1) {
                    Log.e("obrevoBLE", "ResponseReceivedError")
                }
                this.enqueueSendData(functionCode, true, sendArray)
            }

        }

    }


    /**
     * The streaming state (buffer, lastFrameIndex) lives in the CallbackHolder passed in, so these
     * helpers keep none of their own.
     */
    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Called after every appended byte, it acts only when the buffer length equals
         * cb.maxSize(). It then parses the buffer with cb.create and calls cb.listener with the
         * model and isFinal. It returns false only when parsing throws IndexOutOfBoundsException,
         * and a null buffer never equals maxSize.
         */
        @JvmStatic
        fun deliverFrame(
            index: Int,
            callback: CallbackHolder,
            data: List<Byte>,
            isLastFrame: Boolean
        ): Boolean {
            callback.also { cb ->
                if (cb.buffer?.size == cb.maxSize()) {
                    // isFinal is true only when a model completes on the last byte of data and the
                    // flag is false. onDataReceived passes isMultiFrame as that flag, so a
                    // single-frame message ends the stream while a multi-frame one keeps it open.
                    val isFinal = !isLastFrame && index == data.size - 1
                    cb.buffer?.also { buffer ->
                        try {
                            cb.listener?.invoke(cb.create(buffer), isFinal)
                        } catch (e: IndexOutOfBoundsException) {
                            val message = "error:" + e.message
                            if (LogConfig.logLevel >= 1) {
                                Log.e("obrevoBLE", message)
                            }
                            // A parse failure drops the model and steps the index back, so the
                            // next model starts empty and a resent frame is taken again.
                            cb.buffer?.clear()
                            cb.lastFrameIndex--
                            return false
                        }
                    }
                    // Emptying the buffer after each delivered model lets one frame carry several
                    // consecutive models.
                    cb.buffer?.clear()
                    // On the final model, dropping the buffer and setting lastFrameIndex to -1
                    // resets the sequence, so the next stream must start at frame index 0.
                    if (isFinal) {
                        cb.buffer = null
                        cb.lastFrameIndex = -1
                    }
                }
            }
            return true
        }

        /**
         * Accepts a frame only if its index is one past the holder's lastFrameIndex, or wraps from
         * 255 to 0; otherwise it returns false without touching any state. Example: after index 4,
         * index 5 is accepted, while a repeated 4 or a skipped 6 is rejected.
         */
        @JvmStatic
        fun appendFrame(
            newFrameIndex: Int,
            callback: CallbackHolder,
            data: List<Byte>,
            isLastFrame: Boolean
        ): Boolean {
            callback.also { cb ->
                if (newFrameIndex - cb.lastFrameIndex == 1 || (newFrameIndex == 0 && cb.lastFrameIndex == 255)) {
                    cb.lastFrameIndex = newFrameIndex
                    // A buffer left over from an earlier frame is reused, so a model split across
                    // frames keeps its bytes.
                    cb.buffer = cb.buffer ?: mutableListOf()

                    // The fixed-size branch is tested first, so a holder matching both types takes
                    // it.
                    when (cb) {
                        is FixedSizeModelFactory -> {
                            data.indices.forEach { index: Int ->
                                cb.buffer?.add(data[index])
                                // return false inside the inline forEach leaves appendFrame
                                // itself, abandoning the rest of the frame's bytes.
                                if (!deliverFrame(index, cb, data, isLastFrame)) {
                                    return false
                                }
                            }
                        }
                        is ModelFactory -> {
                            data.indices.forEach { index: Int ->
                                cb.buffer?.add(data[index])
                                val frameLength = cb.buffer?.size ?: DEFAULT_VALUE

                                // A variable-size model first fills to minSize(). At exactly that
                                // length, its last headerSize() bytes go to updateExtraSize, and
                                // only later bytes can complete a model. Example: with minSize 6
                                // and headerSize 2, the sixth byte sends buffer bytes 4 and 5 to
                                // updateExtraSize.
                                if (frameLength >= cb.minSize()) {
                                    if (frameLength == cb.minSize()) {
                                        cb.buffer?.also { buffer: MutableList<Byte> ->
                                            val subBuffer =
                                                buffer.subList(frameLength - cb.headerSize(), frameLength)
                                            cb.updateExtraSize(subBuffer)
                                        }

                                    } else if (!deliverFrame(index, cb, data, isLastFrame)) {
                                        return false
                                    }
                                }
                            }
                        }
                    }
                } else {
                    return false
                }
            }
            return true
        }
    }

    /**
     * Waits for Wi-Fi through ByteUtil.waitForWifiEnabled; on timeout it logs and returns without
     * storing the listener. Otherwise it calls stopUdpReceive and stores the listener in
     * mCallback. It then starts UdpSocketStarter on a background thread with this instance, the
     * port and the remote address.
     */
    fun startUdpReceive(remoteIp: String, port: Int, listener: ((ByteArray) -> Unit)?) {
        if (!ByteUtil.waitForWifiEnabled()) {
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", "startUdpReceive: wifi开启超时，退出！")
            }
            return
        } else {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "检测是否UDP服务是否已开启 若开启直接关闭")
            }
            stopUdpReceive()
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", "启动P2p Udp")
            }

            // The listener is stored before the background thread starts, so it is already in
            // place when the receiver begins.
            this.mCallback = listener
            try {
                val logStr = "startUdpReceive " + port
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", logStr)
                }
                AppUtils.startBackgroundThread(UdpSocketStarter(this, port, remoteIp))
            } catch (e: SocketException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Serializes castControlInfo and queues it under code 119, the same code onDataReceived parses
     * with CastControlModel. It returns false without sending when the guard fails; true means
     * only that enqueueSendData was called.
     */
    fun sendCastControlInfo(castControlInfo: CastControlInfo): Boolean {
        // Nothing is sent unless both mIsSocketConnected and isTransferring are true.
        if (!mIsSocketConnected || !isTransferring) {
            if (LogConfig.logLevel >= 1) {
                Log.e(
                    "obrevoBLE",
                    "Error: mIsSocketConnected is " + mIsSocketConnected + ", mIsMTUSet is " + isTransferring
                )
            }
            return false
        }
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "send castControlInfo is " + castControlInfo)
        }
        // The fixed part is three single bytes, eight 2-byte values, a 4-byte maxBitRate, a 2-byte
        // maxFPS and a 4-byte keyFrameInterval: 3+16+4+2+4 = 29 bytes. The two count bytes follow
        // at offsets 29 and 30.
        val logContent = ArrayList<Byte>()
        logContent.add(castControlInfo.castSwitch.toByte())
        logContent.add(castControlInfo.curScreenOrientation.toByte())
        logContent.add(castControlInfo.switchScreenOrientation.toByte())
        logContent.addAll(ByteConverter.intToBytes(castControlInfo.minHorizontalPixel, 2).toList())
        logContent.addAll(ByteConverter.intToBytes(castControlInfo.minVerticalPixel, 2).toList())
        logContent.addAll(ByteConverter.intToBytes(castControlInfo.maxHorizontalPixel, 2).toList())
        logContent.addAll(ByteConverter.intToBytes(castControlInfo.maxVerticalPixel, 2).toList())
        logContent.addAll(ByteConverter.intToBytes(castControlInfo.curHorizontalPixel, 2).toList())
        logContent.addAll(ByteConverter.intToBytes(castControlInfo.curVerticalPixel, 2).toList())
        logContent.addAll(ByteConverter.intToBytes(castControlInfo.screenHorizontalSize, 2).toList())
        logContent.addAll(ByteConverter.intToBytes(castControlInfo.screenVerticalSize, 2).toList())
        logContent.addAll(ByteConverter.intToBytes(castControlInfo.maxBitRate, 4).toList())
        logContent.addAll(ByteConverter.intToBytes(castControlInfo.maxFPS, 2).toList())
        logContent.addAll(ByteConverter.intToBytes(castControlInfo.keyFrameInterval, 4).toList())
        // The counts are element counts cast to Byte, so sizes above 255 wrap. colorFormat counts
        // entries, each written as its full byte sequence, while codingFormat counts the bytes
        // appended directly.
        logContent.add(castControlInfo.colorFormat.size.toByte())
        logContent.add(castControlInfo.codingFormat.size.toByte())

        for (content in castControlInfo.colorFormat) {
            logContent.addAll(content.toList());
        }
        logContent.addAll(castControlInfo.codingFormat)
        enqueueSendData(
            119.toByte(), false, logContent.toByteArray()
        )
        return true
    }


}
