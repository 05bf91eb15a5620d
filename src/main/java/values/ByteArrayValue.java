package values;

import parameters.ArrayValueBase;

public final class ByteArrayValue extends ArrayValueBase {
    public final byte[] values;

    public ByteArrayValue(byte[] array) {
        // Passes false to the base, where ShortArrayValue passes true.
        super(false);
        this.values = org.bouncycastle.util.a_2.a(array);
    }
}
