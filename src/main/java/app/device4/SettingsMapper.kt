/*
 * Builds a CommonConfig from the first three payload bytes. Byte 0 equal to 1 gives true, and
 * bytes 1 and 2 pass through raw. Payloads shorter than three bytes throw FcFormatException, and
 * any extra bytes are ignored.
 */
package app.device4

import com.pritezo.melritec.sdk.exception.FcFormatException
import model.CommonConfig
import ble.packet.Packet

object SettingsMapper : io.reactivex.rxjava3.functions.Function<Packet, Any> {
    override fun apply(it: Packet): Any {
        val data = it.payload
        if (data == null || data.size < 3) {
            throw FcFormatException(it)
        }
        val result = CommonConfig(
            data[0].toInt() == 1,
            data[1],
            data[2]
        )
        return result
    }
}
