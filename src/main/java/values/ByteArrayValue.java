/*
 * Key parameter marked non-private by super(false) that keeps its own copy of the given byte
 * array.
 */
package values;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public final class ByteArrayValue extends AsymmetricKeyParameter {
    public final byte[] values;

    public ByteArrayValue(byte[] array) {
        super(false);
        this.values = org.bouncycastle.util.Arrays.clone(array);
    }
}
