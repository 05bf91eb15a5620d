package com.transsion.hubsdk.common.bp;

import android.content.Context;

import com.transsion.hubsdk.common.util.TranSdkLog;

/**
 * Records hub calls that failed or ran slow, under the tag of the call.
 */
public class TranThubBpManager {
    private static final String TAG = "TranThubBpManager";

    public static void recordException(String data, Exception e) {
        TranSdkLog.e(TAG, "exception in " + data + ": " + e);
    }

    public static void recordException(Context context, String data, Exception e) {
        recordException(data, e);
    }

    public static void recordTimeout(String data, long time) {
        TranSdkLog.e(TAG, "timeout in " + data + ": " + time + " ms");
    }

    public static void recordTimeout(Context context, String data, long time) {
        recordTimeout(data, time);
    }
}
