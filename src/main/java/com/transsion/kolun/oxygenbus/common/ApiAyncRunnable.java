/*
 * Runnable that records whether it was created on the main thread and logs, when run, which thread
 * runs it.
 */
package com.transsion.kolun.oxygenbus.common;

import android.os.Looper;

import com.transsion.apiinvoke.common.ApiInvokeLog;

public class ApiAyncRunnable implements Runnable{
    private static final String TAG ="KolunIPCChannel";
    public boolean isMainThreadCall = false;
    public ApiAyncRunnable() {
        // Set once at construction, so subclasses see the creating thread, not the one that later
        // runs them.
        isMainThreadCall = Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public void run() {
        ApiInvokeLog.logInfo(TAG, "ApiAyncRunnable run in main:" + (Looper.myLooper() == Looper.getMainLooper()));
    }
}
