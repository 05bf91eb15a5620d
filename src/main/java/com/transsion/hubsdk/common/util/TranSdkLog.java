package com.transsion.hubsdk.common.util;

import android.util.Log;

/**
 * The hub SDK's log. Messages below the set level are dropped; level 0 lets every message through.
 */
public class TranSdkLog {
    private static int sLogLevel = Log.INFO;

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    public static void d(String tag, String msg) {
        if (sLogLevel <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sLogLevel <= Log.INFO) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sLogLevel <= Log.ERROR) {
            Log.e(tag, msg);
        }
    }
}
