package app.codec;

import android.util.Log;

/**
 * Log helper of the deferred tasks.
 */
public final class ByteUtil {

    private ByteUtil() {
    }

    /** Logs message at warn level under the given name. */
    public static void warn(String message, String name) {
        Log.w(name, message);
    }
}
