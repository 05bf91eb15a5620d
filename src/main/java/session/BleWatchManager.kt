package session

import android.content.Context
import android.util.Log
import app.ble.message.AppRemindInfoModel
import app.ble.message.ContinueSendModel
import app.ble2.ObrevoBleProtocol
import app.codec.ByteConverter
import ble.dispatch.BleDataUtils
import logging.LogConfig
import renleto.renleto.renleto.obrevo_b.renleto.BluetoothSppManager

/**
 * SPP session with a watch: the watch's app-reminder replies (0x65) and resume reports (60) are
 * assembled into their models, files it sends (112) go to fileListener; every frame that asks for
 * it is acknowledged under its own code.
 */
class BleWatchManager(context: Context, deviceAddress: String) : BluetoothSppManager(context, deviceAddress) {
    // File type, name and content
    var fileListener: ((Byte, String, ByteArray) -> Unit)? = null

    override fun onPackageReceived(
        functionCode: Byte,
        packageIndex: Int,
        hasResponse: Boolean,
        isNeedResponseConfirm: Boolean,
        data: List<Byte>
    ) {
        BleDataUtils.logInfo("watch spp functionCode is 0x" + String.format("%02x", functionCode))
        val dispatched = when (functionCode.toInt() and 0xFF) {
            0x65 -> ObrevoBleProtocol.appendFrame(packageIndex, AppRemindInfoModel, data, hasResponse)
            60 -> ObrevoBleProtocol.appendFrame(packageIndex, ContinueSendModel.factory, data, hasResponse)
            112 -> onFile(data)
            else -> {
                BleDataUtils.logError("This functionCode in hex ${String.format("%02x", functionCode)} is not support yet !!")
                false
            }
        }
        if (isNeedResponseConfirm) {
            if (LogConfig.logLevel >= 3) {
                Log.i("obrevoBLE", if (dispatched) "ResponseReceivedSuccess" else "ResponseReceivedError")
            }
            enqueueSendData(functionCode, true, byteArrayOf(packageIndex.toByte(), if (dispatched) 0 else 1))
        }
    }

    // Type (1 byte), name length (1), content length (4, high byte first), then name and content
    private fun onFile(data: List<Byte>): Boolean {
        if (data.size < 6) return false
        val nameLength = data[1].toInt() and 0xFF
        val contentLength = (data[2].toInt() and 0xFF shl 24) or (data[3].toInt() and 0xFF shl 16) or
            (data[4].toInt() and 0xFF shl 8) or (data[5].toInt() and 0xFF)
        if (data.size != 6 + nameLength + contentLength) {
            BleDataUtils.logError("file data size is wrong")
            return false
        }
        val name = ByteConverter.bytesToString(data.subList(6, 6 + nameLength))
        fileListener?.invoke(data[0], name, data.subList(6 + nameLength, data.size).toByteArray())
        return true
    }
}
