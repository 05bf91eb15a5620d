/*
 * A binder interface that carries one ParcelResponse back to a caller. The Proxy writes the
 * interface token, a 1 or 0 presence flag and then the response. The Stub's onTransact checks the
 * token and reads a ParcelResponse only when the flag is nonzero, so both sides must keep this
 * order. asInterface returns the local Stub when the binder lives in this process and wraps a
 * remote binder in a Proxy.
 */
package com.transsion.apiinvoke.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface that receives the response of a remote call.
 */
public interface IRemoteCallback extends IInterface {
    void response(ParcelResponse response) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteCallback {
        private static final String DESCRIPTOR = "com.transsion.apiinvoke.ipc.IRemoteCallback";
        /**
         * The Proxy's transact and the Stub's onTransact both use this code, so changing it on one
         * side alone makes calls fall through to the default handler.
         */
        static final int TRANSACTION_response = FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface finds the object that the Stub constructor registered with
            // attachInterface, so calls inside one process skip parceling.
            return local instanceof IRemoteCallback ? (IRemoteCallback) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_response) {
                data.enforceInterface(DESCRIPTOR);
                // A null response is sent as flag 0 and reaches response() as null.
                response(data.readInt() != 0 ? ParcelResponse.CREATOR.createFromParcel(data) : null);
                // Writing no exception lets the Proxy's readException return normally.
                reply.writeNoException();
                return true;
            }
            // Any other code goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IRemoteCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void response(ParcelResponse response) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (response != null) {
                        data.writeInt(1);
                        response.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a two-way call, so it waits for the reply parcel.
                    remote.transact(TRANSACTION_response, data, reply, 0);
                    reply.readException();
                } finally {
                    // The finally block returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
