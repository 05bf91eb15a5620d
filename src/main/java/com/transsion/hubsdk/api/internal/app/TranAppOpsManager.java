/*
 * Routes app-op checks, queries, mode changes and active-state watching to one of two backends,
 * chosen per call by the core version string that method passes to getService. When
 * TranVersion.isIntegratedThubCore accepts that version the Thub service handles the call,
 * otherwise the AOSP service does. Each backend is created on its first use and then cached in
 * this instance, so a manager may end up holding both. Watch registration wraps the caller's
 * callback in AppOpsActiveCallbackAdapter, whose events come back through dispatchActiveChanged.
 */
package com.transsion.hubsdk.api.internal.app;

import com.transsion.hubsdk.aosp.internal.app.TranAospAppOpsService;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.exception.TranThubIncompatibleException;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.internal.app.TranThubAppOpsService;
import com.transsion.hubsdk.interfaces.internal.app.ITranAppOpsServiceAdapter;

import java.util.List;

public class TranAppOpsManager {
    private static final String TAG = "TranAppOpsManager";
    public static final int OP_GET_USAGE_STATS = 43;
    public static final int OP_LOADER_USAGE_STATS = 95;
    /**
     * Created lazily by getService; stays null until a call is routed to the AOSP side.
     */
    private TranAospAppOpsService mAospService;
    /**
     * Created lazily by getService; stays null until a call is routed to the Thub side.
     */
    private TranThubAppOpsService mThubService;

    @TranLevel(level = 1)
    public int checkOp(int op, int uid, String packageName) {
        return getService(TranVersion.Core.VERSION_33181).checkOp(op, uid, packageName);
    }

    public interface ITranAppOpsActiveCallback {
        void opActiveChanged(int op, int uid, String packageName, String attributionTag,
                             boolean active, int attributionFlags, int attributionChainId);
    }

    public void startWatchingActive(int[] ops, ITranAppOpsActiveCallback callback) {
        // A new adapter is built on every call, so registering the same callback twice gives the
        // backend two distinct adapter objects.
        getService(TranVersion.Core.VERSION_33181).startWatchingActive(ops, new AppOpsActiveCallbackAdapter(callback));
    }

    /**
     * Uses a different version than checkOp, so these three queries can land on a different
     * backend than checkOp and startWatchingActive.
     */
    public List<TranOpEntry> getOps(TranPackageOps ops) throws TranThubIncompatibleException {
        return getService(TranVersion.Core.VERSION_33161).getOps(ops);
    }

    public List<TranPackageOps> getOpsForPackage(int uid, String packageName, int[] ops) {
        return getService(TranVersion.Core.VERSION_33161).getOpsForPackage(uid, packageName, ops);
    }

    public int getOpsMode(TranOpEntry entry) throws TranThubIncompatibleException {
        return getService(TranVersion.Core.VERSION_33161).getOpsMode(entry);
    }

    /**
     * The version string only selects the branch; within one branch the first call builds the
     * service and every later call returns that same object.
     */
    public ITranAppOpsServiceAdapter getService(String thubVersion) {
        if (TranVersion.isIntegratedThubCore(thubVersion)) {
            if (mThubService == null) {
                mThubService = new TranThubAppOpsService();
            }
            return mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospAppOpsService();
            }
            return mAospService;
        }
    }

    public void setMode(int op, int uid, String packageName, int mode) {
        getService(TranVersion.Core.VERSION_33131).setMode(op, uid, packageName, mode);
    }

    // Forwards an active-state change to the caller's callback, if one was given.
    static void dispatchActiveChanged(ITranAppOpsActiveCallback callback,
                                      int op, int uid, String packageName, String attributionTag, boolean active,
                                      int attributionFlags, int attributionChainId) {
        if (callback != null) {
            callback.opActiveChanged(op, uid, packageName, attributionTag, active,
                    attributionFlags, attributionChainId);
        }
    }
}
