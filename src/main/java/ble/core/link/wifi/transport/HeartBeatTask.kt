/*
 * Runs a loop that keeps the transport's socket alive by sending a single zero byte once at least
 * 30 seconds have passed since mLastSendTime, a timestamp it shares with the transport, and stops
 * when isBleConnected turns false.
 */
package ble.core.link.wifi.transport

import renleto.renleto.renleto.obrevo_d.obrevo_l.P2pTransport
import android.util.Log
import logging.LogConfig

class HeartBeatTask(private val transport: P2pTransport) : () -> Unit{
    override fun invoke() {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "startHeartBeatSendThread thread start")
        }
        // Setting the clock at start delays the first beat by a full 30 seconds.
        transport.mLastSendTime = System.currentTimeMillis()
        var currentTime: Long
        while (transport.isBleConnected) {
            currentTime = System.currentTimeMillis()
            // Integer division counts whole seconds, so 29999 ms gives 29 and nothing is sent.
            if (((currentTime - transport.mLastSendTime)/1000).toInt() >= 30) {
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE" , "startHeartBeatSendThread: send heart beat now")
                }
                transport.sendToSocket(byteArrayOf(0.toByte()))
                transport.mLastSendTime = currentTime
            }
            var i2 = 0
            // Sleeping in one-second steps lets a disconnect end the thread within about a second.
            while (transport.isBleConnected && i2 < 30) {
                i2++
                Thread.sleep(1000)
            }
        }
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "startHeartBeatSendThread thread finish")
        }
    }
}
