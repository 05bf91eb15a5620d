package health.data;

/**
 * Holds a start value and a rank; ordered by rank.
 */
public final class RankedItem implements Comparable<Object> {
    /**
     * start plays no part in ordering or equality.
     */
    public int start;
    public int rank;


    public RankedItem() {
    }

    public RankedItem(int start, int rank) {
        this.start = start;
        this.rank = rank;
    }

    @Override // java.lang.Comparable
    public int compareTo(Object other) {
        // Ascending by rank: 2 against 7 gives -5, so the lower rank comes first.
        return this.rank - ((RankedItem) other).rank;
    }
}
