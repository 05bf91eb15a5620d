/*
 * Sends debug and error logs to Android's Log when Nlu.IS_ANDROID_OS is set; otherwise it prints
 * only the message to standard output, without the tag.
 */
package com.transsion.transvasdk.nlu.offline.sdk_interface;

import android.util.Log;

public class LogPrint {
    public static void e(String TAG, String info){
        if(Nlu.IS_ANDROID_OS)
            Log.e(TAG, info);
        else
            System.out.println(info);
    }

    public static void d(String TAG, String info){
        if(Nlu.IS_ANDROID_OS)
            Log.d(TAG, info);
        else
            System.out.println(info);
    }
}
