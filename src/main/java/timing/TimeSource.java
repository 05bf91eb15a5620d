/*
 * Records System.nanoTime() once at class initialization in startNanos; nanoTime readings are
 * meaningful only as differences.
 */
package timing;

public final class TimeSource {
    public static final long startNanos;

    static {
        startNanos = System.nanoTime();
    }

    @Override
    public final String toString() {
        return "TimeSource(System.nanoTime())";
    }
}
