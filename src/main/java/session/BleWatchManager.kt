package session

import android.content.Context
import android.util.Log
import app.ble.message.AppRemindInfoModel
import app.ble.message.ContinueSendModel
import app.ble2.ObrevoBleProtocol
import ble.dispatch.BleDataUtils
import logging.LogConfig
import renleto.renleto.renleto.obrevo_b.renleto.BluetoothSppManager

/**
 * SPP session with a watch: the watch's app-reminder replies (0x65) and resume reports (60) are
 * assembled into their models; every frame that asks for it is acknowledged under its own code.
 */
class BleWatchManager(context: Context, deviceAddress: String) : BluetoothSppManager(context, deviceAddress) {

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
}
