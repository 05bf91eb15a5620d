/*
 * A receiver thread runs synchronously on the test thread over an in-memory stream. Every message
 * it posts to a main-looper handler is recorded as a (what, obj) pair. One case sends bare bytes.
 * The other sends a file header followed by a body plus trailing bytes, and checks that the file
 * gets exactly its declared size while the rest arrives as a message.
 */
package app.filetransfer

import android.os.Handler
import android.os.Looper
import java.io.ByteArrayInputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.file.Files
import java.security.MessageDigest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The watch's Bluetooth file channel (mode 0): messages and files read off the socket reach the
// handler, and the end of the stream is reported.
@RunWith(RobolectricTestRunner::class)
class FileReceiveThreadTest {
    private val dir = Files.createTempDirectory("receive").toFile()
    private val got = ArrayList<Pair<Int, Any?>>()
    /**
     * The handler records each message's what and obj, and returns true to mark the message
     * handled.
     */
    private val handler = Handler(Looper.getMainLooper()) { got += it.what to it.obj; true }

    private fun receive(bufferSize: Int, vararg parts: ByteArray) {
        // The parts are joined into one stream, so the thread sees a single continuous byte run.
        // Calling run() rather than start() keeps it on the test thread, and idle() then delivers
        // the messages it posted.
        FileReceiveThread(dir.path, bufferSize, ByteArrayInputStream(parts.reduce { a, b -> a + b }), handler, 0).run()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // FD EE 52 31, size (8 bytes), type, MD5 (16 bytes), name length, name
    private fun header(name: String, content: ByteArray): ByteArray =
        byteArrayOf(0xFD.toByte(), 0xEE.toByte(), 0x52, 0x31) + ByteBuffer.allocate(8).putLong(content.size.toLong()).array() +
            byteArrayOf(1) + MessageDigest.getInstance("MD5").digest(content) + byteArrayOf(name.length.toByte()) + name.toByteArray()

    @Test
    fun peerClosingTheStreamEndsTheReceiver() {
        receive(64, "hello".toByteArray())
        // With a 64-byte buffer, "hello" comes in one read. It yields one message carrying those
        // five bytes, then 4352 once the stream is exhausted.
        assertEquals(listOf(4096, 4352), got.map { it.first })
        assertArrayEquals("hello".toByteArray(), got[0].second as ByteArray)
    }

    @Test
    fun fileKeepsItsOwnBytesAndTheNextMessageFollows() {
        val head = header("a.txt", "hello".toByteArray())
        // The header is 4+8+1+16+1+5 = 35 bytes, so the first read takes exactly the header. The
        // next read returns all 10 remaining bytes: the header's size of 5 goes to the file, and
        // "next!" is passed on.
        receive(head.size, head, "hello".toByteArray(), "next!".toByteArray())
        assertEquals("hello", File(dir, "a.txt").readText())
        assertEquals(listOf(20481, 4096, 4352), got.map { it.first })
        assertArrayEquals("next!".toByteArray(), got[1].second as ByteArray)
    }
}
