package health.data;

/**
 * Represents a single Integer Value.
 */
public final class ValueHolder {
    /**
     * Fixed at construction; there are no setters.
     */
    public final int value;

    public ValueHolder(int newValue) {
        this.value = newValue;
    }
}
