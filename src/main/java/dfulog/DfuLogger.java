package dfulog;

import android.util.Log;

/**
 * Log of the DFU (firmware upgrade) steps.
 */
public final class DfuLogger {
    private static final String TAG = "DfuLogger";

    private DfuLogger() {
    }

    public static void logFailure(String message) {
        Log.e(TAG, message);
    }

    public static void logMessage(String message) {
        Log.d(TAG, message);
    }
}
