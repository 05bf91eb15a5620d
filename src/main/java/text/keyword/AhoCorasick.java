/*
 * Finds every occurrence of a set of keywords in one pass over a text, using a keyword trie with
 * failure links. Builder fills the trie through addKeywords, and build then wires the failure
 * links breadth-first; search depends on links that only build sets. SearchConfig is shared by the
 * builder and the automaton, and case folding is applied both at insertion and during the scan.
 * search collects raw matches, then optionally drops matches that are not whole words and matches
 * that overlap.
 */
package text.keyword;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.LinkedBlockingDeque;

import org.ahocorasick.interval.IntervalTree;
import org.ahocorasick.interval.Intervalable;
import org.ahocorasick.interval.IntervalableComparatorByPosition;
import org.ahocorasick.interval.IntervalableComparatorBySize;

public final class AhoCorasick {

    public final SearchConfig config;

    public final TrieNode root;

    public AhoCorasick(SearchConfig config) {
        super();
        this.config = config;
        this.root = new TrieNode();
    }

    public final List search(CharSequence text) {
        // Implementation of the Aho-Corasick search algorithm
        List matches = new ArrayList();
        TrieNode node = this.root;
        for (int i = 0; i < text.length(); ++i) {
            char chr = text.charAt(i);
            char letter = this.config.caseInsensitive ? Character.toLowerCase(chr) : chr;
            TrieNode childNode;
            // Follows failure links until some node has a child for the letter. The loop always
            // stops by the root at the latest, because the root's non-strict getChild returns the
            // root itself for a missing letter.
            while ((childNode = node.getChild((letter), false)) == null) {
                node = node.failure;
            }
            node = childNode;
            // Outputs include keywords inherited from failure targets, so a single position can
            // yield several matches.
            Collection matchingKeywords = node.outputs == null ? Collections.emptyList() : node.outputs;
            for (String keyword : (Collection<String>) matchingKeywords) {
                // Bounds are inclusive: the keyword "he" ending at i = 3 gives start 2 and end 3.
                Match match = new Match((i - keyword.length()) + 1, i, keyword);
                matches.add(match);
            }
        }

        // Filter matches for whole words if required
        if (this.config.wholeWordsOnly) {

            ArrayList<Match> overlaps = new ArrayList<>();
            for (Match match : (List<Match>) matches) {
                // A match is dropped when a letter touches it on either side. In "ushers", "she"
                // at 1..3 is preceded by 'u' and is removed.
                boolean hasBefore = match.start == 0 ? false : Character.isAlphabetic(text.charAt(match.start - 1));
                boolean hasAfter = match.end + 1 == text.length() ? false : Character.isAlphabetic(text.charAt(match.end + 1));
                if (hasBefore || hasAfter) {
                    overlaps.add(match);
                }
            }

            // Removal runs after the scan, so the list is never modified while it is being
            // iterated. Match equality compares only start and end.
            for (Match match : overlaps) {
                matches.remove(match);
            }
        }

        // Filter overlapping matches if required
        if (!this.config.allowOverlaps) {
            // The tree is built from the unsorted list. Matches are then visited largest first,
            // and each one not already marked marks everything the tree reports as overlapping it,
            // so the larger match survives.
            IntervalTree scheduler = new IntervalTree(matches);

            // sorted
            Collections.sort(matches, new IntervalableComparatorBySize());
            // The TreeSet orders entries by Match.compareTo, so marked intervals with equal bounds
            // collapse into one entry.
            TreeSet overlaps = new TreeSet();
            for (Intervalable interval : (List<Intervalable>) matches) {
                if (!overlaps.contains(interval)) {
                    List s = scheduler.findOverlaps(interval);
                    overlaps.addAll(s);
                }
            }
            // Each marked interval removes the first list entry with the same bounds; the
            // survivors are then re-sorted by position.
            for (Intervalable intvl : (TreeSet<Intervalable>) overlaps) {
                matches.remove(intvl);
            }
            // sorted
            Collections.sort(matches, new IntervalableComparatorByPosition());
        }

        return matches;
    }

    /**
     * A builder class for constructing an Aho-Corasick automaton.
     * 用于构造 Aho-Corasick 自动机的生成器类。
     */
    public final static class Builder {

        /**
         * The same config object is handed to the automaton, so flag changes made here affect how
         * the built automaton searches.
         */
        public final SearchConfig config;

        public final AhoCorasick automaton;

        public Builder() {
            this.config = new SearchConfig();
            this.automaton = new AhoCorasick(config);
        }

        /**
         * Adds keywords to the automaton.
         * 将关键字添加到自动机中。
         */
        public final void addKeywords(Collection<String> keywords) {
            AhoCorasick trie = this.automaton;
            Iterator<String> iterator = keywords.iterator();

            while (true) {
                String keyword;
                do {
                    // Empty keywords are skipped, and the method returns once the iterator is
                    // exhausted.
                    if (!iterator.hasNext()) {
                        return;
                    }
                    keyword = iterator.next();
                } while (keyword.isEmpty());

                String word;
                if (trie.config.caseInsensitive) {
                    word = keyword.toLowerCase();
                } else {
                    word = keyword;
                }

                TrieNode currentNode = trie.root;

                char[] chars = word.toCharArray();
                int index = 0;
                int length = chars.length;

                while (index < length) {
                    char chr = chars[index];
                    ++index;
                    Character character = (chr);
                    // Strict lookup is required here. A non-strict lookup at the root would return
                    // the root for a missing letter, and the keyword would be attached to the
                    // wrong node.
                    TrieNode nextNode = currentNode.getChild(character, true);
                    if (nextNode == null) {
                        nextNode = new TrieNode(currentNode.depth + 1);
                        currentNode.children.put(character, nextNode);
                    }

                    currentNode = nextNode;
                }

                // Outputs are created lazily; because they are a TreeSet, a keyword added twice is
                // held once.
                if (currentNode.outputs == null) {
                    currentNode.outputs = new TreeSet();
                }

                currentNode.outputs.add(word);
            }

        }

        public final AhoCorasick build() {
            AhoCorasick trie = this.automaton;
            LinkedBlockingDeque<TrieNode> queue = new LinkedBlockingDeque<>();
            TrieNode root = trie.root;

            // Depth-one nodes fail to the root. Deeper links are derived from the parent's link,
            // which breadth-first order has already set.
            for (TrieNode node : root.children.values()) {
                node.failure = root;
                queue.add(node);
            }

            while (!queue.isEmpty()) {

                TrieNode currentNode = queue.remove();


                for (Character ch : currentNode.children.keySet()) {

                    TrieNode childNode = currentNode.getChild(ch, false);
                    queue.add(childNode);

                    // Build the failure link to complete Aho-Corasick construction
                    TrieNode failureNode = currentNode.failure;
                    // The loop ends at the root at the latest, since the root's non-strict
                    // getChild never returns null.
                    while (failureNode.getChild((ch), false) == null) {
                        failureNode = failureNode.failure;
                    }

                    childNode.failure = failureNode.getChild((ch), false);
                    // Copying the target's outputs lets search report suffix keywords: with "she"
                    // and "he" loaded, the node for "she" also outputs "he".
                    Collection failureOutputs = childNode.failure.outputs == null ? Collections.emptyList() : childNode.failure.outputs;
                    // Copy the failure node's outputs into the childNode.
                    for (String keyword : (Collection<String>) failureOutputs) {
                        if (childNode.outputs == null) {
                            childNode.outputs = new TreeSet();
                        }
                        childNode.outputs.add(keyword);
                    }
                }
            }

            return trie;
        }

    }


}
