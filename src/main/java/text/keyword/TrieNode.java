package text.keyword;

import java.util.HashMap;
import java.util.TreeSet;

public final class TrieNode {

    public final HashMap<Character, TrieNode> children;
    public final int depth;
    public final TrieNode root;

    public TrieNode failure;

    /**
     * Null until a keyword ends here or is copied in from a failure node.
     */
    public TreeSet outputs;

    public TrieNode() {
        this(0);
    }

    public TrieNode(int depth) {
        this.children = new HashMap();
        this.depth = depth;
        // Only the depth-0 node refers to itself, so only the root stands in for its own missing
        // children.
        this.root = this.depth == 0 ? this : null;
    }

    /**
     * Returns the child for the character; unless strict, the root node stands in for a missing child of the root.
     */
    public final TrieNode getChild(Character character, boolean strict) {
        TrieNode child = this.children.get(character);
        return !strict && child == null && this.root != null ? this.root : child;
    }
}
