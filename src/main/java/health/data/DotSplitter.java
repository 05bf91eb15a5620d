package health.data;

/**
 * Splits a String into dot-separated segments, one segment per call.
 */
public final class DotSplitter {
    public final String source;
    /**
     * -1 means the source is exhausted; startPos is not range-checked.
     */
    public int position;

    public DotSplitter(String source) {
        this.source = source;
        this.position = 0;
    }

    public DotSplitter(String source, int startPos) {
        this.source = source;
        this.position = startPos;
    }

    /**
     * Returns the next segment, or null once all segments have been read.
     */
    public final String nextSegment() {
        String next;
        int currentPos = this.position;
        // Once the last segment has been returned, every later call returns null.
        if (currentPos == -1) {
            return null;
        }
        String str = this.source;
        // 46 is '.'. For "a.b" the calls return "a", "b", then null; for "a." they return "a", "",
        // then null.
        int dotPosition = str.indexOf(46, currentPos);
        if (dotPosition == -1) {
            next = str.substring(this.position);
            this.position = -1;
        } else {
            next = str.substring(this.position, dotPosition);
            this.position = dotPosition + 1;
        }
        return next;
    }
}
