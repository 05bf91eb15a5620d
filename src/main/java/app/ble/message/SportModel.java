/*
 * Decodes one sport record. A 12-byte fixed part holds the start date and time, a 3-byte duration
 * and a sport type. Optional 2- or 3-byte fields follow, chosen by the bits of a flag byte. The
 * factory's updateExtraSize reads the same flags from the header and stores the tail size in the
 * static extraSize, which the constructor's length check and maxSize read, so it runs before
 * create for each record.
 */
package app.ble.message;

import app.ble.parse.ModelFactory;
import java.util.List;
import model.StringFormatter;

public final class SportModel extends StringFormatter {

    public final static SportModelFactory factory = new SportModelFactory();

    public final int year;
    public final int month;
    public final int day;
    public final int hour;
    public final int minute;
    public final int second;
    public final int sportDuration;

    public final int sportType;//运动类型

    /**
     * Optional fields are not final because each is set only when its flag bit is present;
     * otherwise Java leaves them at 0.
     */
    public int sportDistance;//运动距离
    public int sportSpeed;//运动速度
    public int sportCalorie;//运动卡路里
    public int sportStep;//运动步数

    public int maxStride;//运动步幅
    public int minStride;//运动步幅
    public int avgStride;//运动步幅

    public int maxHeartRate;//最大心率
    public int minHeartRate;//最小心率
    public int avgHeartRate;//平均心率

    public int maxFrequency;//最大频率
    public int minFrequency;//最小频率
    public int avgFrequency;//平均频率

    public int maxPace;//最大配速
    public int minPace;//最小配速
    public int avgPace;//平均配速

    public SportModel(List<Byte> sportData) {
        super(null);
        // Needs the 12 fixed bytes plus the tail size from the last updateExtraSize call. The flag
        // byte inside sportData is not compared with that size, so a flag naming more fields than
        // were counted makes a get call throw IndexOutOfBoundsException.
        if (sportData.size() < factory.minSize() + extraSize) {
            throw new IndexOutOfBoundsException("SportModel need " + (factory.minSize() + extraSize) + " Byte");
        }
        int index = 0;

        // Each date and time field is one unsigned byte, 0–255, kept as sent.
        this.year = sportData.get(index) & 0xff;
        index++;
        this.month = sportData.get(index) & 0xff;
        index++;
        this.day = sportData.get(index) & 0xff;
        index++;
        this.hour = sportData.get(index) & 0xff;
        index++;
        this.minute = sportData.get(index) & 0xff;
        index++;
        this.second = sportData.get(index) & 0xff;
        index++;
        // Three bytes big-endian, so 00 01 2C gives 300.
        this.sportDuration = (sportData.get(index) & 0xff) << 16 | (sportData.get(index + 1) & 0xff) << 8 | (sportData.get(index + 2) & 0xff);
        index += 3;
        this.sportType = sportData.get(index) & 0xff;
        index++;

        // index 10 为可选字段标志位，可选字段从 index 12 开始
        int flagIndex = index;
        // Byte 10 holds the flags and byte 11 is skipped, so the first optional field starts at
        // offset 12.
        index += 2;

        // Fields are read in bit order from bit 0, each starting where the previous present field
        // ended. With flags 0x05, distance takes bytes 12–14 and calorie takes 15–17, while the
        // absent speed takes none.
        int bit0 = (sportData.get(flagIndex) & 0x01) >> 0;
        if (bit0 == 1) {
            this.sportDistance = (sportData.get(index) & 0xff) << 16 | (sportData.get(index + 1) & 0xff) << 8 | (sportData.get(index + 2) & 0xff);
            index += 3;
        }
        int bit1 = (sportData.get(flagIndex) & 0x02) >> 1;
        if (bit1 == 1) {
            // Speed is the only two-byte optional field.
            this.sportSpeed = (sportData.get(index) & 0xff) << 8 | (sportData.get(index + 1) & 0xff);
            index += 2;
        }
        int bit2 = (sportData.get(flagIndex) & 0x04) >> 2;
        if (bit2 == 1) {
            this.sportCalorie = (sportData.get(index) & 0xff) << 16 | (sportData.get(index + 1) & 0xff) << 8 | (sportData.get(index + 2) & 0xff);
            index += 3;
        }
        int bit3 = (sportData.get(flagIndex) & 0x08) >> 3;
        if (bit3 == 1) {
            this.sportStep = (sportData.get(index) & 0xff) << 16 | (sportData.get(index + 1) & 0xff) << 8 | (sportData.get(index + 2) & 0xff);
            index += 3;
        }
        int bit4 = (sportData.get(flagIndex) & 0x10) >> 4;
        if (bit4 == 1) {
            // Stride, heart rate, frequency and pace each arrive as three single unsigned bytes in
            // the order max, min, average.
            this.maxStride = (sportData.get(index) & 0xff);
            this.minStride = (sportData.get(index + 1) & 0xff);
            this.avgStride = (sportData.get(index + 2) & 0xff);
            index += 3;
        }
        int bit5 = (sportData.get(flagIndex) & 0x20) >> 5;
        if (bit5 == 1) {
            this.maxHeartRate = (sportData.get(index) & 0xff);
            this.minHeartRate = (sportData.get(index + 1) & 0xff);
            this.avgHeartRate = (sportData.get(index + 2) & 0xff);
            index += 3;
        }
        int bit6 = (sportData.get(flagIndex) & 0x40) >> 6;
        if (bit6 == 1) {
            this.maxFrequency = sportData.get(index) & 0xff;
            this.minFrequency = sportData.get(index + 1) & 0xff;
            this.avgFrequency = sportData.get(index + 2) & 0xff;
            index += 3;
        }
        int bit7 = (sportData.get(flagIndex) & 0x80) >> 7;
        // This is the last field, so index is not advanced.
        if (bit7 == 1) {
            this.maxPace = sportData.get(index) & 0xff;
            this.minPace = sportData.get(index + 1) & 0xff;
            this.avgPace = sportData.get(index + 2) & 0xff;
        }

    }

