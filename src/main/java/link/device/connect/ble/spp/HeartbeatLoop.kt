/*
 * While the manager's isReconnecting flag stays true, this loop sends a single zero byte to the
 * phone through sendToPhone every 30 seconds and sleeps between sends; lastSendTime lives on the
 * manager.
 */
package link.device.connect.ble.spp

import android.util.Log

import logging.LogConfig
import renleto.renleto.renleto.obrevo_b.renleto.BluetoothSppManager

class HeartbeatLoop(
    private val manager: BluetoothSppManager
) : () -> Unit {


        override fun invoke() {
            if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "startHeartBeatSendThread thread start")
            manager.apply {
                lastSendTime = System.currentTimeMillis()
                while (isReconnecting) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // This counts whole seconds since the last send, truncated: after 12.7 s it is
                    // 12, so the else branch sleeps 18 s. The flag is only rechecked after waking.
                    val subValue = ((currentTimeMillis - lastSendTime) / 1000L).toInt()
                    if (subValue >= 30) {
                        if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "startHeartBeatSendThread: send heart beat now")
                        sendToPhone(byteArrayOf(0))
                        lastSendTime = currentTimeMillis

                    } else {
                        Thread.sleep(((30 - subValue) * 1000L))
                    }
                }
            }
            if (LogConfig.logLevel >= 3) Log.i("obrevoBLE", "startHeartBeatSendThread thread finish")
        }
}
