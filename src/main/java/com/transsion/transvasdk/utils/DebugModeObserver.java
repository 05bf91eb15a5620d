/*
 * Mirrors an integer system setting into the DebugMode flags. init reads the setting once straight
 * away and registers an observer on its URI, which re-reads it on every later change on the main
 * looper. deInit removes that observer. The single instance comes from a nested holder class.
 */
package com.transsion.transvasdk.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

public class DebugModeObserver {
    private static final String VASDK_DEBUG_MODE = "VASports_debug_mode";
    private ContentResolver mContentResolver;
    private ContentObserver mContentObserver;

    public static class HOLDER {
        private static DebugModeObserver INSTANCE = new DebugModeObserver();

        private HOLDER() {
        }
    }

    public static DebugModeObserver getInstance() {
        return HOLDER.INSTANCE;
    }

    private void setDebugMode() {
        // Only the value 1 turns debug on; a missing setting defaults to 0, and any other value
        // such as 2 turns it off.
        boolean isDebugMode = Settings.System.getInt(mContentResolver, VASDK_DEBUG_MODE, 0) == 1;
        DebugMode.setDebugMode(isDebugMode);
    }

    /**
     * Before init both fields are null, so calling this first does nothing; unregister failures
     * are only printed.
     */
    public void deInit() {
        try {
            if (null != mContentResolver && null != mContentObserver) {
                mContentResolver.unregisterContentObserver(mContentObserver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(Context mContext) {
        mContentResolver = mContext.getContentResolver();
        mContentObserver = new ContentObserver(new Handler(mContext.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                setDebugMode();
            }
        };
        mContentResolver.registerContentObserver(
                Settings.System.getUriFor(VASDK_DEBUG_MODE), true, mContentObserver);
        // The observer fires only on later changes, so the current value is applied here once.
        setDebugMode();
    }
}
