/*
 * Key parameter marked private by super(true) that holds its own clone of the given short array; a
 * null array throws NullPointerException.
 */
package values;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public final class ShortArrayValue extends AsymmetricKeyParameter {
    public final short[] values;

    public ShortArrayValue(short[] array) {
        super(true);
        this.values = (short[]) array.clone();
    }
}
