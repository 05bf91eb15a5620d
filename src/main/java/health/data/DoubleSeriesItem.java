/*
 * Label, raw bytes and nested lists of doubles, sortable by label.
 */
package health.data;

import java.util.List;

public final class DoubleSeriesItem implements Comparable<Object> {
    public String label;
    public byte[] data;
    public List<List<Double>> seriesValues;

    public DoubleSeriesItem(String label, byte[] data) {
        this.label = label;
        this.data = data;
    }

    public DoubleSeriesItem() {
    }

    @Override
    public int compareTo(Object other) {
        // The operands are swapped, so sorting puts labels in descending order, e.g. "b" before
        // "a".
        return ((DoubleSeriesItem) other).label.compareTo(this.label);
    }
}
