/*
 * Forwards trace begin and end markers to a remote trace service found by a binder lookup of
 * "trace" when the object is built. Each public call runs its internal helper through
 * TranTimeOutOrExceptionExecute.exceptionRun, and each helper calls the remote only when the
 * stored service is non-null.
 */
package com.transsion.hubsdk.core.os;

import android.os.RemoteException;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.os.ITranTraceManagerAdapter;
import com.transsion.hubsdk.os.ITranTrace;

public class TranThubTraceManager implements ITranTraceManagerAdapter {

    private static final String TAG = "TranThubTraceManager";
    /**
     * Set only by the constructor; if the lookup yields no binder or throws, it stays null and
     * every trace call does nothing.
     */
    private ITranTrace mService;

    public TranThubTraceManager() {
        TranTimeOutOrExceptionExecute<Void> executor = new TranTimeOutOrExceptionExecute<>();
        executor.exceptionRun(() -> {
            return initService();
        }, "trace");
    }

    private Void initService() throws RemoteException {
        mService = ITranTrace.Stub.asInterface(
                TranServiceManager.getServiceIBinder("trace"));
        return null;
    }

    @Override
    public void traceBegin(long traceTag, String methodName) {
        TranTimeOutOrExceptionExecute<Void> executor = new TranTimeOutOrExceptionExecute<>();
        executor.exceptionRun(() -> {
            return traceBeginInternal(traceTag, methodName);
        }, "trace");
    }

    /**
     * Returns Void so the helper fits the executor's lambda.
     */
    private Void traceBeginInternal(long traceTag, String methodName) throws RemoteException {
        // Read once into a local so the null check and the remote call use the same reference.
        ITranTrace service = mService;
        if (service != null) {
            service.traceBegin(traceTag, methodName);
            TranSdkLog.d(TAG, "traceBegin");
        }
        return null;
    }

    @Override
    public void traceEnd(long traceTag) {
        TranTimeOutOrExceptionExecute<Void> executor = new TranTimeOutOrExceptionExecute<>();
        executor.exceptionRun(() -> {
            return traceEndInternal(traceTag);
        }, "trace");
    }

    /**
     * Nothing here checks that a matching traceBegin ran first.
     */
    private Void traceEndInternal(long traceTag) throws RemoteException {
        ITranTrace service = mService;
        if (service != null) {
            service.traceEnd(traceTag);
            TranSdkLog.d(TAG, "traceEnd");
        }
        return null;
    }

}
