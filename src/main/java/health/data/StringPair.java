package health.data;

/**
 * A class for storing a pair of String objects.
 */
public final class StringPair {
    /**
     * Either string may be null, for example after the no-argument constructor.
     */
    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public StringPair() {
    }
}
