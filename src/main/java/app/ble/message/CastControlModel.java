/*
 * Decodes a screen-cast control message from a byte list into a CastControlInfo. The message is a
 * fixed 31-byte block of settings followed by a variable tail of 4-byte entries and an address.
 * The nested factory reports sizes and creates instances. Its updateExtraSize call sets the static
 * extraSize, which both maxSize and the constructor's length check read, so it must run on a
 * message's two header bytes before create is called for that message.
 */
package app.ble.message;

import android.util.Log;
import app.codec.ByteConverter;
import app.text.MathTextHelper;
import app.ble.parse.ModelFactory;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import logging.LogConfig;
import model.StringFormatter;

/**
 * 屏幕投射控制消息
 */
public final class CastControlModel extends StringFormatter {

    public final static CastControlModelFactory factory = new CastControlModelFactory();

    public final CastControlInfo castControlInfo;

    public CastControlModel(List<Byte> bytes) {
        super(null);
        // The list must hold the 31 fixed bytes plus the tail size last computed by
        // updateExtraSize; a shorter list throws before any field is read.
        if (bytes.size() < factory.minSize() + extraSize) {
            throw new IndexOutOfBoundsException("CastControlInfoModel need " + (factory.minSize() + extraSize) + " Byte");
        }
        int index = 0;

        // Masking with 0xff reads a single byte as 0–255, so a byte of -1 becomes 255.
        int castSwitch = bytes.get(index) & 0xff;
        index++;
        int curScreenOrientation = bytes.get(index) & 0xff;
        index++;
        int switchScreenOrientation = bytes.get(index) & 0xff;
        index++;
        int minHorizontalPixel = ByteConverter.bytesToInt(bytes.subList(index, index + 2));
        index += 2;
        int minVerticalPixel = ByteConverter.bytesToInt(bytes.subList(index, index + 2));
        index += 2;
        int maxHorizontalPixel = ByteConverter.bytesToInt(bytes.subList(index, index + 2));
        index += 2;
        int maxVerticalPixel = ByteConverter.bytesToInt(bytes.subList(index, index + 2));
        index += 2;
        int curHorizontalPixel = ByteConverter.bytesToInt(bytes.subList(index, index + 2));
        index += 2;
        int curVerticalPixel = ByteConverter.bytesToInt(bytes.subList(index, index + 2));
        index += 2;
        int screenHorizontalSize = ByteConverter.bytesToInt(bytes.subList(index, index + 2));
        index += 2;
        int maxFPS = ByteConverter.bytesToInt(bytes.subList(index, index + 2));
        index += 2;
        // The fixed block adds up as three single bytes, eight 2-byte fields, a 4-byte, a 2-byte
        // and a 4-byte field, then two count bytes: 3+16+4+2+4+2 = 31.
        int colorFormat = ByteConverter.bytesToInt(bytes.subList(index, index + 4));
        index += 4;
        int twoByteValue = ByteConverter.bytesToInt(bytes.subList(index, index + 2));
        index += 2;
        int fourByteValue = ByteConverter.bytesToInt(bytes.subList(index, index + 4));
        index += 4;

        // The last two fixed bytes are counts: how many 4-byte entries follow, and how many
        // address bytes follow those entries.
        int gatties = bytes.get(index) & 0xff;
        index++;
        int addrLen = bytes.get(index) & 0xff;
        index++;
        List<byte[]> mGatties = new ArrayList<>();
        // The guard keeps the do-while from running once when the count is 0; otherwise entry j is
        // copied from offset index + j*4 into its own byte array, gatties times.
        if (gatties > 0) {
            int j = 0;
            do {
                final int j_ = j;
                j++;
                final byte[] gatt = CollectionsKt.toByteArray(bytes.subList(index + j_ * 4, index + j_ * 4 + 4));
                mGatties.add(gatt);
            } while (j < gatties);
        }
        // Skips all entries at once so the address starts right after the last one; if the list is
        // shorter than the counts require, subList throws IndexOutOfBoundsException.
        index += (gatties * 4);
        // The address is a subList view backed by the input list, not a copy.
        List<Byte> address = bytes.subList(index, index + addrLen);

        castControlInfo = new CastControlInfo(castSwitch, curScreenOrientation, switchScreenOrientation,
                minHorizontalPixel, minVerticalPixel, maxHorizontalPixel, maxVerticalPixel,
                curHorizontalPixel, curVerticalPixel, screenHorizontalSize, maxFPS, colorFormat,
                twoByteValue, fourByteValue, mGatties, address);
    }

    @Override
    public String toString() {
        return "CastControlInfoModel(castControlInfo=" + castControlInfo + ")";
    }

    /**
     * Shared by all messages of this type rather than per instance; it is 0 until updateExtraSize
     * runs.
     */
    public static int extraSize = 0;

    public final static class CastControlModelFactory extends ModelFactory {
        @Override
        public int minSize() {
            return 31;
        }

        @Override
        public int maxSize() {
            return 31 + extraSize;
        }

        @Override
        public int headerSize() {
            return 2;
        }

        @Override
        public void updateExtraSize(List<Byte> header) {
            // Reset first so a header of the wrong length leaves no tail size from an earlier
            // message.
            extraSize = 0;
            if (header.size() == 2) {
                // The first header byte counts 4-byte units and the second counts single bytes;
                // header [2, 6] gives 2*4+6 = 14, so maxSize becomes 45.
                extraSize = (header.get(0) & 0xff) * 4 + (header.get(1) & 0xff);
                String message = MathTextHelper.formatString(extraSize, "mVariableSize is ", "mes");
                // The size is logged only when the configured level is 3 or higher.
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", message);
                }
            }
        }

        @Override
        public StringFormatter create(List<Byte> bytes) {
            return new CastControlModel(bytes);
        }

    }
}
