// Stand-in for the caltenex watch SDK's BleLog: debug and info lines to logcat.
package com.caltenex.ble.util;

import android.util.Log;

public class BleLog {
    private static final String TAG = "CRPBle";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
