package com.transsion.transvasdk.nlu.offline.regex;

/**
 * One candidate with its match score (0 to 100) and its index in the candidate list.
 */
public class ExtractedResult {
    public final String string;
    public final int index;
    private final int score;

    public ExtractedResult(String string, int score, int index) {
        this.string = string;
        this.score = score;
        this.index = index;
    }

    public int getScore() {
        return score;
    }
}
