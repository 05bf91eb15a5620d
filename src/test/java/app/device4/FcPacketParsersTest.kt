/*
 * Calls AlarmParser and PacketFlagMapper directly on Packet objects built from int lists, covering
 * a full alarm record, a short one, a null payload, an empty payload and a record longer than the
 * bytes left.
 */
package app.device4

import ble.packet.Packet
import com.pritezo.melritec.sdk.exception.FcFormatException
import com.pritezo.melritec.sdk.v2.model.settings.FcAlarm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// The watch answers setting queries with packets whose payloads these parsers read.
class FcPacketParsersTest {

    /**
     * Ints are narrowed to bytes so that values such as 0xDE can be written unsigned; the first
     * two Packet arguments stay fixed.
     */
    private fun packet(vararg payload: Int) = Packet(2, 1, ByteArray(payload.size) { payload[it].toByte() })

    @Test
    fun alarmRecordsUnpackTheirBitFields() {
        // 2024-03-15 07:30, field 2, on, weekdays 0x1F, label "Up"; then a bare 5-byte record
        val alarms = AlarmParser.apply(
            packet(7, 0x60, 0xDE, 0x77, 0x90, 0x9F, 'U'.code, 'p'.code, 5, 0, 0, 0, 0, 0)
        ) as List<*>

        // Each record starts with its length: 7 covers the five field bytes plus the two label
        // letters, and 5 leaves no room for a label.
        assertEquals(2, alarms.size)
        val first = alarms[0] as FcAlarm
        assertEquals(2, first.id)
        assertEquals(2024, first.year)
        assertEquals(2, first.month)
        assertEquals(15, first.day)
        assertEquals(7, first.hour)
        assertEquals(30, first.minute)
        assertTrue(first.isEnabled)
        assertEquals(0x1F, first.repeat)
        assertEquals("Up", first.label)
        val second = alarms[1] as FcAlarm
        assertFalse(second.isEnabled)
        assertEquals(null, second.label)
        // A null payload yields an empty list rather than an error.
        assertEquals(0, (AlarmParser.apply(Packet(2, 1, null)) as List<*>).size)
    }

    @Test(expected = FcFormatException::class)
    fun aRecordRunningPastTheEndFailsThePacket() {
        // The record claims 9 bytes, but only 5 follow.
        AlarmParser.apply(packet(9, 0x60, 0xDE, 0x77, 0x90, 0x9F))
    }

    @Test
    fun flagIsSetOnlyByAZeroFirstByte() {
        assertEquals(true, PacketFlagMapper.apply(packet(0, 5)))
        assertEquals(false, PacketFlagMapper.apply(packet(1)))
        try {
            // An empty payload has no first byte to test, so the call throws FcFormatException,
            // which is caught below.
            PacketFlagMapper.apply(packet())
            throw AssertionError("an empty payload must fail")
        } catch (expected: FcFormatException) {
        }
    }
}
