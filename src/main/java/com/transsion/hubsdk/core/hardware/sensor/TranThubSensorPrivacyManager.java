/*
 * Reads and changes sensor privacy state through a remote service looked up under the name
 * "sensor". Each public method runs a private *OnService helper inside a
 * TranTimeOutOrExceptionExecute call tagged "sensor". The helpers read the shared mService field,
 * which the constructor fills from the binder lookup and setService can replace. When mService is
 * null, the helpers skip the remote call and return Boolean.FALSE.
 */
package com.transsion.hubsdk.core.hardware.sensor;

import android.os.RemoteException;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.hardware.sensor.ITranSensorPrivacyManager;
import com.transsion.hubsdk.interfaces.hardware.sensor.ITranSensorPrivacyManagerAdapter;

public class TranThubSensorPrivacyManager implements ITranSensorPrivacyManagerAdapter {
    private static final String TAG = "TranThubSensorPrivacyManager";
    private ITranSensorPrivacyManager mService;

    @Override // com.transsion.hubsdk.interfaces.hardware.sensor.ITranSensorPrivacyManagerAdapter
    public boolean isSensorPrivacyEnabled(int i10, int i11) {
        // The helper's Boolean comes back through the executor typed as Object, so it is cast and
        // unboxed here; both ints reach the service unchanged.
        return ((Boolean) new TranTimeOutOrExceptionExecute<>().timeOutAndExceptionRun(() -> isSensorPrivacyEnabledOnService(i10, i11), "sensor")).booleanValue();
    }

    @Override // com.transsion.hubsdk.interfaces.hardware.sensor.ITranSensorPrivacyManagerAdapter
    public void setSensorPrivacy(int i10, boolean z10) {
        // The executor's result is discarded, and the debug log is written once the run returns,
        // whether or not a service was present.
        new TranTimeOutOrExceptionExecute<>().timeOutAndExceptionRun(() -> setSensorPrivacyOnService(i10, z10), "sensor");
        TranSdkLog.d(TAG, "setSensorPrivacy");
    }

    public void setService(ITranSensorPrivacyManager iTranSensorPrivacyManager) {
        this.mService = iTranSensorPrivacyManager;
    }

    public TranThubSensorPrivacyManager() {
        this.mService = ITranSensorPrivacyManager.Stub.asInterface(TranServiceManager.getServiceIBinder("sensor"));
    }

    /**
     * Returns Object so the call fits the executor's value-returning lambda; a null service yields
     * false instead of a remote call.
     */
    private Object isSensorPrivacyEnabledOnService(int i10, int i11) throws RemoteException {
        ITranSensorPrivacyManager iTranSensorPrivacyManager = this.mService;
        return iTranSensorPrivacyManager != null ? Boolean.valueOf(iTranSensorPrivacyManager.isSensorPrivacyEnabled(i10, i11)) : Boolean.FALSE;
    }

    /**
     * The returned Boolean.FALSE carries no outcome of the call and exists only so the method fits
     * the executor's value-returning lambda.
     */
    private Object setSensorPrivacyOnService(int i10, boolean z10) throws RemoteException {
        ITranSensorPrivacyManager iTranSensorPrivacyManager = this.mService;
        if (iTranSensorPrivacyManager != null) {
            iTranSensorPrivacyManager.setSensorPrivacy(i10, z10);
        }
        return Boolean.FALSE;
    }
}
