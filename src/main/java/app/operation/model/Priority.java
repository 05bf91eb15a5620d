package app.operation.model;

public final class Priority {

    /**
     * Preset levels only; any int may be passed to the constructor.
     */
    public static final Priority HIGH = new Priority(100);
    public static final Priority MEDIUM = new Priority(50);
    public static final Priority LOW = new Priority(0);

    public final int value;

    public Priority(int value) {
        this.value = value;
    }
}
