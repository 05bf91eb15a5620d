package executor;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread, after the given delay.
 */
public final class MainExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }
}
