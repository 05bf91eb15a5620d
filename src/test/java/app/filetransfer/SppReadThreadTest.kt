/*
 * A SppReadThread is run on the test thread with a 256-byte buffer. It reads a scripted link that
 * hands out one chunk per read, and the test records every message the thread posts to a
 * main-looper handler. The file header comes from FileTransfer's own send command, so sender and
 * receiver formats meet here. The cases cover a body split across reads, a body complete in the
 * first read followed by a frame, an empty stream, a non-ASCII name, a name that climbs out of the
 * store, and plain frames. A file run is expected to post 20481 before the closing 8448, and plain
 * data is expected to post 8192 carrying the bytes and their count.
 */
package app.filetransfer

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.obrevo.protocol.utils.FileTransfer
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A file sent over the SPP link: the sender's file-info header, then the body, read in chunks.
@RunWith(RobolectricTestRunner::class)
class SppReadThreadTest {

    /**
     * A JUnit rule needs the getter target on a Kotlin property. Each test gets a fresh folder,
     * which is deleted afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val received = mutableListOf<Message>()
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // A copy is kept because the looper recycles the original message once dispatch
            // returns.
            received += Message.obtain(msg)
        }
    }

    // Hands out one chunk a read; when none is left the link drops and the thread is told to stop
    private class Link(vararg chunks: ByteArray) : InputStream() {
        /**
         * Each read returns one whole chunk, whatever len asks for. A chunk larger than the space
         * left in b after off makes copyInto throw.
         */
        private val chunks = ArrayDeque(chunks.toList())

        /**
         * Single-byte reads fail, so these tests pass only if the thread reads through the array
         * overload.
         */
        override fun read(): Int = throw UnsupportedOperationException()

        override fun read(b: ByteArray, off: Int, len: Int): Int {
            val chunk = chunks.removeFirstOrNull() ?: run {
                // run() is called directly, so this interrupts the test thread itself before
                // throwing.
                Thread.currentThread().interrupt()
                throw IOException("link closed")
            }
            chunk.copyInto(b, off)
            return chunk.size
        }
    }

    private fun header(name: String, body: ByteArray): ByteArray {
        val info = FileTransfer()
        info.fileName = name
        info.fileSize = body.size.toLong()
        info.fileType = 3
        // Each byte becomes two lowercase hex digits, with negatives taken unsigned. For example,
        // -1 becomes "ff" and 10 becomes "0a", giving a 32-character digest.
        info.md5 = MessageDigest.getInstance("MD5").digest(body).joinToString("") { String.format("%02x", it) }
        // The !! fails the test at once if no command is produced.
        return info.toSendFileInfoCommand()!!
    }

    private fun receive(store: File, vararg chunks: ByteArray) {
        SppReadThread(store.path, 256, Link(*chunks), handler).run()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun fileArrivesWholeAndIsReported() {
        val store = folder.newFolder("store")
        val body = "hello watch, here is a dial".toByteArray()

        // The body is 27 bytes, so it arrives as 5 bytes with the header, then 15 bytes, then 7
        // bytes.
        receive(store, header("dial.bin", body) + body.copyOfRange(0, 5), body.copyOfRange(5, 20), body.copyOfRange(20, body.size))

        assertArrayEquals(body, File(store, "dial.bin").readBytes())
        // No 8192 appears, because every byte after the header belongs to the file.
        assertEquals(listOf(20481, 8448), received.map { it.what })
        val transfer = received[0].obj as FileTransfer
        assertEquals("dial.bin", transfer.fileName)
        assertEquals(body.size.toLong(), transfer.fileSize)
        assertEquals(3.toByte(), transfer.fileType)
    }

    @Test
    fun aFileWholeInItsFirstReadLeavesTheNextMessageAlone() {
        val store = folder.newFolder("store")
        val body = "tiny".toByteArray()
        val frame = byteArrayOf(0xEE.toByte(), 0x00, 0x02, 0x10, 0x20)

        receive(store, header("a.txt", body) + body, frame)

        assertArrayEquals(body, File(store, "a.txt").readBytes())
        // The frame sent after the complete file is posted as its own 8192, between the file
        // report and the closing message.
        assertEquals(listOf(20481, 8192, 8448), received.map { it.what })
    }

    @Test
    fun theStreamEndingEndsTheThreadWithItsClosingMessage() {
        // An empty stream returns -1 on the first read, so only the closing message is posted.
        SppReadThread(folder.newFolder("store").path, 256, ByteArray(0).inputStream(), handler).run()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(8448), received.map { it.what })
    }

    @Test
    fun aChineseNameArrivesWhole() {
        val store = folder.newFolder("store")
        val body = "dial".toByteArray()

        // The name is 6 chars long but 10 bytes in UTF-8.
        receive(store, header("表盘.bin", body) + body)

        assertArrayEquals(body, File(store, "表盘.bin").readBytes())
        assertEquals("表盘.bin", (received[0].obj as FileTransfer).fileName)
    }

    @Test
    fun nameLeadingOutOfTheStoreIsRefused() {
        val store = folder.newFolder("store")
        val body = "x".repeat(10).toByteArray()

        receive(store, header("../escaped.bin", body) + body)

        // "../escaped.bin" resolves to the folder root, beside the store rather than inside it.
        assertFalse(File(folder.root, "escaped.bin").exists())
        // The thread ends at once, without the closing message
        assertTrue(received.isEmpty())
    }

    @Test
    fun otherDataIsPassedOnAsRead() {
        val store = folder.newFolder("store")
        val frame = byteArrayOf(0xEE.toByte(), 0x00, 0x02, 0x10, 0x20)

        receive(store, frame)

        assertEquals(listOf(8192, 8448), received.map { it.what })
        assertArrayEquals(frame, received[0].obj as ByteArray)
        // arg1 carries the count of bytes read, which here is the 5-byte frame.
        assertEquals(frame.size, received[0].arg1)
    }
}
