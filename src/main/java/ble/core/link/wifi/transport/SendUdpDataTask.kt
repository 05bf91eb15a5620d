/*
 * Sends a byte array to one UDP host and port through P2pTransport, first as 65000-byte pieces in
 * order, then logs and sends whatever remains.
 */
package ble.core.link.wifi.transport

import renleto.renleto.renleto.obrevo_d.obrevo_l.P2pTransport
import android.util.Log
import logging.LogConfig

class SendUdpDataTask(private val data: ByteArray, private val transport: P2pTransport, private val hostAddress: String , private val port: Int) : () -> Unit{
    override fun invoke() {
        // Send the data in chunks of at most 65000 bytes
        var pending = data.toList()
        // For example, 150000 bytes go out as 65000, 65000, then 20000, while exactly 65000 bytes
        // skip the loop and go out in one send.
        while(pending.size > 65000) {
            P2pTransport.sendUdpData(
                pending.take(65000).toByteArray(),
                this.transport,
                this.hostAddress,
                this.port
            )
            pending = pending.drop(65000)
        }
        var sb = "sendUdpData: ${this.hostAddress}, ${this.port}, data :"
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", sb)
        }
        sb = ""
        // Only the last piece is hex-dumped, and %02x prints a byte of -1 as ff.
        for (element in pending.toByteArray()) {
            sb = "${sb}${String.format("%02x ", element)}"
        }
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", sb)
        }
        P2pTransport.sendUdpData(
            pending.toByteArray(),
            this.transport,
            this.hostAddress,
            this.port
        )
    }
}
