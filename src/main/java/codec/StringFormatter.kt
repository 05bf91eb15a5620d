package codec

import com.evmero.protocol.model.datas.TimeData
import kotlin.math.abs

/**
 * Tag-length-value fields of the watch's pushed records: one tag byte, one length byte, then the
 * value. Numbers are little-endian like the rest of the protocol.
 */
object StringFormatter {

    private fun field(tag: Byte, value: ByteArray): List<Byte> =
        listOf(tag, value.size.toByte()) + value.toList()

    // A temperature is a sign byte (1 above zero) and its magnitude, as in the plain weather frame.
    private fun temperature(value: Int): ByteArray = byteArrayOf(if (value > 0) 1 else 0, abs(value).toByte())

    fun encodeByte(value: Int, tag: Byte): List<Byte> = field(tag, byteArrayOf(value.toByte()))

    fun encodeInt(value: Int, tag: Byte): List<Byte> =
        field(tag, ByteArray(4) { i -> (value shr (8 * i)).toByte() })

    // UTF-8 text; null sends an empty value
    fun encodeText(tag: Byte, text: String?): List<Byte> = field(tag, (text ?: "").toByteArray(Charsets.UTF_8))

    // Year minus 2000, month, day, hour, minute, second; null sends an empty value
    fun encodeTime(tag: Byte, time: TimeData?): List<Byte> = field(
        tag,
        time?.run { byteArrayOf((year - 2000).toByte(), month.toByte(), day.toByte(), hour.toByte(), minute.toByte(), second.toByte()) }
            ?: ByteArray(0)
    )

    fun encodeTemperature(value: Int, tag: Byte): List<Byte> = field(tag, temperature(value))

    // The day's highest, then its lowest temperature
    fun encodeRange(max: Int, min: Int, tag: Byte): List<Byte> = field(tag, temperature(max) + temperature(min))
}