    @Override
    public String toString() {
        return "SportModel(year=" + year + ", month=" + month + ", day=" + day + ", hour=" + hour +
                ", minute=" + minute + ", \nsecond=" + second + ", sportDuration=" + sportDuration +
                ", sportType=" + sportType + ", \nsportDistance=" + sportDistance + ", sportSpeed=" + sportSpeed +
                ", sportCalorie=" + sportCalorie + ",\nsportStep=" + sportStep + " \nmaxStride=" + maxStride +
                ", minStride=" + minStride + ", avgStride=" + avgStride +
                " \nmaxHeartRate=" + maxHeartRate + ", minHeartRate=" + minHeartRate + ", avgHeartRate=" + avgHeartRate +
                " \nmaxFrequency=" + maxFrequency + ", minFrequency=" + minFrequency + ", avgFrequency=" + avgFrequency +
                " \nmaxPace=" + maxPace + ", minPace=" + minPace + ", avgPace=" + avgPace +
                ") ";
    }

    public static int extraSize = 0;

    public static final class SportModelFactory extends ModelFactory {
        @Override
        public StringFormatter create(List<Byte> sportData) {
            return new SportModel(sportData);
        }

        @Override
        public void updateExtraSize(List<Byte> header) {
            // Reset so a header of the wrong length leaves no tail size from an earlier record.
            extraSize = 0;
            if (header.size() == 2) {
                // Only the first header byte is used, and each set bit adds its field's size: 2
                // for bit 1 and 3 for the others. So 0x23, with bits 0, 1 and 5 set, gives 3+2+3 =
                // 8 and a maxSize of 20.
                int bit0 = (header.get(0) & 0x01) >> 0;
                if (bit0 == 1) {
                    extraSize += 3;
                }
                int bit1 = (header.get(0) & 0x02) >> 1;
                if (bit1 == 1) {
                    extraSize += 2;
                }
                int bit2 = (header.get(0) & 0x04) >> 2;
                if (bit2 == 1) {
                    extraSize += 3;
                }
                int bit3 = (header.get(0) & 0x08) >> 3;
                if (bit3 == 1) {
                    extraSize += 3;
                }
                int bit4 = (header.get(0) & 0x10) >> 4;
                if (bit4 == 1) {
                    extraSize += 3;
                }
                int bit5 = (header.get(0) & 0x20) >> 5;
                if (bit5 == 1) {
                    extraSize += 3;
                }
                int bit6 = (header.get(0) & 0x40) >> 6;
                if (bit6 == 1) {
                    extraSize += 3;
                }
                int bit7 = (header.get(0) & 0x80) >> 7;
                if (bit7 == 1) {
                    extraSize += 3;
                }
            }
        }

        @Override
        public int headerSize() {
            return 2;
        }

        @Override
        public int minSize() {
            return 12;
        }

        @Override
        public int maxSize() {
            return 12 + extraSize;
        }
    }
}
