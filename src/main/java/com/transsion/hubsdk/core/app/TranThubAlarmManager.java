/*
 * Forwards alarm cancellation to a remote ITranAlarmManager looked up through TranServiceManager
 * under the alarm service name. A RemoteException from the call is logged and swallowed, so
 * callers get no failure signal.
 */
package com.transsion.hubsdk.core.app;

import com.transsion.hubsdk.common.util.TranSdkLog;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.app.ITranAlarmManager;
import com.transsion.hubsdk.interfaces.app.ITranAlarmManagerAdapter;

public class TranThubAlarmManager implements ITranAlarmManagerAdapter {
    private static final String TAG = TranThubAlarmManager.class.getSimpleName();
    private ITranAlarmManager mService;

    public TranThubAlarmManager() {
        // The binder is looked up once, at construction, and the resulting interface is kept in
        // mService for every later call.
        IBinder b = TranServiceManager.getServiceIBinder(Context.ALARM_SERVICE);
        mService = ITranAlarmManager.Stub.asInterface(b);
    }

    @Override
    public void cancelPoweroffAlarm(String name) {
        try {
            mService.cancelPoweroffAlarm(name);
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "cancelPoweroffAlarm fail " + e);
        }
    }
}
