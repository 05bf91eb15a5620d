package app.crypto;

/**
 * A JCA algorithm string and the key size, in bits, that goes with it.
 */
public final class CryptoSpec {
    public final String algorithm;
    public final int keySize;

    public CryptoSpec(String algorithm, int keySize) {
        this.algorithm = algorithm;
        this.keySize = keySize;
    }
}
