/*
 * Parses frames of type 2, or type 6 when extended, into sensor records; the extended form carries
 * two more 16-bit fields after the first one.
 */
package app.parser;

import model.SensorRecord;

public final class PayloadParser extends RecordParser<SensorRecord> {
    public final boolean extended;
    public final int type;

    public PayloadParser(boolean extended) {
        this.extended = extended;
        this.type = extended ? 6 : 2;
    }

    @Override
    public final int getType() {
        return this.type;
    }

    @Override
    public final void parseFrame(long timestamp, byte[] frame) {
        if (timestamp <= this.startTime) {
            // Big-endian 16-bit values
            int let = (frame[0] & 255) << 8 | (frame[1] & 255);
            // Only values from 1 to 3000 are kept; for example, bytes 0x01 0x2C give 300.
            if (let > 0 && let <= 3000) {
                float spo2 = 0.0f;
                long temperatureRaw = 0;
                // Without the extended fields, both extra values stay zero. With them, the frame
                // needs six bytes, and bytes 4–5 are divided by 1000, so 1000 becomes 1.0.
                if (this.extended) {
                    temperatureRaw = ((frame[2] & 255) << 8) | (frame[3] & 255);
                    spo2 = (((frame[4] & 255) << 8) | (frame[5] & 255)) / 1000.0f;
                }
                // The raw value from bytes 2–3 is scaled down by 100000 here.
                this.records.add(new SensorRecord(timestamp, let, temperatureRaw / 100000.0f, spo2));
            }
        }
    }
}
