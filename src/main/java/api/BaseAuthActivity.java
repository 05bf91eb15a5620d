package api;

import android.os.Handler;
import android.os.Looper;

/** Holds the main-thread handler that the account requests' results are posted on. */
public final class BaseAuthActivity {

    public final Handler handler = new Handler(Looper.getMainLooper());

    public static final class UpsertHelper {
        public static final BaseAuthActivity INSTANCE = new BaseAuthActivity();
    }
}
