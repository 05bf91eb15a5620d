/*
 * An adapter that switches night mode on or off by calling UiModeManager.setNightModeActivated
 * through reflection via TranDoorMan. The manager is fetched once in the constructor from
 * TranHubSdkManager's stored context. This means TranHubSdkManager.init must have run before this
 * class is created.
 */
package com.transsion.hubsdk.aosp.app;

import android.app.UiModeManager;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.app.ITranUiModeManagerAdapter;

import java.lang.reflect.Method;

public class TranAospUiModeManager implements ITranUiModeManagerAdapter {
    private static final String TAG = "TranAospOverlayManager";
    private final UiModeManager mUiModeManager;

    public TranAospUiModeManager() {
        // If init has not run, getContext returns null and this call throws a
        // NullPointerException.
        this.mUiModeManager = (UiModeManager) TranHubSdkManager.getContext().getSystemService("uimode");
    }

    @Override
    public boolean setNightModeActivated(boolean z) {
        Method method = TranDoorMan.getMethod(this.mUiModeManager.getClass(), "setNightModeActivated", Boolean.TYPE);
        Object o = TranDoorMan.invokeMethod(method, this.mUiModeManager, z);
        // Any result that is not a Boolean, including null, is reported as false.
        if (o instanceof Boolean) {
            return ((Boolean) o).booleanValue();
        }
        return false;
    }
}
