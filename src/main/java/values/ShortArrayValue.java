package values;

import parameters.ArrayValueBase;

public final class ShortArrayValue extends ArrayValueBase {
    public final short[] values;

    public ShortArrayValue(short[] array) {
        super(true);
        // The copy keeps later changes to the caller's array out of this value; a null array
        // throws.
        this.values = (short[]) array.clone();
    }
}
