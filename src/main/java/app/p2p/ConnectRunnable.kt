/*
 * Opens an LE GATT connection for the sender when the flag is nonzero, looking the device up by
 * the sender's address. A zero flag only logs the sender's state.
 */
package app.p2p

import logging.LogConfig

import android.util.Log

class ConnectRunnable(val instance: BleFileSender, val firmwareUpgrade: Int) : Runnable {
    override fun run() {
        if (firmwareUpgrade != 0) {
            val address = instance.address
            if (address != null && instance.devices!!.get(address) != null) {
                val device = instance.devices!!.get(address)
                // Transport 2 is TRANSPORT_LE. A missing device leaves the sender's gatt
                // unchanged.
                val gatt = device?.connectGatt(instance.context, false, instance.gattCallback, 2)
                instance.gatt = gatt
            }
        } else {
            val message = "Connect request didn't found device, current state : ${instance.state}"
            if (LogConfig.logLevel >= 5) {
                Log.d(
                    "obrevoBLE",
                    message)
            }
        }
    }
}
