/*
 * Describes the subscriber side of a control subscription over binder and supplies a Proxy that
 * marshals its four calls to a remote IBinder. subscribe, onTemplateChanged, onChanged and
 * unsubscribe use transaction codes 1, 2, 3 and 4. Each is sent with flag 1, IBinder.FLAG_ONEWAY,
 * so no reply parcel is passed and the caller does not wait. Each call writes the interface token
 * first and then its arguments in a fixed order, which the receiving side must read back
 * identically. The parcel is recycled in finally in every case.
 */
package com.transsion.iotcardsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.transsion.iotcardsdk.bean.IotCardTemplatePublisherWrapper;

/**
  * Subscriber interface
  */
public interface IControlsSubscriber extends IInterface{
    void subscribe(IBinder token, DeviceProviderService.Subscription subscription) throws RemoteException;
    void onTemplateChanged(IBinder controlTemplate, IotCardTemplatePublisherWrapper wrapper) throws RemoteException;
    void onChanged(String controlTemplateId, IBinder token) throws RemoteException;
    void unsubscribe(IBinder token) throws RemoteException;
    public abstract class Stub extends Binder implements IControlsSubscriber{
        public static final int NO_FLAGS = 0;

         public static final class Proxy implements IControlsSubscriber{
                public final IBinder remote;

                @Override
                public final void onTemplateChanged(IBinder controlTemplate, IotCardTemplatePublisherWrapper wrapper) throws RemoteException {
                    Parcel parcel = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("com.transsion.iotcardsdk.IControlsSubscriber");
                        parcel.writeStrongBinder(controlTemplate);
                        // A leading int marks whether a wrapper follows: 1 means the wrapper's own
                        // parcel form follows, and 0 stands for null. The reader must check this
                        // int before unparcelling anything.
                        if (wrapper != null) {
                            parcel.writeInt(1);
                            wrapper.writeToParcel(parcel, 0);
                        } else {
                            parcel.writeInt(0);
                        }
                        // Code 2 must match the receiver's dispatch for onTemplateChanged. A false
                        // result only ends the method early, and the parcel is still recycled in
                        // finally.
                        if (!remote.transact(2, parcel, null, 1)) {
                            return;
                        }
                    } finally {
                        parcel.recycle();
                    }
                }

                @Override
                public final IBinder asBinder() {
                    return remote;
                }

                @Override
                public final void onChanged(String controlTemplate, IBinder token) throws RemoteException {
                    Parcel parcel = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("com.transsion.iotcardsdk.IControlsSubscriber");
                        // The token binder is written before the template id string, which is the
                        // reverse of the parameter order. The reader must therefore take the
                        // binder first.
                        parcel.writeStrongBinder(token);
                        parcel.writeString(controlTemplate);
                        if (!remote.transact(3, parcel, null, 1)) {
                            return;
                        }
                    } finally {
                        parcel.recycle();
                    }
                }

                @Override
                public final void subscribe(IBinder token, DeviceProviderService.Subscription subscription) throws RemoteException{
                    Parcel parcel = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("com.transsion.iotcardsdk.IControlsSubscriber");
                        parcel.writeStrongBinder(token);
                        // writeStrongBinder passes the subscription as a live binder reference
                        // rather than a copy, so the remote side can call back into it.
                        parcel.writeStrongBinder(subscription);
                        if (!remote.transact(1, parcel, null, 1)) {
                            return;
                        }
                    } finally {
                        parcel.recycle();
                    }
                }

                @Override
                public final void unsubscribe(IBinder token) throws RemoteException{
                    Parcel parcel = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("com.transsion.iotcardsdk.IControlsSubscriber");
                        parcel.writeStrongBinder(token);
                        // Only the token is sent, so the receiver has just that binder to tell
                        // which subscription to drop.
                        if (!remote.transact(4, parcel, null, 1)) {
                            return;
                        }
                    } finally {
                        parcel.recycle();
                    }
                }

                /**
                  * @hide
                  */
                public Proxy(IBinder binder) {
                    // Every proxy method transacts on this binder and asBinder returns it, so the
                    // proxy holds no other state.
                    remote = binder;
                }
         }
    }
}
