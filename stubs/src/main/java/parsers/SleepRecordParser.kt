// Stand-in for the Fc watch SDK's sleep record parser: each block of a synced sleep packet is one
// night, each item one stage (its start time, with the end time when withEnd, and its status).
package parsers

import app.device.parse.DialConfigParser
import app.parser.RecordParser
import sport.SportParser
import java.util.Calendar
import java.util.GregorianCalendar

class SleepRecordParser(private val withEnd: Boolean, private val wideStatus: Boolean) :
    RecordParser<SleepRecordParser.SleepRecord>() {

    class Stage(val start: Long, val end: Long, val status: Int)

    /** date is the local midnight of the day the night ends (the wake-up). */
    class SleepRecord(val date: Long, val stages: List<Stage>)

    private val calendar = GregorianCalendar()
    private val starts = ArrayList<Long>()
    private val ends = ArrayList<Long>()
    private val statuses = ArrayList<Int>()

    // Start time (4 bytes), then the end time (4 bytes) when withEnd, then the status (1 or 2 bytes)
    override fun getType(): Int = 4 + (if (withEnd) 4 else 0) + (if (wideStatus) 2 else 1)

    override fun parseFrame(offset: Long, frame: ByteArray) {
        starts.add(DialConfigParser.decodeCompactTimestamp(frame, 0, calendar))
        ends.add(if (withEnd) DialConfigParser.decodeCompactTimestamp(frame, 4, calendar) else -1L)
        val at = if (withEnd) 8 else 4
        statuses.add(if (wideStatus) (frame[at].toInt() and 0xff shl 8) or (frame[at + 1].toInt() and 0xff) else frame[at].toInt() and 0xff)
    }

    // Without end times a stage ends where the next begins; the last one marks the wake-up.
    override fun onSession(result: SportParser.ParseResult) {
        val count = if (withEnd) starts.size else starts.size - 1
        if (count > 0) {
            val stages = (0 until count).map {
                Stage(starts[it], if (withEnd) ends[it] else starts[it + 1], statuses[it])
            }
            calendar.timeInMillis = stages[count - 1].end
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            records.add(SleepRecord(calendar.timeInMillis, stages))
        }
        starts.clear()
        ends.clear()
        statuses.clear()
    }
}
