/*
 * Wraps a name so that lists can be sorted by it in descending order.
 */
package health.data;

/**
 * Holds a name for sorting.
 */
public final class SortableName implements Comparable<Object> {
    public String name;

    public SortableName(String name) {
        this.name = name;
    }

    public SortableName() {
    }

    @Override // java.lang.Comparable
    public int compareTo(Object other) {
        // The swapped operands reverse the order; a null name on either side throws
        // NullPointerException.
        return ((SortableName) other).name.compareTo(this.name);
    }
}
