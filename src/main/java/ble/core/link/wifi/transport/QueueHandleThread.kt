/*
 * Drains P2pTransport's shared sendQueue on one thread, so outgoing models and received bytes are
 * handled in queue order. Each entry is a triple of type, payload and target, and entries of any
 * other type are dropped. mIsSending is only checked again after each take returns.
 */
package ble.core.link.wifi.transport

import renleto.renleto.renleto.obrevo_d.obrevo_l.P2pTransport
import android.util.Log
import logging.LogConfig
import app.ble.message.SendDataModel

object QueueHandleThread : () -> Unit {
    override fun invoke() {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "startQueueHandleThread thread start")
        }

        // Entry type 1 sends a model, type 2 hands received bytes to the transport
        while (P2pTransport.mIsSending) {
            val take = P2pTransport.sendQueue.take()
            if (take != null) {
                when (take.first) {
                    1 -> {
                        val mq = take.third
                        if (mq != null) {
                            // A payload that isn't a SendDataModel throws ClassCastException,
                            // which ends the loop.
                            mq.sendDataTruly(take.second as SendDataModel)
                        }
                    }
                    2 -> {
                        P2pTransport.analyzeReceiveData(
                            take.third ?: continue,
                            take.second as ByteArray
                        )
                    }
                }
            }
        }

        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "startQueueHandleThread thread finish")
        }
    }
}
