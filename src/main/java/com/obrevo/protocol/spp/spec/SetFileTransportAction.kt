/*
 * Sends a file and its name to the remote device under function code 112, either from the start or
 * by resuming a partial transfer reported by the remote side. The payload is a type byte, a
 * name-length byte, a 4-byte size, the name bytes and then the file content. The fixed part is
 * therefore 6 bytes plus the name. On resume, the received byte count is mapped onto that layout
 * to decide whether part of the header or only file data must be resent. Both paths set the static
 * hugeDataModel of BluetoothSppManager before calling sendDataInPackets.
 */
package com.obrevo.protocol.spp.spec

import android.util.Log
import java.io.File
import kotlin.jvm.internal.Ref
import logging.LogConfig
import app.ble.message.ContinueSendModel
import app.ble.message.FileModel
import app.ble.message.SendDataModel
import renleto.renleto.renleto.obrevo_b.renleto.BluetoothSppManager
import util.FileUtils

/**
 * 描述：设置文件传输
 */
class SetFileTransportAction(
    private val sentFlag: Ref.BooleanRef,
    private val wholeSize: Int,
    private val headerRef: Ref.ObjectRef<String>,
    private val buffer: Ref.ObjectRef<MutableList<Byte>>,
    private val filePath: String,
    private val clientThread: BluetoothSppManager,
    private val needResponseConfirm: Boolean,
) : Function2<ContinueSendModel, Boolean, Unit> {
    /**
     * Resume requires only a positive received count; the split between header and file data is
     * decided inside the branch.
     */
    override fun invoke(
        continueSendInfo: ContinueSendModel,
        isFinish: Boolean
    ) {
        if (LogConfig.logLevel >= 3) {
            Log.i(
                "WatchBLE",
                "setFileTransport: getContinueSendInfo :" + continueSendInfo.toString() + ", isFinish is " + isFinish
                        + "\n" +
                        "continueSendInfo.wholePackageSize is " + continueSendInfo.wholeDataSize + ","
            )
        }
        // Set on every call before any branch, even when nothing ends up being sent.
        sentFlag.element = true
        // Resume only when the remote side reports a partial transfer of this very file
        if (isFinish && continueSendInfo.functionCode.toInt() == 112
            && continueSendInfo.wholeDataSize == wholeSize
            && continueSendInfo.receivedDataSize > 0
        ) {
            // Length in UTF-8 bytes, the default of Kotlin's toByteArray, not in characters; the
            // two differ for names with multibyte characters.
            val nameSize = headerRef.element.toByteArray().size
            // The remote side stopped inside the header, so the header is rebuilt and the received
            // part dropped. Example: name "a.png" is 5 bytes, giving an 11-byte header; with 7
            // bytes received, 7 are dropped, leaving the last 4 name bytes followed by the whole
            // file.
            if (continueSendInfo.receivedDataSize < nameSize + 6) {
                if (LogConfig.logLevel >= 3) {
                    Log.i("WatchBLE", "setFileTransport: Accord with continue send policy , now send continue package")
                }
                val fullHeader = ArrayList<Byte>()
                // This rebuilt header takes its name and type from headerRef and its size field
                // from wholeSize, not from the file on disk.
                fullHeader.add(FileModel(headerRef.element).getFileType())
                fullHeader.add(nameSize.toByte())
                for (o in 3 downTo 0) {
                    // Infix shr and the bitwise and have equal precedence and group left, so this
                    // is (wholeSize shr 8*o) and 255. Running o from 3 to 0 gives the four size
                    // bytes, most significant first.
                    fullHeader.add((wholeSize shr 8 * o and 255).toByte())
                }
                fullHeader.addAll(headerRef.element.toByteArray().toList())
                buffer.element.addAll(fullHeader.drop(continueSendInfo.receivedDataSize))
                buffer.element.addAll(FileUtils.readFileBytes(File(filePath)).toList())
            } else if (continueSendInfo.receivedDataSize >= nameSize + 6
                && continueSendInfo.receivedDataSize < nameSize + 6 + wholeSize
            ) {
                // File Name + Fixed Header Part Sent, Now Part File Data Sent，Here we just deal with the file data part
                buffer.element.addAll(
                    FileUtils.readFileBytes(File(filePath)).toList()
                        .drop(continueSendInfo.receivedDataSize - 6 - nameSize)
                )
            }
            // Example for the data case: with the same 11-byte header and wholeSize 1000, 111
            // received bytes drop 100 file bytes and leave 900 to send. As in the picture action,
            // the shared model is not reset; index and offset come from the report.
            val hugeDataModel = BluetoothSppManager.hugeDataModel
            hugeDataModel.funcCode = 112
            hugeDataModel.isRemoteReceivedSuccess = true
            hugeDataModel.dataPackageIndex = continueSendInfo.lastReceivedPackageIndex
            hugeDataModel.dataSendOffset = continueSendInfo.receivedDataSize
            if (LogConfig.logLevel >= 1) {
                Log.e(
                    "WatchBLE",
                    "setFileTransport: continue send packetIndex: " + continueSendInfo.lastReceivedPackageIndex
                )
            }
            clientThread.sendDataInPackets(
                SendDataModel(
                    112.toByte(),
                    false,
                    needResponseConfirm,
                    buffer.element.toByteArray()
                )
            )
            // Cleared so the next call starts from an empty shared buffer.
            buffer.element.clear()
        } else if (!File(filePath).exists()) {
            if (LogConfig.logLevel >= 3) {
                Log.i("WatchBLE", "Error: sendFileFromStart: filePath[$filePath] not exists!")
            }
        } else {
            val sendContent = ArrayList<Byte>()
            // Only the length is kept here; the content is read again below.
            val fileContentSize = FileUtils.readFileBytes(File(filePath)).size
            // Example: "/sd/img/a.png" gives "a.png", while "a.png" and "/sd/img/" both give null,
            // and then only an error is logged.
            val slashIndex = filePath.lastIndexOf('/')
            // No file name when the path has no '/' or ends with it
            val fileName = if (slashIndex != -1 && filePath.length > slashIndex + 1) {
                filePath.substring(slashIndex + 1)
            } else {
                null
            }
            if (fileName != null) {
                if (LogConfig.logLevel >= 3) {
                    Log.i(
                        "WatchBLE",
                        "sendFileFromStart: fileContentSize is " + fileContentSize + ", fileName is " + fileName
                    )
                }
                val hugeDataModel = BluetoothSppManager.hugeDataModel
                // The shared model is reset on this fresh path but not on the resume path.
                hugeDataModel.reset()
                hugeDataModel.funcCode = 112
                if (LogConfig.logLevel >= 3) {
                    Log.i("WatchBLE", "sendFileFromStart: Now send data from start!!")
                }
                val fileModel = FileModel(fileName)
                sendContent.add(fileModel.getFileType())
                // Holds the name length in bytes, kept to one byte by toByte.
                sendContent.add(fileName.toByteArray().size.toByte())
                // File size as 4 bytes, most significant first
                val tmpByteList = ArrayList<Byte>()
                // Example: a size of 74565 (0x012345) yields the bytes 00 01 23 45.
                for (o in 3 downTo 0) {
                    tmpByteList.add((fileContentSize shr 8 * o and 255).toByte())
                }
                sendContent.addAll(tmpByteList.toByteArray().toList())
                // The name follows the 6 fixed bytes, the order the resume branch relies on when
                // it subtracts 6 plus the name length.
                sendContent.addAll(fileName.toByteArray().toList())
                sendContent.addAll(FileUtils.readFileBytes(File(filePath)).toList())
                if (LogConfig.logLevel >= 3) {
                    Log.i("WatchBLE", "sendFileFromStart: sendContent size is " + sendContent.size)
                }
                clientThread.sendDataInPackets(
                    SendDataModel(
                        112.toByte(),
                        false,
                        needResponseConfirm,
                        sendContent.toByteArray()
                    )
                )
                // Only the local list is cleared; the shared buffer is left as it was.
                sendContent.clear()
            } else {
                if (LogConfig.logLevel >= 3) {
                    Log.i("WatchBLE", "Error: sendFileFromStart: filePath[" + filePath + "] is wrong!")
                }
            }
        }
    }
}
