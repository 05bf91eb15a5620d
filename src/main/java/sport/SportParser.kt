package sport

import app.device.parse.DialConfigParser
import app.parser.RecordParser
import melritec.bytes.ByteUtils
import packet.SportSyncPacket
import java.util.GregorianCalendar

/**
 * Reads the blocks of a synced data stream. Each block starts with an 8-byte header: the start
 * time (date and minute of day) in bytes 0..3, the minutes between items in bytes 4..5 and the
 * item count in bytes 6..7.
 */
object SportParser {

    /**
     * index counts the items read so far; the block ends when it reaches count.
     */
    class Header(val timestamp: Long, val count: Int) {
        var index = 0
        var interval = 0
    }

    /**
     * One block as read: its start time and item count.
     */
    class ParseResult(val startTime: Long, val count: Int)

    /**
     * An entry of a synced record, ordered by start time (RecordTimeComparator).
     */
    open class SportEntry(@JvmField val startTime: Long)

    @JvmStatic
    fun parseHeader(buffer: ByteArray, type: Int): Header {
        val timestamp = DialConfigParser.decodeTimestamp(buffer, 0, GregorianCalendar())
        return Header(timestamp, ByteUtils.readInt(6, 2, buffer)).also {
            it.interval = ByteUtils.readInt(4, 2, buffer)
        }
    }

    /**
     * Reads the packet's chunks as one stream of blocks; each item is parser.type bytes, stamped
     * with the block's time plus its place times the interval. Returns null for an empty packet.
     */
    @JvmStatic
    fun <T> parse(packet: SportSyncPacket, parser: RecordParser<T>): List<T>? {
        val stream = java.io.ByteArrayOutputStream()
        packet.dataList.forEach { if (it != null) stream.write(it) }
        val bytes = stream.toByteArray()
        if (bytes.isEmpty()) return null
        val frameLength = parser.type
        var position = 0
        while (position + 8 <= bytes.size) {
            val header = parseHeader(bytes.copyOfRange(position, position + 8), packet.type)
            position += 8
            while (header.index < header.count && position + frameLength <= bytes.size) {
                val time = header.timestamp + header.index * header.interval * 60_000L
                parser.parseFrame(time, bytes.copyOfRange(position, position + frameLength))
                position += frameLength
                header.index++
            }
            parser.onSession(ParseResult(header.timestamp, header.count))
        }
        return parser.records
    }
}
