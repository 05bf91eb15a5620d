/*
 * Runs as the body of a worker thread and blocks on BleConnection.messageQueue.take() until
 * BleConnection.isRunning turns false. Each item is a triple of kind, payload and target.
 */
package ble.sdk.core.link.connection

import android.util.Log
import app.ble.message.SendDataModel
import logging.LogConfig
import renleto.renleto.renleto.renleto.obrevo_c.BleConnection

// Drains queued work while the connection runs: 1 sends a data model, 2 writes raw bytes.
val messageLoop: () -> Unit = {
    if (LogConfig.logLevel >= 3) {
        Log.i("obrevoBLE", "thread start")
    }
    while (BleConnection.isRunning) {
        // isRunning is only checked between items, so the loop stops after the next take()
        // returns.
        val poll = BleConnection.messageQueue.take() ?: continue
        if (poll.first == 1) {
            poll.third?.sendData(poll.second as SendDataModel?) ?: continue
            continue
        }
        if (poll.first == 2) {
            BleConnection.writeBytes(poll.third ?: continue, poll.second as ByteArray)
            continue
        }
    }
    if (LogConfig.logLevel >= 3) {
        Log.i("obrevoBLE", "thread finish")
    }
}
