/*
 * Feeds MessageReceiveThread one in-memory stream holding a file header, five file bytes and five
 * more bytes, and collects in order what the reader posts to a main-looper handler.
 */
package p2p

import android.os.Handler
import android.os.Looper
import java.io.ByteArrayInputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.file.Files
import java.security.MessageDigest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The P2P client's socket reader: a file, then a message, then the peer closes the socket.
@RunWith(RobolectricTestRunner::class)
class MessageReceiveThreadTest {
    private val dir = Files.createTempDirectory("p2p").toFile()
    private val got = ArrayList<Pair<Int, Any?>>()
    /**
     * Keeps each message's what and obj; returning true marks the message handled.
     */
    private val handler = Handler(Looper.getMainLooper()) { got += it.what to it.obj; true }

    // FD EE 52 31, size (8 bytes), type, MD5 (16 bytes), name length, name
    private fun header(name: String, content: ByteArray): ByteArray =
        byteArrayOf(0xFD.toByte(), 0xEE.toByte(), 0x52, 0x31) + ByteBuffer.allocate(8).putLong(content.size.toLong()).array() +
            byteArrayOf(1) + MessageDigest.getInstance("MD5").digest(content) + byteArrayOf(name.length.toByte()) + name.toByteArray()

    @Test
    fun fileKeepsItsOwnBytesAndTheClosedSocketEndsTheReader() {
        // For "a.txt" the header is 4 + 8 + 1 + 16 + 1 + 5 = 35 bytes, and its size field says 5,
        // so the reader should take "hello" as the file and leave "next!".
        val head = header("a.txt", "hello".toByteArray())
        val reader = MessageReceiveThread(dir.path, head.size, ByteArrayInputStream(head + "hello".toByteArray() + "next!".toByteArray()), handler)
        reader.start()
        reader.join(5000)
        // Read before interrupt, so the check shows the reader ended by itself at the end of the
        // stream and not because it was interrupted.
        val stillRunning = reader.isAlive
        reader.interrupt()
        // Delivers the messages the reader posted into got.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(stillRunning)
        assertEquals("hello", File(dir, "a.txt").readText())
        assertEquals(
            listOf(ClientMessageHandler.CLIENT_RECEIVE_FILE_FROM_SERVER, ClientMessageHandler.CLIENT_RECEIVE_MSG_FROM_SERVER,
                ClientMessageHandler.CLIENT_RECEIVE_MSG_THREAD_QUIT),
            got.map { it.first })
        assertArrayEquals("next!".toByteArray(), got[1].second as ByteArray)
    }
}
