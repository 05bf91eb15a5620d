package app.operation.model;

public final class Priority2 {

    /**
     * Preset levels only; any int may be passed to the constructor.
     */
    public static final Priority2 HIGH = new Priority2(100);
    public static final Priority2 MEDIUM = new Priority2(50);
    public static final Priority2 LOW = new Priority2(0);

    public final int value;

    public Priority2(int value) {
        this.value = value;
    }
}
