package threading;

import android.os.Handler;

/**
 * The shared main-thread handler of the profile editors; callers create it on first use.
 */
public final class MainHandler {
    public static Handler handler;

    private MainHandler() {
    }
}
