/*
 * Type 5 parser that takes each record's time from the frame itself rather than the timestamp
 * argument, decoding it from offset 0 with a calendar reused across calls.
 */
package app.parser;

import app.device.parse.DialConfigParser;
import model.IntRecord;

import java.util.GregorianCalendar;

public final class CalendarRecordParser extends RecordParser<IntRecord> {
    public final GregorianCalendar calendar = new GregorianCalendar();
    public final int type;

    public CalendarRecordParser() {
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
            // after the parser's creation are skipped.
            int data = frame[4] & 255;
            if (data > 0) {
                this.records.add(new IntRecord(time, data));
            }
        }
    }
}
