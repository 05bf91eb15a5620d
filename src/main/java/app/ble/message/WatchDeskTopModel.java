/*
 * Decodes a watch-face message into two objects: the limits the device supports and the face
 * settings currently in use. The fixed 24-byte part interleaves each maximum with its current
 * value. It is followed by a variable list of picture format codes, whose length comes from the
 * factory's header byte through the static extraLength, so updateExtraSize must run before create.
 */
package app.ble.message;

import model.StringFormatter;
import app.ble.parse.ModelFactory;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class WatchDeskTopModel extends StringFormatter {
    //支持的表盘特性信息
    public final WatchDeskTopSupportFeature watchDeskTopSupportFeature;

    //表盘配置信息
    public final WatchDeskTopSetting watchDeskTopSetting;

    public WatchDeskTopModel(List<Byte> datas) {
        super(null);

        int fullLength = 24 + extraLength;
        int dataLength = datas.size();
        if (dataLength < fullLength) {
            String msg = "WatchDeskTopModel need " + fullLength + " Byte";
            throw new IndexOutOfBoundsException(msg);
        }

        // Maxima sit at the even offsets 0, 2, 4 and 6, and their current counterparts at the odd
        // offsets 1, 3, 5 and 7 that follow each one.
        byte maxDestTopStyleNumber = datas.get(0);
        byte maxFontSize = datas.get(2);
        byte maxFontStyleNumber = datas.get(4);
        byte maxSelfPictureNumber = datas.get(6);
        // Two-byte big-endian unsigned values are computed as int and then widened to long; bytes
        // 0x01, 0xF0 give 496.
        long maxHorizontalPixel = (datas.get(8) & 0xFF) << 8 | (datas.get(9) & 0xFF) << 0;
        long maxVerticalPixel = (datas.get(10) & 0xFF) << 8 | (datas.get(11) & 0xFF) << 0;
        // The three-byte sizes at offsets 16–18 and 19–21 range up to 16777215.
        long maxPictureSize = (datas.get(16) & 0xFF) << 16 | (datas.get(17) & 0xFF) << 8 | (datas.get(18) & 0xFF) << 0;

        // Byte 23 is read signed and gives the number of format bytes copied from offset 24; a
        // count of 3 takes bytes 24 to 26.
        int support_picture_format_count = datas.get(23);
        int startIndex = 24;
        int lastIndexExclusive = startIndex + support_picture_format_count;
        byte[] supportPictureFormatsType = CollectionsKt.toByteArray(datas.subList(startIndex, lastIndexExclusive));

        watchDeskTopSupportFeature = new WatchDeskTopSupportFeature(
                maxDestTopStyleNumber,
                maxFontSize,
                maxFontStyleNumber,
                maxSelfPictureNumber,
                maxHorizontalPixel,
                maxVerticalPixel,
                maxPictureSize,
                supportPictureFormatsType);

        // These bytes are widened with their sign into int parameters, so a raw 0xFF is stored as
        // -1.
        byte curDestTopStyleIndex = datas.get(1);
        byte curFontSize = datas.get(3);
        byte curFontStyleIndex = datas.get(5);
        byte curSelfPictureIndex = datas.get(7);
        long curHorizontalPixel = (datas.get(12) & 0xFF) << 8 | (datas.get(13) & 0xFF) << 0;
        long curVerticalPixel = (datas.get(14) & 0xFF) << 8 | (datas.get(15) & 0xFF) << 0;
        long curPictureSize = (datas.get(19) & 0xFF) << 16 | (datas.get(20) & 0xFF) << 8 | (datas.get(21) & 0xFF) << 0;
        byte curPictureFormatType = datas.get(22);


        watchDeskTopSetting = new WatchDeskTopSetting(
                curDestTopStyleIndex,
                curFontSize,
                curFontStyleIndex,
                curSelfPictureIndex,
                curHorizontalPixel,
                curVerticalPixel,
                curPictureSize,
                curPictureFormatType);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WatchDeskTopModel(");
        sb.append("watchDeskTopSupportFeature=");
        sb.append(watchDeskTopSupportFeature);
        sb.append(",");
        sb.append("watchDeskTopSetting=");
        sb.append(watchDeskTopSetting);
        sb.append(")");
        String result = sb.toString();
        return result;
    }

    public static final WatchDeskTopModelFactory FACTORY = new WatchDeskTopModelFactory();

    public static final class WatchDeskTopModelFactory extends ModelFactory {
        @Override
        public final int minSize() {
            return 24;
        }


        @Override
        public final int headerSize() {
            return 1;
        }

        @Override
        public final void updateExtraSize(List datas) {
            // Starts from 0 on each call and adds the signed header byte only when exactly one
            // byte is given, so maxSize becomes 24 plus the format count.
            extraLength = 0;
            if (datas.size() == headerSize()) {
                extraLength += ((Number) datas.get(0)).byteValue();
            }
        }

        @Override
        public final int maxSize() {
            return 24 + extraLength;
        }

        @Override
        public final StringFormatter create(List datas) {
            return new WatchDeskTopModel(datas);
        }
    }

    //可变长度部分(图片格式列表)的字节数
    public static int extraLength = 0;
}
