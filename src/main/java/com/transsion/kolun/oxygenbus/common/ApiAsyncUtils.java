/*
 * Hands runnables to a shared three-thread pool, numbering each submission and logging that number
 * with whether the runnable was created on the main thread.
 */
package com.transsion.kolun.oxygenbus.common;

import com.transsion.apiinvoke.common.ApiInvokeLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ApiAsyncUtils {
    private static final String TAG = "KolunIPCChannel";
    private static final ExecutorService executorService = Executors.newFixedThreadPool(3);

    private static int requestCount = 0;
    public static Future<?> submit(final ApiAyncRunnable runnable) {
        final int count;
        synchronized (ApiAsyncUtils.class) {
            // Incremented under the class lock so concurrent callers get distinct numbers.
            count = ++requestCount;
        }
        Future<?> future = executorService.submit(runnable);
        ApiInvokeLog.logInfo(TAG, "ApiAsyncUtils called in main:" + runnable.isMainThreadCall + "|" + count);
        return future;
    }

}
