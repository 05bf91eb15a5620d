package app.ble.state

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The SMS body goes out in [C6, index, 18 bytes] frames that the watch asks for one by one,
// closed once by [C6, FD, XOR of the body].
@RunWith(RobolectricTestRunner::class)
class BleCommandWriterTest {
    @Test
    fun smsBodyIsFramedThenClosedOnce() {
        val writer = BleCommandWriter.getInstance()
        writer.smsPayload = ByteArray(20) { (it + 1).toByte() }
        writer.replyFinished = false

        val first = writer.payloadFrame(0xC6, 0)!!
        assertEquals(20, first.size)
        assertEquals(0xC6.toByte(), first[0])
        assertEquals(1.toByte(), first[2])
        assertArrayEquals(byteArrayOf(0xC6.toByte(), 1, 19, 20), writer.payloadFrame(0xC6, 1))

        // XOR of 1..20 is 20
        assertArrayEquals(byteArrayOf(0xC6.toByte(), -3, 20), writer.payloadFrame(0xC6, 2))
        assertTrue(writer.replyFinished)
        assertNull(writer.payloadFrame(0xC6, 3))
    }

    @Test
    fun historyRequestCarriesTheMinuteKeyOrAsksForAll() {
        assertArrayEquals(byteArrayOf(0x32, -6), BleCommandWriter.historyRequest(0x32, ""))
        assertArrayEquals(
            byteArrayOf(0x34, -6, 7, -22, 12, 15, 7, 30),
            BleCommandWriter.historyRequest(0x34, "202612150730")
        )
    }
}
