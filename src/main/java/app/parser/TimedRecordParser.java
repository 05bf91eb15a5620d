/*
 * Type 5 parser that produces dated records, decoding each time from the frame's first bytes
 * through a reused calendar instead of using the timestamp argument.
 */
package app.parser;

import app.device.parse.DialConfigParser;
import model.DatedIntRecord;

import java.util.GregorianCalendar;

public final class TimedRecordParser extends RecordParser<DatedIntRecord> {
    public final GregorianCalendar calendar = new GregorianCalendar();
    public final int type;

    public TimedRecordParser() {
        type = 5;
    }

    @Override
    public final int getType() {
        return this.type;
    }

    @Override
    public final void parseFrame(long timestamp, byte[] frame) {
        long time = DialConfigParser.decodeCompactTimestamp(frame, 0, this.calendar);
        if (time <= this.startTime) {
            // Byte 4 is read unsigned, so a frame needs at least five bytes; zero values and times
            // after the parser's creation are dropped.
            int value = frame[4] & 255;
            if (value > 0) {
                this.records.add(new DatedIntRecord(time, value));
            }
        }
    }
}
