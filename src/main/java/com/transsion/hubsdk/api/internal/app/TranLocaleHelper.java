/*
 * Resolves a locale's display name by handing it to either the Thub or the AOSP locale helper,
 * picked through TranVersion.isIntegratedThubCore. Each helper is created on first use and kept
 * for later calls.
 */
package com.transsion.hubsdk.api.internal.app;

import com.transsion.hubsdk.aosp.internal.app.TranAospLocaleHelper;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.internal.app.TranThubLocaleHelper;
import com.transsion.hubsdk.interfaces.app.ITranLocaleHelper;

import java.util.Locale;

public class TranLocaleHelper {

    private TranAospLocaleHelper mAospService;
    private TranThubLocaleHelper mThubService;

    public String getDisplayName(Locale locale, boolean sentenceCase) {
        // The null check runs before getService, so a null locale fails here without creating any
        // backend.
        if (locale == null) {
            throw new NullPointerException("locale cannot be null");
        }
        return getService(TranVersion.Core.VERSION_33211).getDisplayName(locale, sentenceCase);
    }

    public ITranLocaleHelper getService(String thubVersion) {
        if (TranVersion.isIntegratedThubCore(thubVersion)) {
            if (mThubService == null) {
                mThubService = new TranThubLocaleHelper();
            }
            return mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospLocaleHelper();
            }
            return mAospService;
        }
    }

}
