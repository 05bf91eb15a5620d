/*
 * Decodes a packet payload into a list of FcAlarm entries. The payload is a run of length-prefixed
 * records, each unpacked from bit fields. A null or empty payload yields an empty list, but any
 * single bad record fails the whole packet.
 */
package app.device4

import com.pritezo.melritec.sdk.exception.FcFormatException
import com.pritezo.melritec.sdk.v2.model.settings.FcAlarm
import ble.packet.Packet

object AlarmParser : io.reactivex.rxjava3.functions.Function<Packet, Any> {
    override fun apply(it: Packet): Any {
        val items = ArrayList<FcAlarm>(5)
        val data = it.payload
        if (data != null && data.isNotEmpty()) {
            var pos = 0
            while (pos < data.size) {
                // Each record: a length byte, then bit-packed date, time and id, the enabled flag with the repeat mask, and an optional label
                val len = data[pos++]
                // A length under 5, including a length byte of 0x80 or more (negative as a Byte),
                // or one that runs past the payload end, throws FcFormatException and discards the
                // records already read.
                if (len >= 5 && pos + len <= data.size) {
                    val alarmByte = ByteArray(len.toInt())
                    System.arraycopy(data, pos, alarmByte, 0, len.toInt())
                    pos += len

                    // Example: byte 0 = 0x61 gives year 0x61 shr 2 = 24, stored as 2024. Its low
                    // two bits 01 become the high bits of month; byte 1 = 0x8A adds its top bits
                    // 10, so month = 6, stored as 5 (zero-based).
                    val year = (alarmByte[0].toInt() shr 2) and 0x3f
                    val month = (alarmByte[0].toInt() shl 2 and 0x0f) or (alarmByte[1].toInt() shr 6 and 0x03)
                    val day = (alarmByte[1].toInt() shr 1) and 0x1f
                    val hour = (alarmByte[1].toInt() shl 4 and 0x10) or (alarmByte[2].toInt() shr 4 and 0x0f)
                    val minute = (alarmByte[2].toInt() shl 2 and 0x3f) or (alarmByte[3].toInt() shr 6 and 0x03)
                    val repeat = (alarmByte[3].toInt() shr 3) and 0x07
                    val enable = (alarmByte[4].toInt() shr 7) and 0x01 == 1
                    val weekDay = alarmByte[4].toInt() and 0x7f
                    val msg = if (len > 5) {
                        // Bytes after the fifth become the label, decoded with the platform
                        // default charset.
                        String(alarmByte, 5, len - 5)
                    } else {
                        null
                    }

                    // The 3-bit field from byte 3 goes to the constructor, while the 7-bit mask
                    // from byte 4 is what ends up in repeat.
                    val alarmTime = FcAlarm(repeat)
                    alarmTime.repeat = weekDay
                    alarmTime.enabled = enable
                    alarmTime.year = year + 2000
                    alarmTime.month = month - 1
                    alarmTime.day = day
                    alarmTime.hour = hour
                    alarmTime.minute = minute
                    alarmTime.label = msg
                    items.add(alarmTime)
                } else {
                    throw FcFormatException(it)
                }
            }
        }
        val result = items
        return result
    }
}
