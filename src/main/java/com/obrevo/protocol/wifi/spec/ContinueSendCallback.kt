/*
 * Handles the peer's reply about a function-code-112 file transfer and sends data through
 * ObrevoBleProtocol.sendData. If the peer reports a finished query for code 112 with a matching
 * total size and some bytes received, the callback works out where in the text-plus-file stream
 * the peer stopped. It then fills the shared fileChunks buffer with what remains, records the
 * resume point in P2pTransport.mHugeDataModel and sends that buffer. Otherwise it resets that
 * model and sends a new stream: a header followed by the whole file. sendStarted, functionCodeText
 * and fileChunks are Ref holders shared with the caller, so changes made here are visible outside.
 */
package com.obrevo.protocol.wifi.spec

import android.util.Log
import app.ble.message.ContinueSendModel
import app.ble.message.FileModel
import app.ble.message.SendDataModel
import renleto.renleto.renleto.obrevo_d.obrevo_l.P2pTransport
import app.ble2.ObrevoBleProtocol
import logging.LogConfig
import app.text.MathTextHelper
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * 续传回调：处理设备请求续传的逻辑。
 */
class ContinueSendCallback(
    private val sendStarted: Ref.BooleanRef,
    private val targetPackageSize: Int,
    packetIndex: Int,
    private val functionCodeText: Ref.ObjectRef<String>,
    private val fileChunks: Ref.ObjectRef<MutableList<Byte>>,
    private val filePath: String,
    private val protocol: ObrevoBleProtocol,
    private val fastMode: Boolean
) : (ContinueSendModel, Boolean) -> Unit {
    override fun invoke(continueSendInfo: ContinueSendModel, isFinish: Boolean) {
        val sendStr = "setFileTransport: getContinueSendInfo :" + continueSendInfo.toString() +
                ", isFinish is " + isFinish + "\n" +
                "continueSendInfo.wholePackageSize is " + continueSendInfo.wholeDataSize + ","
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", sendStr)
        }
        // Set on every call, whichever branch runs below.
        sendStarted.element = true

        // Resume needs all four conditions; e.g. a reply with functionCode 112 and matching
        // wholeDataSize but receivedDataSize 0 goes to the send-from-start branch instead.
        if (isFinish && continueSendInfo.functionCode.toInt() == 112 &&
            continueSendInfo.wholeDataSize == targetPackageSize &&
            continueSendInfo.receivedDataSize > 0
        ) {
            // The received count is checked against text length + 6. For example, with text length
            // 10 and 12 received, 6 text bytes are dropped, the last 4 are appended, and then the
            // whole file follows.
            if (continueSendInfo.receivedDataSize < functionCodeText.element.length + 6) {
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "setFileTransport: Accord with continue send policy , now send continue package")
                }
                // fileChunks is shared through a Ref; it is emptied after each send, so a later
                // resume starts from nothing.
                fileChunks.element.addAll(
                    functionCodeText.element.toByteArray(Charsets.UTF_8).toList()
                        .drop((continueSendInfo.receivedDataSize - 6).coerceAtLeast(0))
                )
                // With fewer than 6 bytes received the drop count clamps to 0; e.g. 3 received
                // sends the full text, then the whole file.
                fileChunks.element.addAll(File(filePath).readBytes().toList())
            } else if (continueSendInfo.receivedDataSize >= functionCodeText.element.length + 6 &&
                continueSendInfo.receivedDataSize < functionCodeText.element.length + 6 + targetPackageSize
            ) {
                // Here the peer already holds the 6 leading bytes and all of the text, so the skip
                // goes into the file; e.g. text length 10 and 30 received drops the first 14 file
                // bytes.
                fileChunks.element.addAll(
                    File(filePath).readBytes().toList()
                        .drop(continueSendInfo.receivedDataSize - 6 - functionCodeText.element.length)
                )
            }
            // Stores the resume position on the shared transfer model: the peer's last package
            // index becomes the starting index, and its received byte count becomes the send
            // offset.
            with(P2pTransport.mHugeDataModel) {
                funcCode = 112
                isRemoteReceivedSuccess = true
                dataPackageIndex = continueSendInfo.lastReceivedPackageIndex
                dataSendOffset = continueSendInfo.receivedDataSize
                val logText = MathTextHelper.formatString(dataPackageIndex, "setFileTransport: continue send packetIndex: ", "mes")
                if (LogConfig.logLevel >= 1) {
                    Log.e("obrevoBLE", logText)
                }
                // Sends whatever fileChunks holds, which is empty if no range above matched.
                protocol.sendData(
                    SendDataModel(
                        112.toByte(), false, fastMode, fileChunks.element.toByteArray()
                    )
                )
                fileChunks.element.clear()
            }
        } else {
            // 不满足续传条件：从头发送整个文件
            if (!File(filePath).exists()) {
                // A missing file is only logged, at level 3, and nothing is sent.
                val errorText = "Error: sendFileFromStart: filePath[" + filePath + "] not exists!"
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", errorText)
                }
            } else {
                val sendContent = ArrayList<Byte>()
                val fileContentSize = File(filePath).readBytes().size
                val slashIndex = filePath.lastIndexOf('/')
                // The name is the text after the last '/'; e.g. "/sdcard/a.txt" gives "a.txt". A
                // path with no slash, or one ending in '/', gives null and is reported as wrong.
                val fileName: String? = if (slashIndex != -1) {
                    if (filePath.length > slashIndex + 1) {
                        filePath.substring(slashIndex + 1)
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (fileName != null) {
                    val startText = "sendFileFromStart: fileContentSize is " + fileContentSize + ", fileName is " + fileName
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", startText)
                    }
                    val hugeDataModel = P2pTransport.mHugeDataModel
                    hugeDataModel.reset()
                    hugeDataModel.funcCode = 112
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", "sendFileFromStart: Now send data from start!!")
                    }
                    // 头部：文件类型、文件名长度、4 字节文件大小（高位在前）、文件名，随后是文件内容
                    sendContent.add(FileModel(fileName).getFileType())
                    // toByte keeps the low 8 bits of the UTF-8 byte count, so names longer than 255
                    // bytes wrap.
                    sendContent.add(fileName.toByteArray(Charsets.UTF_8).size.toByte())
                    val sizeBytes = ArrayList<Byte>()
                    for (i in 3 downTo 0) {
                        // 0.inv() is -1, so the mask keeps every bit and toByte takes the low 8
                        // bits; e.g. size 70000 (0x00011170) yields the bytes 00 01 11 70.
                        sizeBytes.add(((fileContentSize shr (i * 8)) and 0.inv()).toByte())
                    }
                    sendContent.addAll(sizeBytes.toByteArray().toList())
                    sendContent.addAll(fileName.toByteArray(Charsets.UTF_8).toList())
                    sendContent.addAll(File(filePath).readBytes().toList())
                    val sizeText = "sendFileFromStart: sendContent size is " + sendContent.size
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", sizeText)
                    }
                    // Header and whole file go out in one SendDataModel, with fastMode passed
                    // through; e.g. the name "a.txt" makes the header 1+1+4+5 = 11 bytes.
                    protocol.sendData(
                        SendDataModel(
                            112.toByte(), false, fastMode, sendContent.toByteArray()
                        )
                    )
                    sendContent.clear()
                } else {
                    val errorText = "Error: sendFileFromStart: filePath[" + filePath + "] is wrong!"
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", errorText)
                    }
                }
            }
        }
    }
}
