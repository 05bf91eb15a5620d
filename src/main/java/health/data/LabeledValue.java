/*
 * Immutable int value paired with a label; the constructor takes the value first.
 */
package health.data;

public final class LabeledValue {
    public final String label;
    public final int value;

    public LabeledValue(int value, String label) {
        this.label = label;
        this.value = value;
    }
}
