package text.keyword;

import org.ahocorasick.interval.Intervalable;

/**
 * A keyword found in a text, with the indexes of its first and last character.
 */
public final class Match implements Intervalable {
    /**
     * Both indexes are inclusive, so size() is end - start + 1; e.g. 3..7 gives 5.
     */
    public final int start;
    public final int end;
    public final String keyword;

    public Match(int start, int end, String keyword) {
        this.start = start;
        this.end = end;
        this.keyword = keyword;
    }

    /**
     * Check if these intervals have the same start and end values.
     */
    public boolean sameInterval(Object other) {
        // Equality ignores the keyword: any Intervalable with the same start and end is equal.
        if (!(other instanceof Intervalable)) {
            return false;
        } else {
            int otherStart = ((Intervalable) other).getStart();
            return this.start == otherStart && this.end == ((Intervalable) other).getEnd();
        }
    }

    public String positionString() {
        return this.start + ":" + this.end;
    }

    public int compareInterval(Object other) {
        if (!(other instanceof Intervalable)) {
            return -1;
        } else {
            Intervalable interval = (Intervalable) other;
            int otherStart = interval.getStart();
            // Orders by start, then by end; this sorts before any argument that is not an
            // Intervalable.
            int comparison = this.start - otherStart;
            if (comparison == 0) {
                comparison = this.end - interval.getEnd();
            }
            return comparison;
        }
    }

    @Override
    public int compareTo(Object other) {
        return this.compareInterval(other);
    }

    public int hash() {
        // Uses only start and end, matching equals; e.g. start 103 and end 7 give 3 + 7 = 10.
        int startPart = this.start % 100;
        return this.end % 100 + startPart;
    }

    public int hashCode() {
        return this.hash();
    }

    public String toString() {
        return this.positionString() + '=' + this.keyword;
    }

    public boolean equals(Object obj) {
        return this.sameInterval(obj);
    }

    @Override
    public int getStart() {
        return start;
    }

    @Override
    public int getEnd() {
        return end;
    }

    @Override
    public int size() {
        return end - start + 1;
    }
}
