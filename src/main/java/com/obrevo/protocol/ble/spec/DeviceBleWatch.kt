package com.obrevo.protocol.ble.spec

import android.content.Context
import android.util.Log
import app.ble.message.ContinueSendModel
import app.ble.message.SendDataModel
import ble.dispatch.BleDataUtils.logError
import ble.dispatch.BleDataUtils.logInfo
import java.io.File
import logging.LogConfig
import renleto.renleto.renleto.renleto.obrevo_c.BleConnection

/**
 * BLE link to a watch: commands out, and the watch's resume report (function code 60) back to the
 * continue-send callback that a large transfer waits on. Large transfers go out as one huge-data
 * model that BleConnection tracks frame by frame.
 */
class DeviceBleWatch(mContext: Context, address: String) : BleConnection(mContext, address) {
    val address = deviceAddress

    // One-shot: the next resume report goes here
    var continueSendCallback: ((ContinueSendModel, Boolean) -> Unit)? = null

    override fun onDataReceived(functionCode: Byte, subIndex: Int, isLast: Boolean, isAck: Boolean, data: List<Byte>) {
        logInfo("watch functionCode is 0x${String.format("%02x", functionCode)}")
        var dataIsParsed = true
        when (functionCode.toInt() and 0xFF) {
            60 -> {
                val callback = continueSendCallback
                if (callback != null && data.size >= ContinueSendModel.factory.maxSize()) {
                    continueSendCallback = null
                    callback(ContinueSendModel(data), true)
                } else {
                    dataIsParsed = false
                }
            }

            else -> {
                logError("This functionCode in hex ${String.format("%02x", functionCode)} is not support yet !!")
                dataIsParsed = false
            }
        }
        if (isAck) {
            if (dataIsParsed) {
                sendCommand(functionCode, true, byteArrayOf(subIndex.toByte(), 0))
            } else {
                mResponseReceiveFailst(functionCode, subIndex)
            }
        }
    }

    // Asks the watch how much of a transfer under this function code it already holds
    fun sendCommand(functionCode: Byte, callback: (ContinueSendModel, Boolean) -> Unit) {
        continueSendCallback = callback
        sendCommand(60.toByte(), false, byteArrayOf(functionCode))
    }

    fun send(model: SendDataModel) {
        messageQueue.add(Triple(1, model, this))
    }

    /**
     * Sends a background picture from its start: which background (1 byte), the two display times
     * (2 bytes each) and the file size (3 bytes) ahead of the file content, under function code 113.
     */
    fun sendFile(filePath: String, delay: Long, interval: Long, field: Byte, receser: Boolean) {
        val file = File(filePath)
        if (!file.exists()) {
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", "Error: sendFile: filePath[$filePath] not exists!")
            }
            return
        }
        val content = file.readBytes()
        val header = ArrayList<Byte>()
        header.add(field)
        header.add((delay shr 8).toByte())
        header.add(delay.toByte())
        header.add((interval shr 8).toByte())
        header.add(interval.toByte())
        for (i in 2 downTo 0) {
            header.add((content.size shr i * 8).toByte())
        }
        hugeDataModel.reset()
        hugeDataModel.funcCode = 113
        send(SendDataModel(113.toByte(), false, receser, header.toByteArray() + content))
    }
}
