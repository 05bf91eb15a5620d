package watch.dial.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.util.IdentityHashMap;

import app.utils.AppUtils;

/**
 * Byte, pixel and package helpers of the dial packager. Multi-byte values in a dial package are
 * stored low byte first.
 */
public final class DialImageUtil {

    public static DialImageUtil instance;

    public static DialImageUtil getInstance() {
        if (instance == null) {
            instance = new DialImageUtil();
        }
        return instance;
    }

    public static void log(String msg) {
        AppUtils.logInfo(msg);
    }

    /**
     * Reads up to four bytes, low byte first: {0x10, 0x27, 0, 0} is 10000.
     */
    public static int readLength(byte[] bytes) {
        int value = 0;
        for (int i = Math.min(bytes.length, 4) - 1; i >= 0; i--) {
            value = value << 8 | bytes[i] & 0xff;
        }
        return value;
    }

    /**
     * Reads a two-byte type id, low byte first.
     */
    public static int readTypeId(byte[] bytes) {
        return (bytes[1] & 0xff) << 8 | bytes[0] & 0xff;
    }

    /**
     * Four bytes, low byte first.
     */
    public static byte[] toBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    /**
     * ARGB to RGB565, the watch's two-byte pixel.
     */
    public static int convertPixel(int argb) {
        int r = argb >> 16 & 0xff;
        int g = argb >> 8 & 0xff;
        int b = argb & 0xff;
        return (r >> 3) << 11 | (g >> 2) << 5 | b >> 3;
    }

    /**
     * The image compression of the watch's dial format is not in this code base, so a package
     * that asks for it is not built.
     */
    public static byte[] encodeImage(int width, int height, byte[] pixels) {
        throw new UnsupportedOperationException("dial image compression is not available");
    }

    /**
     * A compressed frame: its four-byte length, then its data.
     */
    public static byte[] packBytes(byte[] data) {
        byte[] packed = new byte[data.length + 4];
        System.arraycopy(toBytes(data.length), 0, packed, 0, 4);
        System.arraycopy(data, 0, packed, 4, data.length);
        return packed;
    }

    /**
     * Puts a package back together: the header entry, the image table entries, the two-byte end
     * mark and the image data in table order. Entries that share an address share one copy of
     * the data.
     */
    public static byte[] toByteArray(FixData fixData) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(fixData.headerBytes, 0, fixData.headerBytes.length);
        for (ClientProfileCallback entry : fixData.jumpEntries) {
            out.write(entry.entryBytes, 0, entry.entryBytes.length);
        }
        out.write(0);
        out.write(0);
        IdentityHashMap<byte[], Boolean> written = new IdentityHashMap<>();
        for (ImageTable image : fixData.picDataList) {
            if (written.put(image.picData, Boolean.TRUE) == null) {
                out.write(image.picData, 0, image.picData.length);
            }
        }
        return out.toByteArray();
    }

    /**
     * The sum of all bytes of the package, each read unsigned.
     */
    public int computeChecksum(byte[] data) {
        int sum = 0;
        for (byte b : data) {
            sum += b & 0xff;
        }
        return sum;
    }

    public Bitmap scaleBitmap(Bitmap bitmap, float scaleX, float scaleY) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
