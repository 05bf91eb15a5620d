/*
 * Maps a packet to true when its first payload byte is zero and to false otherwise. A null or
 * empty payload throws FcFormatException.
 */
package app.device4

import com.pritezo.melritec.sdk.exception.FcFormatException
import ble.packet.Packet

object PacketFlagMapper : io.reactivex.rxjava3.functions.Function<Packet, Any> {
    override fun apply(it: Packet): Any {
        val data = it.payload
        if (data == null || data.isEmpty()) {
            throw FcFormatException(it)
        }
        val result = data[0] == 0x00.toByte()
        return result
    }
}
