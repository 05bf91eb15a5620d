/*
 * Handles the remote's resume report for a background picture upload. If the report is finished,
 * carries function 113, matches the expected size and has a received count inside the file, only
 * the remaining file bytes are sent. Otherwise the whole upload restarts through the sender.
 * Before a resume send, the shared hugeDataModel takes the remote's package index and offset, and
 * the shared byte buffer is filled and then emptied within the same call.
 */
package com.obrevo.protocol.ble.spec

import android.util.Log
import renleto.renleto.renleto.renleto.obrevo_c.BleConnection
import java.io.File
import kotlin.jvm.internal.Ref
import logging.LogConfig
import app.ble.message.ContinueSendModel
import app.ble.message.SendDataModel

class DeviceBleWatchBackgroundPictureCallback(
    val functionCode: Ref.BooleanRef,
    val expectedSize: Int,
    whichBackGround: Int,
    val contentRef: Ref.ObjectRef<MutableList<Byte>>,
    val filePath: String,
    val sender: DeviceBleWatch,
    val receser: Boolean,
    val delay: Long,
    val interval: Long,
    val field: Byte
) : Function2<ContinueSendModel, Boolean, Unit> {
    override fun invoke(info: ContinueSendModel, isFinish: Boolean) {
        val mes = "in setBackgroundPicture: getContinueSendInfo :$info, isFinish is $isFinish"
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", mes)
        }
        // This flag is set on every report, whichever branch follows.
        functionCode.element = true
        // Resume only when the remote reports a partial transfer of this picture (function 113)
        if (!isFinish || info.functionCode.toInt() != 113 || info.wholeDataSize != expectedSize || info.receivedDataSize < 8 || info.receivedDataSize >= expectedSize + 8) {
            sender.sendFile(filePath, delay, interval, field, receser)
            return
        }

        val receivedDataSize = info.receivedDataSize
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "Accord with continue send policy , now send continue package")
        }
        // The received count includes 8 bytes ahead of the file content, so with 108 received the
        // first 100 file bytes are skipped.
        contentRef.element.addAll(
            File(filePath).readBytes().toList().drop(receivedDataSize - 8)
        )
        BleConnection.hugeDataModel.run {
            funcCode = 113
            isRemoteReceivedSuccess = true
            dataPackageIndex = info.lastReceivedPackageIndex
            dataSendOffset = receivedDataSize
        }

        val indexMes = "continue send packetIndex: ${info.lastReceivedPackageIndex}"
        if (LogConfig.logLevel >= 1) {
            Log.e("obrevoBLE", indexMes)
        }
        sender.send(
            SendDataModel(
                113.toByte(),
                false,
                receser,
                contentRef.element.toByteArray()
            )
        )
        contentRef.element.clear()
    }
}
