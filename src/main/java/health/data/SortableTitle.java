/*
 * Wraps a title so that lists can be sorted by it, highest first.
 */
package health.data;

/**
 * Holds a title for sorting
 */
public final class SortableTitle implements Comparable<Object> {
    public String title;

    public SortableTitle() {
    }

    public SortableTitle(String title) {
        this.title = title;
    }

    @Override // java.lang.Comparable
    public int compareTo(Object other) {
        // The other title is the receiver, so "b" sorts before "a"; both titles must be non-null.
        return ((SortableTitle) other).title.compareTo(this.title);
    }
}
