package com.transsion.hubsdk.api.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.UserHandle;

import com.transsion.hubsdk.aosp.content.TranAospContext;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.content.TranThubContext;
import com.transsion.hubsdk.interfaces.content.ITranContextAdapter;

/**
 * Per-instance facade for user-aware Context operations. Each method passes its own version
 * constant to getService, which picks the Thub or AOSP adapter for that call.
 */
public class TranContextExt {
    private static final String TAG = "TranPackageManager";
    private ITranContextAdapter mThubService;
    private ITranContextAdapter mAospService;

    /**
     * Manage the context of multi-user
     */
    public void startActivityAsUser(Context context, Intent intent,
                                    Bundle options, UserHandle userId) {
        getService(TranVersion.Core.VERSION_33141).startActivityAsUser(context, intent, options, userId);
    }


    /**
     * This overload uses a different version constant from the four-argument form, so the two
     * overloads can be served by different adapters.
     */
    public void startActivityAsUser(Context context, Intent intent, UserHandle userId) {
        getService(TranVersion.Core.VERSION_33131).startActivityAsUser(context, intent, userId);
    }

    public boolean bindServiceAsUser(Context context, Intent service, ServiceConnection connection,
                                     int flags, UserHandle user) {
        return getService(TranVersion.Core.VERSION_33171).bindServiceAsUser(context, service, connection, flags, user);
    }

    /**
     * A null package name and out-of-range flags fail here, before getService, so neither adapter
     * sees them. NameNotFoundException can only come from the adapter call.
     */
    public Context createPackageContextAsUser(Context context, String packageName, int flags, UserHandle user)
            throws PackageManager.NameNotFoundException {
        if (packageName == null)
            throw new NullPointerException("package name should not be null");
        // Accepted flags are 0 to Integer.MAX_VALUE - 1. For example, 0 passes, while -1 and
        // Integer.MAX_VALUE both throw.
        if (flags < 0 || flags >= Integer.MAX_VALUE)
            throw new IllegalArgumentException("input flag wrong");

        return getService(TranVersion.Core.VERSION_33161).createPackageContextAsUser(context, packageName, flags, user);
    }


    public int getDisplayId(Context context) {
        return getService(TranVersion.Core.VERSION_33151).getDisplayId(context);
    }


    /**
     * Adapters are instance fields, built on the first request for their branch and reused by
     * later calls on the same object. Separate TranContextExt instances do not share them.
     */
    public ITranContextAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            if (mThubService == null) {
                mThubService = new TranThubContext();
            }
            return mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospContext();
            }
            return mAospService;
        }
    }


    /**
     * Get the user information of current context
     *
     * @param context the context of use
     * @return the user information of UserHandle
     */
    public UserHandle getUser(Context context) {
        // Only this method and createPackageContextAsUser check arguments. The other methods hand
        // nulls straight to the adapter.
        if (context == null)
            throw new NullPointerException("context is null");

        return getService(TranVersion.Core.VERSION_33231).getUser(context);
    }

    /**
     * Register receiver as user intent
     *
     * @param context           the app context
     * @param receiver          the broadcast receiver to register
     * @param userHandle        the user handle
     * @param filter            the filter of registered receiver
     * @param broadcastPermission the broadcast permission
     * @param scheduler           the handler to receiver broadcast
     * @return the return of context register
     */
    public Intent registerReceiverAsUser(Context context, BroadcastReceiver receiver, UserHandle userHandle,
                                         IntentFilter filter, String broadcastPermission, Handler scheduler) {
        return getService(TranVersion.Core.VERSION_33141).registerReceiverAsUser(context, receiver, userHandle, filter, broadcastPermission, scheduler);
    }

    /**
     * send broadcast as user intent
     *
     * @param context        the app context
     * @param intent         the intent which need to broad cast
     * @param userIdentifier the user handle
     */
    public void sendBroadcastAsUser(Context context, Intent intent, UserHandle userIdentifier) {
        getService(TranVersion.Core.VERSION_33171).sendBroadcastAsUser(context, intent, userIdentifier);
    }
}
