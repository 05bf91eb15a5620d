// Stand-in for the thub framework's resource monitor callback binder interface.
package com.transsion.hubsdk.resmonitor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITranResMonitorCallback extends IInterface {
    void onEvent(int event, String callingPkg) throws RemoteException;

    abstract class Stub extends Binder implements ITranResMonitorCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
