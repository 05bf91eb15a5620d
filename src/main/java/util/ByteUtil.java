package util;

import android.os.Bundle;
import android.util.Log;

import com.transsion.landator.data.VelbeLorRequest;

/**
 * Byte helpers of the band protocol. Multi-byte values are little-endian, as the band sends them.
 */
public final class ByteUtil {
    private static final String TAG = "VpBleByte";

    private ByteUtil() {
    }

    // Unsigned 16-bit value of a high and a low byte
    public static int twoBytesToInt(byte high, byte low) {
        return (high & 0xFF) << 8 | low & 0xFF;
    }

    // The four bytes of value, lowest first
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    // The low two bytes of value, lowest first
    public static byte[] intToTwoBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    // Each byte as an unsigned number
    public static int[] bytesToIntArray(byte[] bytes) {
        int[] values = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            values[i] = bytes[i] & 0xFF;
        }
        return values;
    }

    // Each byte as two upper-case hex digits
    public static String[] bytesToHexStrings(byte[] bytes) {
        String[] hex = new String[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            hex[i] = String.format("%02X", bytes[i] & 0xFF);
        }
        return hex;
    }

    // Logs the bytes as hex and returns that text; null prints nothing
    public static String printBytes(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        String text = String.join(" ", bytesToHexStrings(bytes));
        Log.d(TAG, text);
        return text;
    }

    // The last byte of a packet holds the low 8 bits of the sum of the bytes before it
    public static void addChecksum(byte[] packet) {
        int sum = 0;
        for (int i = 0; i < packet.length - 1; i++) {
            sum += packet[i] & 0xFF;
        }
        packet[packet.length - 1] = (byte) sum;
    }

    // The sum of the bytes, cut to 16 bits, as a block head's check value holds it
    public static int checksum(byte[] data) {
        int sum = 0;
        for (byte b : data) {
            sum += b & 0xFF;
        }
        return sum & 0xFFFF;
    }

    // Logs a line of report text
    public static void report(String text) {
        Log.i(TAG, text);
    }

    // At most maxLength characters of text; null gives ""
    public static String limitLength(int maxLength, String text) {
        if (text == null) {
            return "";
        }
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    // The auth request's app id and the SDK version, the fields every auth event carries
    public static void putAuthInfo(VelbeLorRequest request, Bundle bundle) {
        bundle.putString("appid", request.getAuthParam().getAppid());
        bundle.putString("version", "2.0.0.47_202412111143");
    }
}
