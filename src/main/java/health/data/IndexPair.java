package health.data;

/**
 * Holds a start offset and an end offset, both -1 initially.
 */
public final class IndexPair {
    /**
     * -1 is not a valid index; check before using either offset.
     */
    public int startOffset = -1;
    public int endOffset = -1;
}
