package trace;

import android.util.Log;

/**
 * Trace lines of the app.
 */
public final class TraceLog {
    private TraceLog() {
    }

    public static void write(String message) {
        Log.v("TraceLog", message);
    }
}
