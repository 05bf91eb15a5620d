package app.device7;

import android.content.res.Resources;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Small helpers shared by the screens and the device code: dp sizes, big- and little-endian bytes.
 */
public final class CommonUtils {

    /** Error handler of a subscription that expects none: the error goes to RxJavaPlugins. */
    public static final Consumer<Throwable> ON_ERROR = RxJavaPlugins::onError;

    private CommonUtils() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpIntToPx(int dp) {
        return dpToPx(dp);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    // The low 16 bits, high byte first: 0x1234 gives {0x12, 0x34}
    public static byte[] intToTwoBytesBE(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    // The low 32 bits, high byte first
    public static byte[] longToFourBytesBE(long value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    // The first four bytes as an unsigned number, low byte first
    public static long readUInt32LE(byte[] bytes) {
        return (bytes[0] & 0xFFL) | (bytes[1] & 0xFFL) << 8 | (bytes[2] & 0xFFL) << 16 | (bytes[3] & 0xFFL) << 24;
    }

    public static boolean isNullOrEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }
}
