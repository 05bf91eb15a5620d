/*
 * A score with a list of doubles, ordered by ascending score.
 */
package health.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains a score and a list of values.
 */
public final class ScoredItem implements Comparable<Object> {
    public int score;
    public List<Double> values;


    public ScoredItem(int score, ArrayList<Double> values) {
        this.score = score;
        this.values = values;
    }

    public ScoredItem() {
    }

    @Override // java.lang.Comparable
    public int compareTo(Object other) {
        // The scores are subtracted: 3 against 5 gives -2, so lower scores sort first.
        return this.score - ((ScoredItem) other).score;
    }
}
