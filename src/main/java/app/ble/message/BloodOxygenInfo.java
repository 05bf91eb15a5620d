/*
 * Parses one blood-oxygen block from a byte list. It reads a 7-byte header (year, month, day, hour
 * and a 24-bit interval) and then turns the bytes that follow into BloodOxygen pairs. The nested
 * Factory reports sizes to ModelFactory and sets the static extraLength from a 3-byte interval.
 * updateExtraSize must run before the constructor, because the constructor's length check reads
 * that shared value.
 */
package app.ble.message;

import java.util.ArrayList;
import java.util.List;

import app.ble.parse.ModelFactory;
import kotlin.internal.ProgressionUtilKt;
import model.StringFormatter;
import app.text.TextLogHelper;

public final class BloodOxygenInfo extends StringFormatter {

    public static final Factory factory = new Factory();
    /**
     * Static and shared by every instance and by the factory, so the most recent updateExtraSize
     * call decides both maxSize and the constructor's minimum length.
     */
    public static int extraLength;
    public final int year;
    public final int month;
    public final int day;
    public final int hour;
    public final int detectInterval;
    public ArrayList<BloodOxygen> records;

    public BloodOxygenInfo(List<Byte> list) {
        super(null);
        int size = list.size();
        factory.getClass();
        // Example: an extraLength of 24 requires at least 31 bytes, otherwise
        // IndexOutOfBoundsException is thrown before any field is read.
        if (size < extraLength + 7) {
            throw new IndexOutOfBoundsException("BloodPressureInfo need " + (extraLength + 7) + " Byte");
        }
        // Masking with 0xff maps the signed byte to 0..255, so a byte of -27 is read as 229.
        this.year = list.get(0).byteValue() & 0xff;
        this.month = list.get(1).byteValue() & 0xff;
        this.day = list.get(2).byteValue() & 0xff;
        this.hour = list.get(3).byteValue() & 0xff;
        // Bytes 4, 5 and 6 form a big-endian 24-bit value: 0x00, 0x01, 0x2C give 300.
        this.detectInterval = list.get(6).byteValue() & 0xff | (list.get(5).byteValue() & 0xff) << 8 | (list.get(4).byteValue() & 0xff) << 16;
        if (this.records == null) {
            this.records = new ArrayList<>();
        }
        // Records follow the 7-byte header as byte pairs.
        int last = ProgressionUtilKt.getProgressionLastElement(0, kotlin.collections.CollectionsKt.drop(list, 7).size() - 1, 2);
        // getProgressionLastElement(0, n-1, 2) gives the last even offset at or below n-1, where n
        // is the number of bytes after the header. With 24 trailing bytes, last is 22 and 12 pairs
        // are read. The pair bytes are passed unmasked, so values above 127 arrive negative.
        for (int i = 0; i <= last; i += 2) {
            if (this.records != null) {
                this.records.add(new BloodOxygen(list.get(i + 7).byteValue(), list.get(i + 8).byteValue()));
            }
        }
    }

    @Override
    public final String toString() {
        return TextLogHelper.appendIntChar(new StringBuilder("BloodOxygenInfo(year=").append(this.year).append(", month=").append(this.month).append(", day=").append(this.day).append(", hour=").append(this.hour).append(", detectInterval="), this.detectInterval, ')');
    }

    public static final class Factory extends ModelFactory {
        @Override
        public final int maxSize() {
            return 7 + extraLength;
        }

        @Override
        public final StringFormatter create(List list) {
            return new BloodOxygenInfo(list);
        }

        @Override
        public final int minSize() {
            return 7;
        }

        @Override
        public final int headerSize() {
            return 3;
        }

        @Override
        public final void updateExtraSize(List list) {
            // Resetting first means that a list which is not exactly 3 bytes long, or a zero
            // interval, leaves no extra bytes expected.
            extraLength = 0;
            if (list.size() == 3) {
                // Two bytes for each detection in 3600 divided by the interval.
                int interval = (((Number) list.get(0)).byteValue() & 0xff) << 16 | (((Number) list.get(1)).byteValue() & 0xff) << 8 | (((Number) list.get(2)).byteValue() & 0xff);
                if (interval != 0) {
                    // Integer division: an interval of 300 gives 12*2 = 24 bytes, and an interval
                    // of 7 gives 514*2 = 1028.
                    extraLength = 3600 / interval * 2;
                }
            }
        }
    }
}
