/*
 * Sends a picture file to the remote device under function code 113, either from the start or by
 * resuming a partial transfer. It is a two-argument callback that receives the remote side's
 * continue-send report. When the report matches this picture, it appends the unsent file bytes to
 * the shared buffer. Otherwise it builds an 8-byte header followed by the whole file. Both paths
 * set fields on the static hugeDataModel of BluetoothSppManager before handing the bytes to
 * sendDataInPackets.
 */
package com.obrevo.protocol.spp.spec

import android.util.Log
import app.codec.ByteConverter
import java.io.File
import kotlin.jvm.internal.Ref
import logging.LogConfig
import app.ble.message.ContinueSendModel
import app.ble.message.SendDataModel
import renleto.renleto.renleto.obrevo_b.renleto.BluetoothSppManager
import util.FileUtils

/**
 * 描述：设置背景图片
 */
class SetBackgroundPictureAction(
    private val sentFlag: Ref.BooleanRef,
    private val wholeSize: Int,
    private val buffer: Ref.ObjectRef<MutableList<Byte>>,
    private val filePath: String,
    private val clientThread: BluetoothSppManager,
    private val needResponseConfirm: Boolean,
    private val widthData: Long,
    private val heightData: Long,
    private val formatData: Byte,
) : Function2<ContinueSendModel, Boolean, Unit> {
    /**
     * The branches are tried in order: resume, then missing file (which only logs), then fresh
     * send from the start.
     */
    override fun invoke(
        continueSendInfo: ContinueSendModel,
        isFinish: Boolean
    ) {
        if (LogConfig.logLevel >= 3) {
            Log.i(
                "WatchBLE",
                "in setBackgroundPicture: getContinueSendInfo :" + continueSendInfo + ", isFinish is " + isFinish
            )
        }
        // Set on every call, before any branch, including the missing-file branch where nothing is
        // sent.
        sentFlag.element = true
        // Resume only when the remote side reports a partial transfer of this very picture
        if (isFinish && continueSendInfo.functionCode.toInt() == 113
            && continueSendInfo.wholeDataSize == wholeSize
            && continueSendInfo.receivedDataSize >= 8
            && continueSendInfo.receivedDataSize < wholeSize + 8
        ) {
            if (LogConfig.logLevel >= 3) {
                Log.i("WatchBLE", "Accord with continue send policy , now send continue package")
            }
            // The received size includes the 8 header bytes; send only the remaining file data
            buffer.element.addAll(
                FileUtils.readFileBytes(File(filePath)).toList()
                    .drop(continueSendInfo.receivedDataSize - 8)
            )
            // The resume range keeps the drop count between 0 and wholeSize. Example: with
            // wholeSize 1000 and 308 received bytes, 308 minus 8 drops 300 file bytes, leaving 700
            // to send.
            val hugeDataModel = BluetoothSppManager.hugeDataModel
            hugeDataModel.funcCode = 113
            hugeDataModel.isRemoteReceivedSuccess = true
            // The shared model is not reset on this path. The package index and offset come
            // straight from the remote report.
            hugeDataModel.dataPackageIndex = continueSendInfo.lastReceivedPackageIndex
            hugeDataModel.dataSendOffset = continueSendInfo.receivedDataSize
            if (LogConfig.logLevel >= 1) {
                Log.e(
                    "WatchBLE",
                    "continue send packetIndex: " + continueSendInfo.lastReceivedPackageIndex
                )
            }
            clientThread.sendDataInPackets(
                SendDataModel(
                    113.toByte(),
                    false,
                    needResponseConfirm,
                    buffer.element.toByteArray()
                )
            )
            // Cleared after sending so the next call starts from an empty shared buffer.
            buffer.element.clear()
        } else if (!File(filePath).exists()) {
            if (LogConfig.logLevel >= 3) {
                Log.i("WatchBLE", "Error: sendPictureFromStart: filePath[" + filePath + "] is wrong!")
            }
        } else {
            val sendContent = ArrayList<Byte>()
            // Only the length is kept here; the file is read again below for the content.
            val fileContentSize = FileUtils.readFileBytes(File(filePath)).size
            if (LogConfig.logLevel >= 3) {
                Log.i(
                    "WatchBLE",
                    "setBackgroundPicture: fileContentSize is $fileContentSize"
                )
            }
            val hugeDataModel = BluetoothSppManager.hugeDataModel
            // The fresh path resets the shared model before setting the function code, unlike the
            // resume branch.
            hugeDataModel.reset()
            hugeDataModel.funcCode = 113
            if (LogConfig.logLevel >= 3) {
                Log.i("WatchBLE", "SetBackgroundPicture: Now send data from start!!")
            }
            // Header: width, height, format and the 3-byte file size, followed by the file data
            sendContent.addAll(ByteConverter.longToBytes(2, widthData).toList())
            sendContent.addAll(ByteConverter.longToBytes(2, heightData).toList())
            // Width (2), height (2), format (1) and size (3) make the 8 header bytes that the
            // resume branch subtracts from receivedDataSize.
            sendContent.add(formatData)
            sendContent.addAll(ByteConverter.intToBytes(fileContentSize, 3).toList())
            sendContent.addAll(FileUtils.readFileBytes(File(filePath)).toList())
            if (LogConfig.logLevel >= 3) {
                Log.i("WatchBLE", "SetBackgroundPicture: sendContent size is " + sendContent.size)
            }
            clientThread.sendDataInPackets(
                SendDataModel(
                    113.toByte(),
                    false,
                    needResponseConfirm,
                    sendContent.toByteArray()
                )
            )
            // Only the local list is cleared; the shared buffer is not touched on this path.
            sendContent.clear()
        }
    }
}
