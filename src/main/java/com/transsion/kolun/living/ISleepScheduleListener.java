/*
 * Defines a Binder callback that carries a sleep window as two long values, start then end. A
 * caller gets either the local object or a Proxy from Stub.asInterface. The Proxy writes the
 * descriptor and both longs into a Parcel and transacts with code 1. Stub.onTransact on the
 * receiving side checks the descriptor, reads the longs back in the same order and calls the
 * implementation. A process-wide default, set once, serves calls the remote side does not handle.
 */
package com.transsion.kolun.living;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISleepScheduleListener extends IInterface {
    void onSleepScheduleChangedInDay(long startTime, long endTime) throws RemoteException;

    public static abstract class Stub extends Binder implements ISleepScheduleListener {
        /**
         * Written as the interface token by the proxy and checked by enforceInterface in
         * onTransact, so both sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.transsion.kolun.living.ISleepScheduleListener";
        static final int TRANSACTION_onSleepScheduleChangedInDay = 1;

        public static class Proxy implements ISleepScheduleListener {
            /**
             * Static, so one fallback is shared by every proxy; it is set through
             * Stub.setDefaultImpl.
             */
            public static ISleepScheduleListener sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override // com.transsion.kolun.living.ISleepScheduleListener
            public void onSleepScheduleChangedInDay(long startTime, long endTime) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeLong(startTime);
                    data.writeLong(endTime);
                    // transact returns false when the remote side did not handle the code. Only
                    // then, and only if a default is set, the call runs locally on it; otherwise
                    // readException rethrows any exception the remote side reported.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onSleepScheduleChangedInDay(startTime, endTime);
                    }
                } finally {
                    // Both parcels come from the pool, so they are recycled in finally even when
                    // transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under the descriptor so queryLocalInterface in the same
            // process finds it.
            attachInterface(this, DESCRIPTOR);
        }

        public static ISleepScheduleListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // In the same process the Stub itself is returned and calls skip parceling; otherwise
            // the binder is wrapped in a new Proxy.
            return (localInterface == null || !(localInterface instanceof ISleepScheduleListener)) ? new Proxy(binder) : (ISleepScheduleListener) localInterface;
        }

        public static ISleepScheduleListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(ISleepScheduleListener impl) {
            // The existing-default check runs first, so a second call throws even with a null
            // argument; a null first call returns false and sets nothing.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the first readLong is startTime,
                // matching the write order in the proxy.
                onSleepScheduleChangedInDay(data.readLong(), data.readLong());
                reply.writeNoException();
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }
    }

    public static class Default implements ISleepScheduleListener {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.transsion.kolun.living.ISleepScheduleListener
        public void onSleepScheduleChangedInDay(long startTime, long endTime) throws RemoteException {
        }
    }
}
