/*
 * Shared Closeable whose close does nothing, for places that require a Closeable when nothing
 * needs releasing.
 */
package app.util3;

import java.io.Closeable;

public final class EmptyCloseable implements Closeable {
    public static final EmptyCloseable INSTANCE =
            new EmptyCloseable();

    @Override
    public final void close() {
        // Do nothing.
    }
}
