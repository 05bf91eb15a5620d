package sport

import app.device.parse.DialConfigParser
import melritec.bytes.ByteUtils
import java.util.GregorianCalendar

/**
 * Reads the blocks of a synced data stream. Each block starts with an 8-byte header: the start
 * time (date and minute of day) in bytes 0..3 and the item count in bytes 6..7.
 */
object SportParser {

    /**
     * index counts the items read so far; the block ends when it reaches count.
     */
    class Header(val timestamp: Long, val count: Int) {
        var index = 0
    }

    @JvmStatic
    fun parseHeader(buffer: ByteArray, type: Int): Header {
        val timestamp = DialConfigParser.decodeTimestamp(buffer, 0, GregorianCalendar())
        return Header(timestamp, ByteUtils.readInt(6, 2, buffer))
    }
}
