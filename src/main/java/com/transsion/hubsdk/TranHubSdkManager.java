/*
 * A lazily created singleton that stores the application context for the SDK. getContext returns
 * null until init has run, and TranAospUiModeManager reads the context through it. So init must
 * run before those users are built.
 */
package com.transsion.hubsdk;

import android.content.Context;

import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.verifykey.TranVerifyKeyManager;

public class TranHubSdkManager {
    private static final String TAG = "TranHubSdkManager";
    private static Context sContext;
    private static TranHubSdkManager sInstance;

    private TranHubSdkManager() {
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static TranHubSdkManager getInstance() {
        if (sInstance == null) {
            sInstance = new TranHubSdkManager();
        }
        return sInstance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so a passed Activity is not
        // held statically.
        Context applicationContext = context.getApplicationContext();
        sContext = applicationContext;
        // Verification runs after sContext is set, so getContext already returns the stored
        // context during this call.
        TranVerifyKeyManager.verify(applicationContext);
        TranSdkLog.setLogLevel(0);
    }
}
