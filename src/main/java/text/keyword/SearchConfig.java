/*
 * Flags read by AhoCorasick; overlaps are kept and case is respected by default.
 */
package text.keyword;

public final class SearchConfig {
    public boolean allowOverlaps = true;
    public boolean wholeWordsOnly = false;
    public boolean caseInsensitive = false;
}
