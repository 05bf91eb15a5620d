/*
 * Mutable pair of int bounds; the no-arg constructor leaves both at zero.
 */
package health.data;

public final class IntRange {
    public int rangeStart;
    public int rangeEnd;

    public IntRange(int start, int end) {
        this.rangeStart = start;
        this.rangeEnd = end;
    }

    public IntRange() {
    }
}
