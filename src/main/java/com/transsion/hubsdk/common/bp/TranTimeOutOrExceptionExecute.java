/*
 * Runs a caller-supplied call that may throw RemoteException and swallows that exception, so the
 * caller gets null instead. It also reports slow or failed calls through TranThubBpManager.
 * timeOutRun logs the exception and reports slow calls, exceptionRun reports only exceptions, and
 * timeOutAndExceptionRun does both. When a Context is given to the constructor, it is passed with
 * each report.
 */
package com.transsion.hubsdk.common.bp;

import com.transsion.hubsdk.common.util.TranSdkLog;

import android.content.Context;
import android.os.RemoteException;

public class TranTimeOutOrExceptionExecute<T> {
    private static final String TAG = "TranTimeOutOrExceptionExecute";
    /**
     * Threshold in milliseconds, inclusive: a 200 ms call is reported and a 199 ms call is not.
     */
    private static final long TIMEOUT = 200;
    /**
     * Null after the no-argument constructor, which makes every report use the overloads without a
     * context.
     */
    private Context mTranContext;

    public TranTimeOutOrExceptionExecute(Context mContext) {
        this.mTranContext = mContext;
    }

    public TranTimeOutOrExceptionExecute() {

    }

    public interface TimeOutRunnable<T> {
        T run() throws RemoteException;
    }

    public T timeOutRun(TimeOutRunnable<T> runnable, String data) {
        // Stays null if run throws, so a failed call and a call that returned null look the same
        // to the caller.
        T res = null;
        long start = System.currentTimeMillis();
        try {
            res = runnable.run();
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "TimeOutException : " + e);
        }

        // Runs after the catch, so the elapsed time of a failed call is also checked against the
        // threshold.
        recordTimeout(data, System.currentTimeMillis() - start);
        return res;
    }

    public interface ExceptionRunnable<T> {
        T run() throws RemoteException;
    }

    public  T exceptionRun(ExceptionRunnable<T> runnable, String data) {
        T res = null;
        try {
            res = runnable.run();
        } catch (RemoteException e) {
            if (mTranContext != null) {
                TranThubBpManager.recordException(mTranContext, data, e);
            } else {
                TranThubBpManager.recordException(data, e);
            }
        }
        return res;
    }

    public void recordTimeout(String data, long time) {
        if (time >= TIMEOUT) {
            if (mTranContext != null) {
                TranThubBpManager.recordTimeout(mTranContext, data, time);
            } else {
                TranThubBpManager.recordTimeout(data, time);
            }
        }
    }

    public interface TimeOutAndExceptionRunnable<T> {
        T run() throws RemoteException;
    }

    public T timeOutAndExceptionRun(TimeOutAndExceptionRunnable<T> runnable, String data) {
        T res = null;
        long start = System.currentTimeMillis();
        try {
            res = runnable.run();
        } catch (RemoteException e) {
            if (mTranContext != null) {
                TranThubBpManager.recordException(mTranContext, data, e);
            } else {
                TranThubBpManager.recordException(data, e);
            }
        }

        // Also checks the time of a call that threw, so one slow failure can be reported both as
        // an exception and as a timeout.
        recordTimeout(data, System.currentTimeMillis() - start);
        return res;
    }
}
