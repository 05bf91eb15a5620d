/*
 * Drains the manager's shared messageQueue while isSendQueueActive is true, handing each Triple's
 * payload to the manager instance it carries, either for sending in packets or for analysis of
 * received data.
 */
package link.device.connect.ble.spp

import android.util.Log

import app.ble.message.SendDataModel

import logging.LogConfig
import renleto.renleto.renleto.obrevo_b.renleto.BluetoothSppManager

internal object ReceiveQueueLoop : () -> Unit {

        override fun invoke() {
            if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "thread start")

            while (BluetoothSppManager.isSendQueueActive) {
                val data: Triple<Int, Any?, BluetoothSppManager?>? = BluetoothSppManager.messageQueue.take()
                // Type 1 expects a SendDataModel and type 2 a ByteArray; a wrong payload type
                // throws ClassCastException. Null items, other types and a null manager are
                // skipped.
                when (data?.first) {
                    1 -> {
                        data.third?.sendDataInPackets((data.second as SendDataModel))
                    }

                    2 -> {
                        data.third?.let { BluetoothSppManager.analyzeReceivedData(it, data.second as ByteArray) }
                    }

                    else -> {}
                }
            }

            if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "thread finish")

        }
}
