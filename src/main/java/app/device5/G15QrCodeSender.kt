/*
 * Sends a QR code to the device: sendQrCode serializes the G15QRCode into one buffer of tagged
 * fields, cuts it into MTU-sized packets and sends them in order, and handleResponse reports the
 * device's answer. Each field is written as a tag byte, a one-byte length and the field bytes, so
 * every offset depends on the lengths written before it. The final result goes to the listener
 * passed to handleResponse, which is also kept in sendListener.
 */
package app.device5

import android.os.Handler
import android.os.Looper
import ble.BleDevice
import callback.ResponseCallback
import com.evmero.protocol.BaseProtocolOperation
import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.listener.base.IListener
import com.evmero.protocol.listener.data.IG15QRCodeSendListener
import com.evmero.protocol.model.G15QRCode
import com.evmero.protocol.shareprence.VpSpGetUtil

class G15QrCodeSender : BaseProtocolOperation() {
    private val mainHandler = Handler(Looper.getMainLooper())
    lateinit var qrCode: G15QRCode
    var sendListener: IG15QRCodeSendListener? = null

    override fun sendQrCode(bleDevice: BleDevice?, mac: String?, responseCallback: ResponseCallback?, qrCode: G15QRCode) {
        super.sendQrCode(bleDevice, mac, responseCallback, qrCode)
        this.qrCode = qrCode

        // The buffer length comes from getQRCodeCmdByteLength and must cover every field written.
        // For example, content of 10 bytes, name of 4, group of 0 and number of 3 need 28 bytes:
        // content at 5-14, name tag at 15, name at 17-20, group tag at 21, number tag at 23 and
        // number at 25-27.
        val contentBuffer = ByteArray(qrCode.getQRCodeCmdByteLength()).apply {
            this[0] = 0xa0.toByte()
            this[1] = 1
            this[2] = this@G15QrCodeSender.qrCode.qrType.toByte()
            this[3] = 0xa1.toByte()
            // toByte keeps only the low 8 bits, so a length of 300 is written as 44.
            this[4] = this@G15QrCodeSender.qrCode.qrContentByteLength.toByte()
            for (i in this@G15QrCodeSender.qrCode.qrContentBytes.indices) {
                this[i + 5] = this@G15QrCodeSender.qrCode.qrContentBytes[i]
            }
            val nameFlagIndex = this@G15QrCodeSender.qrCode.qrContentByteLength + 5
            this[nameFlagIndex] = 0xa2.toByte()
            this[nameFlagIndex + 1] = this@G15QrCodeSender.qrCode.qrNameByteLength.toByte()
            val nameStart = nameFlagIndex + 2
            for (i in this@G15QrCodeSender.qrCode.qrNameBytes.indices) {
                this[nameStart + i] = this@G15QrCodeSender.qrCode.qrNameBytes[i]
            }
            val groupFlagIndex = this@G15QrCodeSender.qrCode.qrNameByteLength + nameStart
            this[groupFlagIndex] = 0xa3.toByte()
            this[groupFlagIndex + 1] = this@G15QrCodeSender.qrCode.qrGroupByteLength.toByte()
            val groupStart = groupFlagIndex + 2
            for (i in this@G15QrCodeSender.qrCode.qrGroupBytes.indices) {
                this[groupStart + i] = this@G15QrCodeSender.qrCode.qrGroupBytes[i]
            }
            val numberFlagIndex = this@G15QrCodeSender.qrCode.qrGroupByteLength + groupStart
            this[numberFlagIndex] = 0xa4.toByte()
            this[numberFlagIndex + 1] = this@G15QrCodeSender.qrCode.qrNumberByteLength.toByte()
            val numberStart = numberFlagIndex + 2
            for (i in this@G15QrCodeSender.qrCode.qrNumberBytes.indices) {
                this[numberStart + i] = this@G15QrCodeSender.qrCode.qrNumberBytes[i]
            }
        }

        // Split the command into MTU-sized packets, each with a 2-byte header
        val mtu = VpSpGetUtil.getVpSpVariInstance(VPOperateManager.mContext).mtuValue
        // The packet size is the MTU, but never below 20.
        val packetSize = if (20 >= mtu) 20 else mtu
        val chunkSize = packetSize - 2
        // Ceiling division: 28 bytes with 18-byte chunks gives 1 full packet plus one more for the
        // 10-byte remainder, 2 in all.
        var packetCount = qrCode.getQRCodeCmdByteLength() / chunkSize
        if (qrCode.getQRCodeCmdByteLength() % chunkSize != 0) packetCount++

        val packets = ArrayList<ByteArray>(packetCount)
        for (index in 0 until packetCount) {
            val packet = ByteArray(packetSize).apply {
                this[0] = 187.toByte()
                this[1] = 1
                val base = index * chunkSize
                for (byteIndex in 0 until chunkSize) {
                    val pos = base + byteIndex
                    // Positions past the end of the buffer are zero-filled, so every packet has
                    // the full length; in the example, the last 8 bytes of the second packet are
                    // zero.
                    this[byteIndex + 2] = if (pos < qrCode.getQRCodeCmdByteLength()) contentBuffer[pos] else 0
                }
            }
            packets.add(packet)
        }

        packets.forEach { packet -> send(packet, bleDevice, mac, responseCallback) }
    }

    override fun handleResponse(data: ByteArray?, listener: IListener?) {
        super.handleResponse(data, listener)
        a(Runnable {
            if (listener != null) {
                // The cast throws if the listener is of another type. Null data, or a third byte
                // other than 0 or 1, reports nothing.
                sendListener = listener as IG15QRCodeSendListener
                data?.let {
                    when (it[2]) {
                        0x00.toByte() -> sendListener?.onG15QRCodeSendFailed()
                        0x01.toByte() -> sendListener?.onG15QRCodeSendSuccess()
                    }
                }
            }
        })
    }
}
