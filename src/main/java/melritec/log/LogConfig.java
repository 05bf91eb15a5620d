package melritec.log;

/**
 * Bit flags stored big-endian in a byte array.
 */
public final class LogConfig {

    private LogConfig() {
    }

    // Bit 0 is the low bit of bytes[lastIndex]; bit 8 is the low bit of the byte before it
    public static boolean isBitSet(int lastIndex, int bit, byte[] bytes) {
        int index = lastIndex - bit / 8;
        return index >= 0 && index < bytes.length && (bytes[index] & 1 << bit % 8) != 0;
    }
}
