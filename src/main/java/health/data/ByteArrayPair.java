package health.data;

/**
 * A class containing two byte arrays.
 */
public final class ByteArrayPair {
    /**
     * Both arrays are null until assigned.
     */
    public byte[] first;
    public byte[] second;
}
