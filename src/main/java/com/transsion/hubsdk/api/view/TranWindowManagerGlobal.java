/*
 * Routes window-manager calls to one of two backends chosen by core version. Each backend is built
 * lazily on first request and kept in its field for reuse. closeAll always passes a fixed core
 * version constant to getService and forwards its three arguments unchanged.
 */
package com.transsion.hubsdk.api.view;

import com.transsion.hubsdk.aosp.view.TranAospWindowManagerGlobal;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.view.TranThubWindowManagerGlobal;
import com.transsion.hubsdk.interfaces.view.ITranWindowManagerGlobalAdapter;

public class TranWindowManagerGlobal {
    private static final String TAG = TranWindowManagerGlobal.class.getSimpleName();

    private TranAospWindowManagerGlobal mAospService;
    private TranThubWindowManagerGlobal mThubService;

    @TranLevel(level = 1)
    public void closeAll(android.os.IBinder who, java.lang.String packageName, java.lang.String reason) {
        // The version is hard-coded, so which backend serves this call depends only on how
        // TranVersion.isIntegratedThubCore judges that constant.
        getService(TranVersion.Core.VERSION_33181).closeAll(who, packageName, reason);
    }

    public ITranWindowManagerGlobalAdapter getService(String coreVersion) {
        if (TranVersion.isIntegratedThubCore(coreVersion)) {
            TranSdkLog.i(TAG, "TranThubToastPresenter");
            if (mThubService == null) {
                mThubService = new TranThubWindowManagerGlobal();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospToastPresenter");
            if (mAospService == null) {
                mAospService = new TranAospWindowManagerGlobal();
            }
            return mAospService;
        }
    }
}
