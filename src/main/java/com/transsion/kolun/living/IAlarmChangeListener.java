/*
 * Binder interface with a single call, onDataChanged, which carries no arguments. Stub is the
 * receiving side: it decodes incoming transactions and calls the implementation. Proxy is the
 * sending side and packs the call into a parcel for a remote binder. Both sides agree on
 * DESCRIPTOR and the transaction code, and asInterface chooses between a local object and a Proxy.
 * Default is a do-nothing implementation.
 */
package com.transsion.kolun.living;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 闹钟数据改变监听回调
 */
public interface IAlarmChangeListener extends IInterface {
    void onDataChanged() throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements IAlarmChangeListener {
        /**
         * Proxy writes this as the interface token and onTransact checks it, so both ends must use
         * the same string.
         */
        private static final String DESCRIPTOR = "com.transsion.kolun.living.IAlarmChangeListener";
        static final int TRANSACTION_onDataChanged = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Attaching the descriptor lets queryLocalInterface return this object to callers in the
         * same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null yields null; a binder from this process yields its local object, which is called
         * directly; any other binder is wrapped in a Proxy.
         */
        public static IAlarmChangeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof IAlarmChangeListener)
                        ? (IAlarmChangeListener) iin
                        : new Proxy(obj);
            }
        }

        public static IAlarmChangeListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Stored in Proxy and used only when transact returns false; setting a second non-null
         * value throws, and null returns false without storing anything.
         */
        public static boolean setDefaultImpl(IAlarmChangeListener impl) {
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
            // INTERFACE_TRANSACTION answers with the descriptor; unknown codes go to Binder's
            // default handling.
            if (code != TRANSACTION_onDataChanged) {
                if (code == IBinder.INTERFACE_TRANSACTION) {
                    reply.writeString(DESCRIPTOR);
                    return true;
                } else {
                    return super.onTransact(code, data, reply, flags);
                }
            } else {
                data.enforceInterface(DESCRIPTOR);
                this.onDataChanged();
                // Writes the no-exception header that Proxy's readException expects.
                reply.writeNoException();
                return true;
            }
        }

        public static class Proxy implements IAlarmChangeListener {
            private IBinder mRemote;
            public static IAlarmChangeListener sDefaultImpl;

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
            public void onDataChanged() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a blocking call that waits for the reply.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onDataChanged, _data, _reply, 0);
                    if (!_status && IAlarmChangeListener.Stub.getDefaultImpl() != null) {
                        IAlarmChangeListener.Stub.getDefaultImpl().onDataChanged();
                        return;
                    }
                    // Rethrows any exception the remote side wrote into the reply.
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    class Default implements IAlarmChangeListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onDataChanged() throws RemoteException {
        }
    }
}
