/*
 * Parses a heart-rate record message from raw bytes into a date, a start hour, a detection
 * interval and the readings that follow. The nested factory reads three interval bytes, works out
 * how many readings fit in one hour, and stores that in the static extraLength. Both maxSize and
 * the constructor's length check read that value, so updateExtraSize must run before create for
 * each message.
 */
package app.ble.message;

import app.text.TextLogHelper;
import model.StringFormatter;
import app.ble.parse.ModelFactory;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class HeartRateInfo extends StringFormatter {
    //年
    public final int year;

    //月
    public final int month;

    //日
    public final int day;

    //起始第一时间小时保存时间
    public final int hour;

    //检测间隔
    public final int detectInterval;

    //心率列表
    public ArrayList<Integer> heartRateList;

    public HeartRateInfo(List<Byte> datas) {
        super(null);

        // For example, with extraLength 12 the list must hold at least 19 bytes, or an
        // IndexOutOfBoundsException is thrown.
        int fullLength = 7 + extraLength;
        int dataLength = datas.size();
        if (dataLength < fullLength) {
            String msg = "HeartRateInfo need " + fullLength + " Byte";
            throw new IndexOutOfBoundsException(msg);
        }

        year = datas.get(0) & 0xFF;
        month = datas.get(1) & 0xFF;
        day = datas.get(2) & 0xFF;

        hour = datas.get(3) & 0xFF;

        // Bytes 4 to 6 form a big-endian unsigned 24-bit interval; bytes 0x00, 0x01, 0x2C give
        // 300.
        detectInterval = (datas.get(4) & 0xFF) << 16 | (datas.get(5) & 0xFF) << 8 | (datas.get(6) & 0xFF) << 0;

        if (heartRateList == null) {
            heartRateList = new ArrayList<>();
        }

        // Every byte from index 7 onward becomes a reading masked to 0–255, so bytes beyond the
        // expected count are kept as well; toString leaves this list out.
        List<Byte> fourthList = CollectionsKt.drop(datas, 7);
        int fourthListSize = fourthList.size();
        for (int i = 0, n = fourthListSize - 1; i <= n; i++) {
            Byte item = datas.get(i + 7);
            if (heartRateList != null) {
                heartRateList.add(item & 0xFF);
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HeartRateInfo(");
        sb.append("year=");
        sb.append(year);
        sb.append(", ");
        sb.append("month=");
        sb.append(month);
        sb.append(", ");
        sb.append("day=");
        sb.append(day);
        sb.append(", ");
        sb.append("hour=");
        sb.append(hour);
        sb.append(", ");
        sb.append("detectInterval=");
        String result = TextLogHelper.appendIntChar(sb, detectInterval, ')');
        return result;
    }

    public static final HeartRateInfoFactory FACTORY = new HeartRateInfoFactory();

    public static final class HeartRateInfoFactory extends ModelFactory {
        @Override
        public final int minSize() {
            return 7;
        }


        @Override
        public final int headerSize() {
            return 3;
        }

        @Override
        public final void updateExtraSize(List datas) {
            // Resets first, so a list that is not exactly three bytes long leaves a count of 0
            // rather than a previous message's count.
            extraLength = 0;
            if (datas.size() == headerSize()) {
                int temp = 0;
                // The three header bytes are combined big-endian. An interval of 300 yields 3600 /
                // 300 = 12 readings; a zero interval leaves the count at 0, and any interval above
                // 3600 truncates to 0.
                temp += (((Number) datas.get(0)).byteValue() & 0xFF) << 16;
                temp += (((Number) datas.get(1)).byteValue() & 0xFF) << 8;
                temp += ((Number) datas.get(2)).byteValue() & 0xFF;
                //1小时=3600s
                //当前心率记录个数根据这个除法即可算出来
                if (temp > 0) {
                    extraLength = 60 * 60 / temp;
                }
            }
        }

        @Override
        public final int maxSize() {
            return 7 + extraLength;
        }

        @Override
        public final StringFormatter create(List datas) {
            return new HeartRateInfo(datas);
        }
    }

    //可变长度部分(心率记录)的字节数
    public static int extraLength = 0;
}
