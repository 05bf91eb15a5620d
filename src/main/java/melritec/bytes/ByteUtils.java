package melritec.bytes;

/**
 * Byte helpers of the watch SDK. Multi-byte numbers are big-endian.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    // Upper-case hex, two digits a byte
    public static String internalBytes2HexStr(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    // Unsigned number of length bytes from offset
    public static long readBytesAsLong(int offset, int length, byte[] bytes) {
        long value = 0;
        for (int i = offset; i < offset + length; i++) {
            value = value << 8 | bytes[i] & 0xFF;
        }
        return value;
    }

    public static int readInt(int offset, int length, byte[] bytes) {
        return (int) readBytesAsLong(offset, length, bytes);
    }

    // Signed 16-bit number from offset
    public static short readShort(int offset, byte[] bytes) {
        return (short) readInt(offset, 2, bytes);
    }
}
