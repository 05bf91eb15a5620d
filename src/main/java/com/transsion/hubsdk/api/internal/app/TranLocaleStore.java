/*
 * Lists the locales at one level of a locale hierarchy by delegating to a Thub or AOSP
 * locale-store backend, chosen through TranVersion.isIntegratedThubCore. The backend is created
 * lazily and cached per instance. TranLocaleInfo is the value type exchanged with callers as a
 * parent and as results.
 */
package com.transsion.hubsdk.api.internal.app;

import android.content.Context;

import com.transsion.hubsdk.aosp.internal.app.TranAospLocaleStore;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.internal.app.TranThubLocaleStore;
import com.transsion.hubsdk.interfaces.internal.app.ITranLocaleStoreAdapter;

import java.util.Locale;
import java.util.Set;

public class TranLocaleStore {

    private TranAospLocaleStore mAospService;
    private TranThubLocaleStore mThubService;

    /**
     * Immutable-in-practice holder pairing a Locale with its id and native full name; all three
     * are set only by the constructor and none is checked for null.
     */
    public static class TranLocaleInfo {

        private final Locale mLocale;
        private final String mId;
        private String mFullNameNative;

        public TranLocaleInfo(Locale locale, String id, String nameNative) {
            mLocale = locale;
            mId = id;
            mFullNameNative = nameNative;
        }

        public String getFullNameNative() {
            return mFullNameNative;
        }

        public String getId() {
            return mId;
        }

        public Locale getLocale() {
            return mLocale;
        }

        /**
         * String conversion yields the id alone, so printing a set of these lists ids; a null id
         * prints as "null" when concatenated.
         */
        @Override
        public String toString() {
            return this.mId;
        }
    }


    /**
     * Context, ignorable strings, parent and translate flag are all passed through untouched; the
     * returned set comes straight from the backend.
     */
    public Set<TranLocaleInfo> getLevelLocales(Context context, Set<String> ignorables, TranLocaleInfo parent, boolean translate) {
        return getService(TranVersion.Core.VERSION_33181).getLevelLocales(context, ignorables, parent, translate);
    }

    public ITranLocaleStoreAdapter getService(String thubVersion) {
        if (TranVersion.isIntegratedThubCore(thubVersion)) {
            if (mThubService == null) {
                mThubService = new TranThubLocaleStore();
            }
            return mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospLocaleStore();
            }
            return mAospService;
        }
    }

}
