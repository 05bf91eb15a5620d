/*
 * Forwards closeAll from the window-manager-global adapter interface to a held
 * TranWindowManagerGlobal, which setService can replace.
 */
package com.transsion.hubsdk.core.view;

import android.os.IBinder;

import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.view.ITranWindowManagerGlobalAdapter;
import com.transsion.hubsdk.view.TranWindowManagerGlobal;

public class TranThubWindowManagerGlobal implements ITranWindowManagerGlobalAdapter {
    private static final String TAG = TranThubWindowManagerGlobal.class.getSimpleName();
    private TranWindowManagerGlobal mService = new TranWindowManagerGlobal();

    @Override
    public void closeAll(IBinder windowToken, String actionBehindName, String reason) {
        // The service is null only after setService(null), and then closeAll does nothing.
        if (mService != null) {
            try {
                mService.closeAll(windowToken, actionBehindName, reason);
            } catch (RuntimeException e) {
                TranSdkLog.e(TAG, "captureDisplayAsBitmap: e = " + e);
            }

        }
    }


    /**
     * Replaces the delegate for later closeAll calls.
     */
    public void setService(TranWindowManagerGlobal service) {
        mService = service;
    }
}
