/*
 * Defines a Binder callback through which one process tells another that an update for a key has
 * finished, with a success flag and a value. A caller holding an IBinder goes through asInterface,
 * which returns the local stub when it lives in the same process and otherwise wraps the binder in
 * the proxy. The proxy writes the token, the key, the flag as an int and the value. onTransact
 * reads them back in that same order before calling onUpdate, so the two sides must change
 * together.
 */
package com.transsion.log.cloudengine;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CloudEngineCallback extends IInterface {
    public void onUpdate(String key, boolean success, String value) throws RemoteException;

    public static abstract class CloudEngineCallbackStub extends Binder implements CloudEngineCallback {
        /**
         * The proxy writes this string as the interface token and onTransact checks it with
         * enforceInterface, so both ends must use the same value.
         */
        private static final String DESCRIPTOR = "com.transsion.log.cloudengine.ICloudEngineCallback";
        static final int ON_UPDATE_TRANSACTION = 1;

        public static final class CloudEngineCallbackProxy implements CloudEngineCallback {
            public static CloudEngineCallback defaultImpl;
            public final IBinder remote;

            public CloudEngineCallbackProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            // One-way call: the stub writes no reply.
            @Override
            public void onUpdate(String key, boolean success, String value) throws RemoteException {
                // The parcel is recycled in the finally block even when transact throws.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeInt(success ? 1 : 0);
                    data.writeString(value);
                    // With FLAG_ONEWAY and no reply parcel, the call returns without waiting for
                    // the receiver to run onUpdate.
                    this.remote.transact(ON_UPDATE_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }

        public CloudEngineCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static CloudEngineCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null result means the stub lives in this process, so calls reach it directly
            // without marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof CloudEngineCallback)) {
                return new CloudEngineCallbackProxy(obj);
            }
            return (CloudEngineCallback) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == ON_UPDATE_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
                String _arg0 = data.readString();
                // Any nonzero int reads as true, and the proxy only ever writes 1 or 0.
                boolean _arg1 = data.readInt() != 0;
                String _arg2 = data.readString();
                onUpdate(_arg0, _arg1, _arg2);
                return true;
            } else if (code != IBinder.INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Once a non-null impl is stored, any further call throws; passing null stores nothing and
         * returns false, so a later call can still set one.
         */
        public static boolean setDefaultImpl(CloudEngineCallback impl) {
            if (CloudEngineCallbackProxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                CloudEngineCallbackProxy.defaultImpl = impl;
                return true;
            }
        }

        public static CloudEngineCallback getDefaultImpl() {
            return CloudEngineCallbackProxy.defaultImpl;
        }
    }
}
