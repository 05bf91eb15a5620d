/*
 * Applies locale changes and lists asset locales by delegating to a Thub or AOSP locale-picker
 * backend, selected per method by the version string passed to getService. Each backend is built
 * lazily on its first routed call and reused after that. Because the three methods pass three
 * different versions, one manager can send them to different backends.
 */
package com.transsion.hubsdk.api.internal.app;

import android.os.LocaleList;

import com.transsion.hubsdk.aosp.internal.app.TranAospLocalePickerManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.internal.app.TranThubLocalePickerManager;
import com.transsion.hubsdk.interfaces.internal.app.ITranLocalePickerManagerAdapter;

import java.util.List;
import java.util.Locale;

public class TranLocalePickerManager {
    private static final String TAG = "TranLocalePickerManager";
    private TranAospLocalePickerManager mAospService;
    private TranThubLocalePickerManager mThubService;

    @TranLevel(level = 1)
    public void updateLocales(LocaleList localeList) {
        getService(TranVersion.Core.VERSION_33171).updateLocales(localeList);
    }

    @TranLevel(level = 1)
    public List<TranLocaleInfo> getAllAssetLocales(boolean allAssetLocales) {
        // The argument is forwarded unchanged; its effect on which locales come back is decided by
        // the backend.
        return getService(TranVersion.Core.VERSION_33121).getAllAssetLocales(allAssetLocales);
    }

    public void updateLocale(Locale locale) {
        // Single-locale update goes through a different version check than the LocaleList overload
        // above.
        getService(TranVersion.Core.VERSION_33211).updateLocale(locale);
    }

    public ITranLocalePickerManagerAdapter getService(String thubVersion) {
        if (TranVersion.isIntegratedThubCore(thubVersion)) {
            if (mThubService == null) {
                mThubService = new TranThubLocalePickerManager();
            }
            return mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospLocalePickerManager();
            }
            return mAospService;
        }
    }
}
