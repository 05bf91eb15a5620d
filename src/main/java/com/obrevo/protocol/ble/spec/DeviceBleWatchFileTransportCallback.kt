/*
 * Handles the remote's resume report for a general file upload under function 112. A report that
 * is finished, carries 112, matches the expected size and shows some bytes received leads to a
 * resume. The payload is rebuilt from the header (file type, name length, 3-byte size, name) and
 * the file content, minus what the remote already holds, and hugeDataModel takes the remote's
 * package index and offset. Any other report resets hugeDataModel and sends header plus content
 * from the start, provided the path exists and ends in a file name. The shared content buffer is
 * filled and cleared within the same call.
 */
package com.obrevo.protocol.ble.spec

import android.util.Log
import renleto.renleto.renleto.renleto.obrevo_c.BleConnection
import java.io.File
import kotlin.jvm.internal.Ref
import logging.LogConfig
import app.ble.message.ContinueSendModel
import app.ble.message.FileModel
import app.ble.message.SendDataModel

class DeviceBleWatchFileTransportCallback(
    val functionCode: Ref.BooleanRef,
    val expectedSize: Int,
    whichBackGround: Int,
    val fileNameRef: Ref.ObjectRef<String>,
    val contentRef: Ref.ObjectRef<MutableList<Byte>>,
    val filePath: String,
    val sender: DeviceBleWatch,
    val receser: Boolean
) : Function2<ContinueSendModel, Boolean, Unit> {
    override fun invoke(info: ContinueSendModel, isFinish: Boolean) {
        val wholeDataSize = info.wholeDataSize
        val mes = "setFileTransport: getContinueSendInfo :$info, isFinish is $isFinish\ncontinueSendInfo.wholePackageSize is $wholeDataSize,"
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", mes)
        }

        functionCode.element = true
        // A received count of zero falls to the restart branch even when every other field
        // matches.
        if (isFinish && info.functionCode.toInt() == 112 && wholeDataSize == expectedSize && info.receivedDataSize > 0) {
            val receivedDataSize = info.receivedDataSize
            // The header before the file content is 5 bytes plus the file name
            if (receivedDataSize < fileNameRef.element.toByteArray().size + 5) {
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "setFileTransport: Accord with continue send policy , now send continue package")
                }
                // This branch covers a received count that stops inside the header, so the
                // remaining header bytes go out before the whole file content.
                val fileNameBytes = fileNameRef.element.toByteArray()
                val fileSize = File(filePath).readBytes().size
                // For a 4-byte name the header is 9 bytes; with 3 received, drop(3) leaves the
                // last two size bytes and the name, and the whole file follows. Shifts by 16, 8
                // and 0 bits keep the low 24 bits of the size, highest byte first.
                contentRef.element.addAll(
                    (listOf(FileModel(fileNameRef.element).getFileType(), fileNameBytes.size.toByte()) +
                        (2 downTo 0).map { (fileSize shr it * 8).toByte() } +
                        fileNameBytes.toList()).drop(receivedDataSize)
                )
                contentRef.element.addAll(
                    File(filePath).readBytes().toList()
                )
            } else if (receivedDataSize >= fileNameRef.element.toByteArray().size + 5 && receivedDataSize < fileNameRef.element.toByteArray().size + 5 + expectedSize) {
                // With the same 9-byte header and 50 received, the first 41 file bytes are
                // skipped.
                contentRef.element.addAll(
                    File(filePath).readBytes().toList()
                        .drop(receivedDataSize - 5 - fileNameRef.element.toByteArray().size)
                )
            }
            // The offset given here is the remote's count including header bytes, not a position
            // within the file.
            BleConnection.hugeDataModel.run {
                funcCode = 112
                isRemoteReceivedSuccess = true
                dataPackageIndex = info.lastReceivedPackageIndex
                dataSendOffset = receivedDataSize
            }

            val indexMes = "setFileTransport: continue send packetIndex: ${info.lastReceivedPackageIndex}"
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", indexMes)
            }
            sender.send(
                SendDataModel(112.toByte(), false, receser, contentRef.element.toByteArray())
            )
            // toByteArray made its own copy, so the shared buffer is emptied for the next resume.
            contentRef.element.clear()
        } else {
            // Send the whole file again from the start
            if (!File(filePath).exists()) {
                val errorMes = "Error: sendFileFromStart: filePath[$filePath] not exists!"
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", errorMes)
                }
            } else {
                val sendContent = ArrayList<Byte>()
                val fileContentSize = File(filePath).readBytes().size
                val slashIndex = filePath.lastIndexOf('/')
                // A path with no slash, or one ending in a slash, yields null and only an error
                // log; for example "/a/b.bin" gives "b.bin".
                val fileName: String? = if (slashIndex != -1 && filePath.length > slashIndex + 1) {
                    filePath.substring(slashIndex + 1)
                } else {
                    null
                }
                if (fileName != null) {
                    val sizeMes = "sendFileFromStart: fileContentSize is $fileContentSize, fileName is $fileName"
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", sizeMes)
                    }
                    val hugeDataModel = BleConnection.hugeDataModel
                    // funcCode is assigned after reset, so it is the value this fresh upload
                    // starts with.
                    hugeDataModel.reset()
                    hugeDataModel.funcCode = 112
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", "sendFileFromStart: Now send data from start!!")
                    }
                    sendContent.add(FileModel(fileName).getFileType())
                    // The name length goes out as a single byte, so only the low 8 bits of the
                    // UTF-8 byte count are kept.
                    sendContent.add(fileName.toByteArray().size.toByte())
                    // File size as 3 bytes, most significant first
                    val sizeBytes = ArrayList<Byte>()
                    for (i in 2 downTo 0) {
                        sizeBytes.add((fileContentSize shr i * 8).toByte())
                    }
                    sendContent.addAll(sizeBytes.toByteArray().toList())
                    sendContent.addAll(fileName.toByteArray().toList())
                    sendContent.addAll(File(filePath).readBytes().toList())
                    val contentMes = "sendFileFromStart: sendContent size is ${sendContent.size}"
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", contentMes)
                    }
                    sender.send(SendDataModel(112.toByte(), false, receser, sendContent.toByteArray()))
                    // The temporary list is cleared only after send has been given its own array
                    // from toByteArray.
                    sendContent.clear()
                } else {
                    val errorMes = "Error: sendFileFromStart: filePath[$filePath] is wrong!"
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", errorMes)
                    }
                }
            }
        }
    }
}
