/*
 * Builds the intent for the quiet-mode dialog by delegating to a Thub or AOSP backend picked
 * through TranVersion.isIntegratedThubCore. Unlike the other managers, everything here is static,
 * so the lazily created backends are shared by every caller of this class.
 */
package com.transsion.hubsdk.api.internal.app;

import android.content.Intent;

import com.transsion.hubsdk.aosp.internal.app.TranAospUnlaunchableAppActivity;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.internal.app.TranThubUnlaunchableAppActivity;
import com.transsion.hubsdk.interfaces.internal.app.ITranUnlaunchableAppActivityAdapter;

public class TranUnlaunchableAppActivity {

    /**
     * Static cache: once created, the same backend object serves all callers for the lifetime of
     * the class.
     */
    private static TranAospUnlaunchableAppActivity sAospService;
    private static TranThubUnlaunchableAppActivity sThubService;

    public static Intent createInQuietModeDialogIntent(int userId) {
        return getService(TranVersion.Core.VERSION_33171).createInQuietModeDialogIntent(userId);
    }

    public static ITranUnlaunchableAppActivityAdapter getService(String thubVersion) {
        if (TranVersion.isIntegratedThubCore(thubVersion)) {
            if (sThubService == null) {
                sThubService = new TranThubUnlaunchableAppActivity();
            }
            return sThubService;
        } else {
            if (sAospService == null) {
                sAospService = new TranAospUnlaunchableAppActivity();
            }
            return sAospService;
        }
    }
}
