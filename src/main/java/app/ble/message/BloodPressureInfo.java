/*
 * Parses a blood-pressure record: a date and hour, a 24-bit detection interval, and then two-byte
 * samples. The record length depends on the interval. The factory's updateExtraSize reads a
 * three-byte header and stores the extra byte count in the static optionalSize, which maxSize and
 * the constructor both read. updateExtraSize must therefore run before create for each record.
 * Because optionalSize is static, it is shared by every instance, and the latest header decides
 * it.
 */
package app.ble.message;

import kotlin.internal.ProgressionUtilKt;
import app.text.TextLogHelper;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import model.StringFormatter;
import app.ble.parse.ModelFactory;

public final class BloodPressureInfo extends StringFormatter {
    public static final BloodPressureInfo.BloodPressureInfoFactory factory = new BloodPressureInfoFactory();
    public final int day;
    public final int detectInterval;
    public final int hour;
    public final int month;
    public final int year;
    public ArrayList<BloodPressure> samples;
    /**
     * Extra sample bytes beyond the fixed seven, written only by updateExtraSize.
     */
    public static int optionalSize;

    public static final class BloodPressureInfoFactory extends ModelFactory{
        @Override
        public int maxSize() {
            return minSize() + optionalSize;
        }
        @Override
        public StringFormatter create(List<Byte> bytes) {
            return new BloodPressureInfo(bytes);
        }
        @Override
        public int minSize() {
            return 7;
        }
        @Override
        public void updateExtraSize(List<Byte> bytes) {
            // The reset means a header list that is not exactly three bytes long leaves no extra
            // bytes.
            optionalSize  = 0;
            if (bytes.size() == headerSize()) {
                int detectInterval = (bytes.get(0) & 255) << 16 | (bytes.get(1) & 255) << 8 | bytes.get(2) & 255;
                if (detectInterval > 0) {
                    // One two-byte sample per interval over an hour. For example, an interval of
                    // 300 gives 3600/300 = 12 samples, so 24 extra bytes and a maxSize of 31. An
                    // interval of 0 adds nothing and avoids dividing by zero.
                    optionalSize = ((3600 / detectInterval) * 2);
                }
            }
        }
        @Override
        public int headerSize() {
            return 3;
        }
    }

    public BloodPressureInfo(List<Byte> bytes) {
        super(null);
        // The fixed part is year, month, day and hour (one unsigned byte each) followed by a
        // three-byte big-endian interval at offsets 4 to 6.
        if (bytes.size() >= 7 + optionalSize) {
            this.year = bytes.get(0) & 255;
            this.month = bytes.get(1) & 255;
            this.day = bytes.get(2) & 255;
            this.hour = bytes.get(3) & 255;
            this.detectInterval = (bytes.get(4) & 255) << 16 | (bytes.get(5) & 255) << 8 | bytes.get(6) & 255;
            if (samples == null) {
                samples = new ArrayList<BloodPressure>();
            }
            // The dropped view is used only to count the sample bytes; the samples themselves are
            // read from the original list starting at offset 7.
            List<Byte> subElement = CollectionsKt.drop(bytes, 7);
            int size = subElement.size();
            // end is the last even index no greater than size-1. With 24 sample bytes, end is 22
            // and 12 samples are read. With no sample bytes, end is -1 and the loop is skipped.
            int end = ProgressionUtilKt.getProgressionLastElement(0, size - 1,2);
            for(int i=0; (i <= end); i+=2){
                List<Byte> part = bytes.subList(7 + i, 7 + i + 2);
                BloodPressure element = new BloodPressure(part.get(0), part.get(1));
                if(samples != null) samples.add(element);
            }
        } else{
            // The message reports the size required under the current optionalSize.
            throw new IndexOutOfBoundsException("BloodPressureInfo need " + (7 + optionalSize) + " Byte");
        }
    }
    @Override
    public String toString(){
        StringBuilder builder = new StringBuilder();
        // Samples are not included in the text.
        return TextLogHelper.appendIntChar(builder.append("BloodPressureInfo(year="+year+", month="+month+", day="+day+", hour="+hour+", detectInterval="), detectInterval, ')');
    }
}
