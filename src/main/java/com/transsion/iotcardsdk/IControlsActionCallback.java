/*
 * Defines the onAction binder callback and a Proxy that sends it to a remote object. The proxy
 * writes the interface token, the control template binder, the action string and zalrivexState in
 * that order, then issues transaction 1. The receiver must read the values back in the same order.
 */
package com.transsion.iotcardsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
  * Callback interface for control actions.
  */

public interface IControlsActionCallback extends IInterface {
    void onAction(IBinder controlTemplate, String action, int zalrivexState) throws RemoteException;
    abstract class Stub extends Binder implements IControlsActionCallback{
        public static final int NO_FLAGS = 0;

         public static final class Proxy implements IControlsActionCallback {
             public final IBinder remote;

             @Override
             public final void onAction(IBinder controlTemplate, String action, int zalrivexState) throws RemoteException {
                 Parcel parcel = Parcel.obtain();
                 try {
                     parcel.writeInterfaceToken("com.transsion.iotcardsdk.IControlsActionCallback");
                     parcel.writeStrongBinder(controlTemplate);
                     parcel.writeString(action);
                     parcel.writeInt(zalrivexState);
                     // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and transact
                     // does not wait for the remote onAction.
                     if (!remote.transact(1, parcel, null, 1)) {
                         return;
                     }
                 } finally {
                     // The parcel comes from Parcel's pool and is returned here whether transact
                     // succeeds, returns false or throws.
                     parcel.recycle();
                 }
             }

             @Override
             public final IBinder asBinder() {
                 return remote;
             }

             public Proxy(IBinder binder) {
                this.remote = binder;
             }
         }
    }
}
