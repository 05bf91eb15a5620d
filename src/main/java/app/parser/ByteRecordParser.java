/*
 * Type 1 parser that keeps the first frame byte as an unsigned value (byte -56 gives 200). It
 * drops zero values and any timestamp later than the parser's creation.
 */
package app.parser;

import model.IntRecord;

public final class ByteRecordParser extends RecordParser<IntRecord> {
    public final int type;

    public ByteRecordParser() {
        type = 1;
    }

    @Override
    public final int getType() {
        return this.type;
    }

    @Override
    public final void parseFrame(long timestamp, byte[] frame) {
        if (timestamp <= this.startTime) {
            int data = frame[0] & 255;
            if (data > 0) {
                this.records.add(new IntRecord(timestamp, data));
            }
        }
    }
}
