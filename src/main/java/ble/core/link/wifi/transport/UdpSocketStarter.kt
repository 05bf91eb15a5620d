/*
 * Binds a UDP socket on the port, stores it on the transport, then starts a UdpServerThread with
 * targetIp, that socket and the transport's serverThread.
 */
package ble.core.link.wifi.transport

import renleto.renleto.renleto.obrevo_d.obrevo_l.P2pTransport
import java.net.DatagramSocket
import p2p.UdpServerThread

class UdpSocketStarter(private val transport: P2pTransport, private val port: Int, private val targetIp: String) : () -> Unit {
    override fun invoke() {
        // The constructor binds at once and throws if the port is taken, so no receive thread
        // starts.
        transport.mUdpSocket = DatagramSocket(port)
        transport.mUdpSocket?.reuseAddress = true
        transport.mUdpReceiveThread = UdpServerThread(targetIp, transport.mUdpSocket, transport.serverThread)
        transport.mUdpReceiveThread?.start()
    }
}
