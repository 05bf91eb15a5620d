// Stand-in for the thub framework's TranWindowManagerGlobal; no thub window service runs here.
package com.transsion.hubsdk.view;

import android.os.IBinder;

public class TranWindowManagerGlobal {
    /**
     * No window service here, so there is nothing to close.
     */
    public void closeAll(IBinder windowToken, String packageName, String reason) {
    }
}
