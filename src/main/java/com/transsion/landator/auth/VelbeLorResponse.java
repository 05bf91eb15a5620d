/*
 * Carries the outcome of an auth request back to its caller over Binder, possibly across
 * processes. The stub side checks the interface token on each incoming transaction, then sends
 * code 1 to onResult and code 2 to onCancel. The proxy side writes that token and the same codes,
 * so both sides must agree on DESCRIPTOR and the numbering. asInterface returns the stub itself
 * when the binder lives in this process and wraps the binder in a Proxy otherwise.
 */
package com.transsion.landator.auth;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The caller's answer channel of one auth request: a result bundle, or a cancel.
 */
public interface VelbeLorResponse extends IInterface {

    void onResult(Bundle result) throws RemoteException;

    void onCancel() throws RemoteException;

    abstract class VelbeLorResponseStub extends Binder implements VelbeLorResponse {
        /**
         * The proxy writes this token first, enforceInterface checks it on each call, and
         * attachInterface registers it for local lookup.
         */
        public static final String DESCRIPTOR = "com.transsion.landator.auth.VelbeLorResponse";

        public VelbeLorResponseStub() {
            // Registering here lets queryLocalInterface in asInterface find this object, so
            // in-process callers call it directly without parceling.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object when in the same process, otherwise a proxy over the binder.
         */
        public static VelbeLorResponse asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof VelbeLorResponse) {
                return (VelbeLorResponse) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // The leading int is the presence flag written by Proxy.onResult: nonzero
                    // means a Bundle follows, and zero becomes a null result.
                    onResult(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    onCancel();
                    return true;
            }
            // Codes other than 1, 2 and the interface query go to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static final class Proxy implements VelbeLorResponse {
            public final IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public void onResult(Bundle result) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    if (result != null) {
                        parcel.writeInt(1);
                        result.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // Flag 1 is FLAG_ONEWAY: the call does not wait for the caller.
                    remote.transact(1, parcel, null, 1);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    parcel.recycle();
                }
            }

            @Override
            public void onCancel() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(2, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returning the remote binder means that passing this proxy on hands over the
                // binder it was built from.
                return remote;
            }
        }
    }
}
