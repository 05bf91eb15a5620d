/*
 * Argument checks, plus a shared NoOpSink instance, a Sink implementation that declares no members
 * of its own.
 */
package util.checks;

import cs.Sink;

public final class Preconditions {

    public static final NoOpSink INSTANCE = new NoOpSink();

    public static void requirePositive(int value, String message) {
        // Zero counts as invalid: requirePositive(0, "size") throws with "size > 0 required but it
        // was 0".
        if (value <= 0) {
            throw new IllegalArgumentException(message + " > 0 required but it was " + value);
        }
    }

    public static final class NoOpSink implements Sink<Object, Object> {
    }
}
