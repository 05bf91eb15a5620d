/*
 * Static wrappers around a few platform calls: reading this app's recorded process exit reasons,
 * rethrowing a RemoteException unchecked, and hiding the soft keyboard.
 */
package com.transsion.hubsdk.aosp.net.wifi;

import android.app.ActivityManager;
import android.os.RemoteException;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.List;

public final class AospCompatHelper {

    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        // A null package, pid 0 and limit 0 ask for every recorded exit of the calling package.
        return activityManager.getHistoricalProcessExitReasons(null,0,0);
    }

    public static void noOp() {
        // no-op.
    }

    public static void rethrowAsRuntime(RemoteException re) {
        re.rethrowAsRuntimeException();
    }

    public static void hideIme(WindowInsetsController windowInsetsController){
        windowInsetsController.hide(WindowInsets.Type.ime());
    }
}
