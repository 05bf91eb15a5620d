/*
 * Mutable name holder that sorts by name in descending order.
 */
package health.data;

/**
 * Contains a name
 */
public final class NameItem implements Comparable<Object> {
    public String name;


    public NameItem() {
    }

    public NameItem(String name) {
        this.name = name;

    }

    @Override // java.lang.Comparable
    public int compareTo(Object other) {
        // Comparing "a" with "b" returns a positive number, so "b" sorts first.
        return ((NameItem) other).name.compareTo(this.name);
    }
}
