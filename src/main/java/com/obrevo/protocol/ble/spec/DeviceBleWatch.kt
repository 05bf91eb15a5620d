package com.obrevo.protocol.ble.spec

import android.content.Context
import android.util.Log
import app.ble.message.BloodOxygenInfo
import app.ble.message.BloodPressureInfo
import app.ble.message.CircleMode
import app.ble.message.ContactorModel
import app.ble.message.ContinueSendModel
import app.ble.message.FeatureSupportModel
import app.ble.message.HeartRateInfo
import app.ble.message.RemindMode
import app.ble.message.SendDataModel
import app.ble.message.SettingDataInfo
import app.ble.message.SleepInfo
import app.ble.message.SportModel
import app.ble.message.StepModel
import app.ble.message.WatchDeskTopModel
import app.ble2.ObrevoBleProtocol
import app.codec.ByteConverter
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

    // One-shot: the next feature-support (48) and firmware version (50) replies go here
    var featureSupportCallback: ((FeatureSupportModel) -> Unit)? = null
    var versionInfoCallback: ((String) -> Unit)? = null

    // The watch's answers to the model (49) and battery (0x33) queries
    var modelInfoHandler: ((String) -> Unit)? = null
    var batteryListener: ((Int) -> Unit)? = null

    override fun onDataReceived(functionCode: Byte, subIndex: Int, isLast: Boolean, isAck: Boolean, data: List<Byte>) {
        logInfo("watch functionCode is 0x${String.format("%02x", functionCode)}")
        var dataIsParsed = true
        when (functionCode.toInt() and 0xFF) {
            49 -> {
                modelInfoHandler?.invoke(ByteConverter.bytesToString(data))
            }

            0x33 -> {
                if (data.isNotEmpty()) batteryListener?.invoke(data[0].toInt() and 0xFF) else dataIsParsed = false
            }

            48 -> {
                val callback = featureSupportCallback
                featureSupportCallback = null
                callback?.invoke(FeatureSupportModel(data))
            }

            50 -> {
                val callback = versionInfoCallback
                versionInfoCallback = null
                callback?.invoke(ByteConverter.bytesToString(data))
            }

            // Models that may span frames are assembled into the holder that the request set up
            53 -> dataIsParsed = ObrevoBleProtocol.appendFrame(subIndex, SportModel.factory, data, isLast)

            55 -> dataIsParsed = ObrevoBleProtocol.appendFrame(subIndex, SettingDataInfo.factory, data, isLast)

            56 -> dataIsParsed = ObrevoBleProtocol.appendFrame(subIndex, SleepInfo.factory, data, isLast)

            59 -> dataIsParsed = ObrevoBleProtocol.appendFrame(subIndex, WatchDeskTopModel.FACTORY, data, isLast)

            61 -> dataIsParsed = ObrevoBleProtocol.appendFrame(subIndex, ContactorModel.factory, data, isLast)

            52 -> dataIsParsed = ObrevoBleProtocol.appendFrame(subIndex, StepModel.factory, data, isLast)

            54 -> dataIsParsed = ObrevoBleProtocol.appendFrame(subIndex, HeartRateInfo.FACTORY, data, isLast)

            57 -> dataIsParsed = ObrevoBleProtocol.appendFrame(subIndex, BloodPressureInfo.factory, data, isLast)

            58 -> dataIsParsed = ObrevoBleProtocol.appendFrame(subIndex, BloodOxygenInfo.factory, data, isLast)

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

    /**
     * One female physiological period, from its start day to its end day (0x59, between the
     * contact commands and the weather ones). False when the link isn't ready, as for every other
     * setting.
     */
    fun setPeriod(startDay: Int, endDay: Int): Boolean {
        if (!isGattConnected || !isDescriptorWriteStatus) {
            logError("setPeriod Error: GattConnect is $isGattConnected, DescriptorWriteStatus is $isDescriptorWriteStatus")
            return false
        }
        sendCommand(0x59, false, byteArrayOf(startDay.toByte(), endDay.toByte()))
        return true
    }

    /**
     * Sets alarm [index] (function code 111) in the 9-byte layout that SettingDataInfo reads back:
     * index, repeat days (0 once, else bit 0 Sunday to bit 6 Saturday), hour, minute, switch, remind
     * mode (bit 0 shake, 1 ring, 2 light, 3 other) and the remind duration, 300 s, in 3 bytes.
     */
    fun setAlarmClock(index: Int, circleMode: CircleMode, hour: Int, minute: Int, switch: Boolean, remindMode: RemindMode): Boolean {
        if (!isGattConnected || !isDescriptorWriteStatus) {
            logError("setAlarmClock Error: GattConnect is $isGattConnected, DescriptorWriteStatus is $isDescriptorWriteStatus")
            return false
        }
        var days = 0
        if (!circleMode.onceTime) {
            listOf(circleMode.sun, circleMode.mon, circleMode.tues, circleMode.wed, circleMode.thur, circleMode.fri, circleMode.sat)
                .forEachIndexed { bit, on -> if (on) days = days or (1 shl bit) }
        }
        val remind = (if (remindMode.shake) 1 else 0) or (if (remindMode.ring) 2 else 0) or
            (if (remindMode.light) 4 else 0) or (if (remindMode.otherAction) 8 else 0)
        val duration = 300
        sendCommand(
            111.toByte(), false,
            byteArrayOf(
                index.toByte(), days.toByte(), hour.toByte(), minute.toByte(), (if (switch) 1 else 0).toByte(),
                remind.toByte(), (duration shr 16).toByte(), (duration shr 8).toByte(), duration.toByte()
            )
        )
        return true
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
