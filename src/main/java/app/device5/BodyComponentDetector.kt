/*
 * Drives a body-composition measurement over BLE: startDetect and stopDetect each send a 20-byte
 * command frame, and handler parses the device's replies. Replies are matched on their second byte
 * and dispatched on their third, so handler mirrors the layout of the commands sent out. Progress
 * and failure states are wrapped in Runnables that call the stored listener. A successful result
 * arrives across several numbered packets, which packetBuffer collects until the last one lands.
 * The assembled bytes become a BodyComponent that DetectSuccessNotifier delivers to the same
 * listener, the one startDetect stored.
 */
package app.device5

import ble.BleDevice
import callback.ResponseCallback
import com.evmero.protocol.BaseProtocolOperation
import com.evmero.protocol.listener.data.IBodyComponentDetectListener
import com.evmero.protocol.model.datas.BodyComponent
import com.evmero.protocol.model.datas.TimeData
import com.evmero.protocol.model.enums.DetectState
import util.ByteUtil

class BodyComponentDetector : BaseProtocolOperation() {
    /**
     * Holds the success packets of one result in arrival order. It is cleared whenever a packet
     * numbered 1 arrives, so a new sequence discards any partial one.
     */
    val packetBuffer = ArrayList<ByteArray>()
    var detectListener: IBodyComponentDetectListener? = null

    /**
     * Sends a frame whose third byte is 2, the same value handler treats as the stop reply; the
     * remaining 17 bytes stay zero.
     */
    override fun stopDetect(bleDevice: BleDevice?, mac: String?, responseCallback: ResponseCallback?) {
        super.stopDetect(bleDevice, mac, responseCallback)
        val payload = ByteArray(20)
        payload[0] = -109
        payload[1] = 4
        payload[2] = 2
        send(payload, bleDevice, mac, responseCallback)
    }

    override fun startDetect(bleDevice: BleDevice?, mac: String?, responseCallback: ResponseCallback?, listener: IBodyComponentDetectListener?) {
        super.startDetect(bleDevice, mac, responseCallback, listener)
        // Stored before sending so that replies to this command find the listener.
        detectListener = listener
        val payload = ByteArray(20)
        payload[0] = -109
        payload[1] = 4
        payload[2] = 1
        send(payload, bleDevice, mac, responseCallback)
    }

    override fun handler(data: ByteArray) {
        super.handler(data)
        ByteUtil.printBytes(data)
        if (data[1] != 0x04.toByte()) return

        when (data[2]) {
            0x01.toByte() -> {
                val state = DetectState.code2State(data[3])
                when (state) {
                    DetectState.PROGRESS -> {
                        val count = data[4]
                        val current = data[5]
                        // The bytes are sign-extended by toInt, so a value above 127 reaches the
                        // listener as a negative number; for example, 0x90 gives -112.
                        a(Runnable { detectListener?.onDetecting(count.toInt(), current.toInt()) })
                    }
                    DetectState.SUCCESS -> {
                        val offset = data[4]
                        val last = data[5]
                        if (offset == 1.toByte()) packetBuffer.clear()
                        packetBuffer.add(data)
                        // Assembly waits until the packet number equals the total; for example,
                        // with last set to 3 the result is assembled only on packet 3.
                        if (offset != last) return

                        var result = if (packetBuffer.isNotEmpty()) {
                            // Each packet carries 14 payload bytes after a 6-byte header
                            val rawData = ByteArray(packetBuffer.size * 14)
                            packetBuffer.forEachIndexed { index, packet ->
                                packet.forEachIndexed { i, b ->
                                    if (i >= 6) rawData[index * 14 + i - 6] = b
                                }
                            }
                            // The fields read below span assembled bytes 2 to 29, so at least
                            // three packets (42 bytes) are needed. When the first assembled byte
                            // is not 160, the result is null and nothing is reported.
                            if (rawData[0] == 160.toByte()) {
                                val bc = BodyComponent(
                                    ByteUtil.twoBytesToInt(rawData[3], rawData[2]),
                                    ByteUtil.twoBytesToInt(rawData[5], rawData[4]),
                                    ByteUtil.twoBytesToInt(rawData[7], rawData[6]),
                                    ByteUtil.twoBytesToInt(rawData[9], rawData[8]),
                                    ByteUtil.twoBytesToInt(rawData[11], rawData[10]),
                                    ByteUtil.twoBytesToInt(rawData[13], rawData[12]),
                                    ByteUtil.twoBytesToInt(rawData[15], rawData[14]),
                                    ByteUtil.twoBytesToInt(rawData[17], rawData[16]),
                                    ByteUtil.twoBytesToInt(rawData[19], rawData[18]),
                                    ByteUtil.twoBytesToInt(rawData[21], rawData[20]),
                                    ByteUtil.twoBytesToInt(rawData[23], rawData[22]),
                                    ByteUtil.twoBytesToInt(rawData[25], rawData[24]),
                                    ByteUtil.twoBytesToInt(rawData[27], rawData[26]),
                                    ByteUtil.twoBytesToInt(rawData[29], rawData[28])
                                ).apply {
                                    timeBean = TimeData()
                                    idType = 2
                                }
                                bc
                            } else null
                        } else null

                        result?.apply {
                            id = -1
                            idType = 2
                            a(DetectSuccessNotifier(this, this@BodyComponentDetector))
                        }
                    }
                    DetectState.FAILED, DetectState.BUSY, DetectState.LOW_POWER -> {
                        a(Runnable { detectListener?.onDetectFailed(state) })
                    }
                    else -> {}
                }
            }
            0x02.toByte() -> a(Runnable { detectListener?.onDetectStop() })
        }
    }
}
