/*
 * A mutable holder for frame timing in nanoseconds, with a fixed one-millisecond interval.
 */
package app.layout.scale;

public final class TimingState {
    public final long intervalNanos = 1000000L;
    public boolean enabled = true;
    public long startNanos;
    public long totalNanos;
    public long lastFrameNanos;
}
