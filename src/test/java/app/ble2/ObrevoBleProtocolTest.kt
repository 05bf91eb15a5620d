package app.ble2

import app.ble.parse.FixedSizeModelFactory
import model.StringFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Frames of one stream are gathered into models of maxSize bytes; a model that can't be read is
// answered with an error, after which the stream goes on.
@RunWith(RobolectricTestRunner::class)
class ObrevoBleProtocolTest {

    @Test
    fun aModelThatFailsToParseDoesNotStopTheStream() {
        val got = ArrayList<Byte>()
        // Two-byte models; a first byte of 0 can't be read.
        val pairs = object : FixedSizeModelFactory() {
            override fun maxSize() = 2
            override fun create(bytes: List<Byte>): StringFormatter {
                if (bytes[0].toInt() == 0) throw IndexOutOfBoundsException("unreadable")
                got += bytes[1]
                return object : StringFormatter() {}
            }
        }
        pairs.listener = { _, _ -> }

        val taken = listOf(
            ObrevoBleProtocol.appendFrame(0, pairs, listOf<Byte>(1, 10), true),
            ObrevoBleProtocol.appendFrame(1, pairs, listOf<Byte>(0, 20), true),
            // the peer resends frame 1, then goes on
            ObrevoBleProtocol.appendFrame(1, pairs, listOf<Byte>(2, 30), true),
            ObrevoBleProtocol.appendFrame(2, pairs, listOf<Byte>(3, 40), true)
        )

        assertEquals(listOf(true, false, true, true), taken)
        assertEquals(listOf<Byte>(10, 30, 40), got)
    }

    @Test
    fun aReceivedFileNameIsReadAsUtf8() {
        val protocol = ObrevoBleProtocol(RuntimeEnvironment.getApplication(), 0, "")
        var name = ""
        protocol.fileListener = { _, fileName, _ -> name = fileName }
        val nameBytes = "心率.txt".toByteArray()
        val content = byteArrayOf(7, 8)
        // type, name length, 4-byte content length, then name and content
        val data = byteArrayOf(1, nameBytes.size.toByte(), 0, 0, 0, content.size.toByte()) + nameBytes + content

        protocol.onDataReceived(112.toByte(), 0, false, false, data.toList())

        assertEquals("心率.txt", name)
    }
}
