/*
 * Receives incoming binder calls for IControlsSubscription and forwards them to the subscription
 * of a DeviceProviderService.Subscription. Transaction 1 carries a long that goes to request,
 * transaction 2 calls cancel, and the interface-query code replies with the descriptor. Any other
 * code goes to Binder's default handling.
 */
package com.transsion.iotcardsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * ControlsSubscription Operations
 */
public abstract class ControlsSubscriptionStub extends Binder implements IInterface{
        public ControlsSubscriptionStub() {
            attachInterface(this, "com.transsion.iotcardsdk.IControlsSubscription");
        }

        @Override
        public final IBinder asBinder() {
           return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 2) {
                    // 1598968902 is the interface transaction code
                    if (code != 1598968902) {
                        return super.onTransact(code, data, reply, flags);
                    } else {
                        reply.writeString("com.transsion.iotcardsdk.IControlsSubscription");
                        return true;
                    }
                } else {
                    // enforceInterface rejects a parcel with the wrong token before cancel runs.
                    // The cast that follows needs this instance to be a
                    // DeviceProviderService.Subscription, or it throws ClassCastException.
                    data.enforceInterface("com.transsion.iotcardsdk.IControlsSubscription");
                    ((DeviceProviderService.Subscription)this).subscription.cancel();
                    return true;
                }
            } else {
                data.enforceInterface("com.transsion.iotcardsdk.IControlsSubscription");
                // The long must come straight after the token. Nothing is written to reply.
                long readLong = data.readLong();
                ((DeviceProviderService.Subscription)this).subscription.request(readLong);
                return true;
            }
        }
}
