/*
 * Routes content-provider calls to one of two adapter implementations, chosen by whether the given
 * core version counts as integrated. getService creates each adapter on first use and keeps it in
 * a static field, so all callers share one instance per backend. maybeAddUserId hands its uri and
 * user id to whichever adapter that check selects.
 */
package com.transsion.hubsdk.api.content;

import android.net.Uri;

import com.transsion.hubsdk.aosp.content.TranAospContentProvider;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.content.TranThubContentProvider;
import com.transsion.hubsdk.interfaces.content.ITranContentProviderAdapter;

public class TranContentProvider {

    private static final String TAG = TranContentProvider.class.getSimpleName();
    /**
     * Stays null until getService first takes the integrated branch; reused on every later call.
     */
    private static TranThubContentProvider sThubService;
    private static TranAospContentProvider sAospService;

    public static ITranContentProviderAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubContentProvider");
            if (sThubService == null) {
                sThubService = new TranThubContentProvider();
            }
            return sThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospContentProvider");
            if (sAospService == null) {
                sAospService = new TranAospContentProvider();
            }
            return sAospService;
        }
    }


    /**
     * Return provider uri with user id
     *
     * @param uri    the uri of content provider
     * @param userId the user id
     * @return the new add user id uri info,
     */
    public static Uri maybeAddUserId(Uri uri, int userId) {
        // The version argument is fixed, so every call resolves to the same backend for a given
        // runtime.
        return getService(TranVersion.Core.VERSION_33201).maybeAddUserId(uri, userId);
    }
}
