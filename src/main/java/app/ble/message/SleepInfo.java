/*
 * Parses a fixed ten-byte sleep record. It holds year, month, day, hour, minute and second as one
 * unsigned byte each, then a three-byte big-endian duration and a status byte. The factory reports
 * a size of 10. The constructor rejects shorter lists with an IndexOutOfBoundsException and
 * ignores any bytes past the tenth.
 */
package app.ble.message;

import app.text.TextLogHelper;
import java.util.List;
import model.StringFormatter;
import app.ble.parse.FixedSizeModelFactory;

public final class SleepInfo extends StringFormatter {
    public static final SleepInfo.SleepInfoFactory factory = new SleepInfoFactory();
    public final int year;
    public final int month;
    public final int day;
    public final int hour;
    public final int minute;
    public final int second;
    public final int duration;
    public final int sleepStatus;
    public static final class SleepInfoFactory extends FixedSizeModelFactory {
        @Override
        public StringFormatter create(List<Byte> bytes) {
            return new SleepInfo(bytes);
        }

        @Override
        public int maxSize() {
            return 10;
        }
    }
    public SleepInfo(List<Byte> bytes) {
        super(null);
        if (bytes.size() >= 10) {
            this.year = bytes.get(0) & 255;
            this.month = bytes.get(1) & 255;
            this.day = bytes.get(2) & 255;
            this.hour = bytes.get(3) & 255;
            this.minute = bytes.get(4) & 255;
            this.second = bytes.get(5) & 255;
            // Offsets 6 to 8 read big-endian. For example, 0x00, 0x01, 0x2C gives 256 + 44 = 300.
            this.duration = ((bytes.get(6) & 255) << 16 | (bytes.get(7) & 255) << 8 | bytes.get(8) & 255);
            this.sleepStatus = bytes.get(9) & 255;
        } else{
            throw new IndexOutOfBoundsException("sleepModel need 10 Byte");
        }
    }
    @Override
    public String toString(){
        StringBuilder builder = new StringBuilder();
        return TextLogHelper.appendIntChar(builder.append("SleepInfo(year="+year+", month="+month+", day="+day+", hour="+hour+", minute="+minute+", second="+second+", duration="+duration+", sleepStatus="), sleepStatus, ')');
    }
}
