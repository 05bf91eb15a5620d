/*
 * Binder interface carrying one call, onDataChanged, with a single boolean. Proxy encodes the
 * boolean as 1 or 0 and sends it synchronously. Stub reads the int back, treating any non-zero
 * value as true, and calls the implementation. asInterface gives the local object within one
 * process and a Proxy for a remote binder. Default ignores the call.
 */
package com.transsion.kolun.living;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHealthChangeListener extends IInterface {
    void onDataChanged(boolean result) throws RemoteException;

    abstract class Stub extends Binder implements IHealthChangeListener {
        /**
         * Proxy writes this token and onTransact enforces it, so both ends must use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.transsion.kolun.living.IHealthChangeListener";
        static final int TRANSACTION_onDataChanged = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IHealthChangeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof IHealthChangeListener)
                        ? (IHealthChangeListener) iin
                        : new Proxy(obj);
            }
        }

        public static IHealthChangeListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Fallback used only when transact returns false; a second setting throws, and null is
         * refused with false.
         */
        public static boolean setDefaultImpl(IHealthChangeListener impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION answers with the descriptor; other unknown codes go to Binder.
            if (code != TRANSACTION_onDataChanged) {
                if (code == IBinder.INTERFACE_TRANSACTION) {
                    reply.writeString(DESCRIPTOR);
                    return true;
                } else {
                    return super.onTransact(code, data, reply, flags);
                }
            } else {
                data.enforceInterface(DESCRIPTOR);
                boolean _arg0;
                // Any non-zero int decodes to true, mirroring Proxy writing 1 for true and 0 for
                // false.
                _arg0 = data.readInt() != 0;
                this.onDataChanged(_arg0);
                // Lets Proxy's readException see a normal completion.
                reply.writeNoException();
                return true;
            }
        }

        public static class Proxy implements IHealthChangeListener {
            private IBinder mRemote;
            public static IHealthChangeListener sDefaultImpl;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onDataChanged(boolean value) throws RemoteException {
                // Parcels come from a pool and are recycled in finally on every path, including
                // the fallback return.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(value ? 1 : 0);
                    // Flags 0 make this block until the remote returns.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onDataChanged, _data, _reply, 0);
                    // When the remote does not handle the code and a default is set, the same
                    // value is passed to the default instead.
                    if (!_status && IHealthChangeListener.Stub.getDefaultImpl() != null) {
                        IHealthChangeListener.Stub.getDefaultImpl().onDataChanged(value);
                        return;
                    }
                    // Rethrows any exception the remote wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    class Default implements IHealthChangeListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onDataChanged(boolean result) throws RemoteException {

        }
    }
}
