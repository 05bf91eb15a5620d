package com.transsion.hubsdk.api.content.pm;

import android.content.pm.ApplicationInfo;

import com.transsion.hubsdk.aosp.content.pm.TranAospApplicationInfo;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.content.pm.TranThubApplicationInfo;
import com.transsion.hubsdk.interfaces.content.pm.ITranApplicationInfoManagerAdapter;

/**
 * Facade for ApplicationInfo queries. Each method names its own version constant, so methods of
 * one instance may be routed to different adapters.
 */
public class TranApplicationInfo {
    private TranAospApplicationInfo mAospService;
    private TranThubApplicationInfo mThubService;
    private static final String TAG = TranApplicationInfo.class.getSimpleName();
    /**
     * Message for the IllegalArgumentException thrown when an is* check receives a null
     * ApplicationInfo.
     */
    public static final String APPLICATION_ARGUMENT_EXCEPTION = "application info should not be null";


    /**
     * Unlike the is* checks, a null info is not rejected here and reaches the adapter unchanged.
     */
    public int getIconRes(ApplicationInfo info) {
        return getService(TranVersion.Core.VERSION_33271).getIconRes(info);
    }


    /**
     * Adapters are created lazily per instance and reused afterwards. Each call logs which branch
     * was taken, even when the adapter already exists.
     */
    public ITranApplicationInfoManagerAdapter getService(String version) {

        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubApplicationInfo");
            if (mThubService == null) {
                mThubService = new TranThubApplicationInfo();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospApplicationInfo");
            if (mAospService == null) {
                mAospService = new TranAospApplicationInfo();
            }
            return mAospService;
        }
    }

    /**
     * Return whether the given package is instant app
     *
     * @param info ApplicationInfo to check.
     * @return true when package is instant app, false when package is not.
     */
    public boolean isInstantApp(ApplicationInfo info) {
        // Null is reported as IllegalArgumentException rather than NullPointerException, the same
        // as the other is* checks. The check runs before getService, so a rejected call creates no
        // adapter and logs nothing.
        if (info == null)
            throw new IllegalArgumentException(APPLICATION_ARGUMENT_EXCEPTION);

        return getService(TranVersion.Core.VERSION_33181).isInstantApp(info);
    }

    /**
     * Return whether the given package is a product app
     *
     * @param info ApplicationInfo to check
     * @return check result
     */
    public boolean isProduct(ApplicationInfo info) {
        if (info == null)
            throw new IllegalArgumentException(APPLICATION_ARGUMENT_EXCEPTION);

        return getService(TranVersion.Core.VERSION_33161).isProduct(info);
    }

    /**
     * if the App if signed with system key
     *
     * @param info ApplicationInfo to check
     * @return true when package is signed with platform key, false when package is not.
     */
    public boolean isSignedWithPlatformKey(ApplicationInfo info) {
        if (info == null)
            throw new IllegalArgumentException(APPLICATION_ARGUMENT_EXCEPTION);

        return getService(TranVersion.Core.VERSION_33161).isSignedWithPlatformKey(info);
    }

    /**
     * Return whether the given package is a system app
     *
     * @param info ApplicationInfo to check
     * @return true when package is system app, false when package is not.
     */
    public boolean isSystemApp(ApplicationInfo info) {
        if (info == null)
            throw new IllegalArgumentException(APPLICATION_ARGUMENT_EXCEPTION);

        return getService(TranVersion.Core.VERSION_33161).isSystemApp(info);
    }

    /**
     * Return whether the given package is a system extension app
     *
     * @param info ApplicationInfo to check
     * @return true when package is system ext, false when package is not.
     */
    public boolean isSystemExt(ApplicationInfo info) {
        if (info == null)
            throw new IllegalArgumentException(APPLICATION_ARGUMENT_EXCEPTION);

        return getService(TranVersion.Core.VERSION_33161).isSystemExt(info);
    }
}
