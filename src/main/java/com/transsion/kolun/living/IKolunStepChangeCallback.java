/*
 * Binder callback interface with one one-way call, onStepChange, which delivers a StepCountInfo or
 * null. Proxy writes a presence flag and the parcelled info, then sends without waiting. Stub
 * reads the flag, rebuilds the info through StepCountInfo.CREATOR when present, and calls the
 * implementation. Because the call is one-way, there is no reply parcel and remote exceptions do
 * not reach the caller. asInterface returns a local object or a Proxy; Default ignores the call.
 */
package com.transsion.kolun.living;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IKolunStepChangeCallback extends IInterface {
    void onStepChange(StepCountInfo info) throws RemoteException;

    abstract class Stub extends Binder implements IKolunStepChangeCallback {
        /**
         * Proxy writes this as the token and onTransact enforces it, so both ends must match.
         */
        private static final String DESCRIPTOR = "com.transsion.kolun.living.IKolunStepChangeCallback";
        static final int TRANSACTION_onStepChange = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IKolunStepChangeCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof IKolunStepChangeCallback)
                        ? (IKolunStepChangeCallback) iin
                        : new Proxy(obj);
            }
        }

        public static IKolunStepChangeCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Fallback used only when transact returns false; a second setting throws, and null is
         * refused with false.
         */
        public static boolean setDefaultImpl(IKolunStepChangeCallback impl) {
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
            // INTERFACE_TRANSACTION answers with the descriptor; other codes go to Binder.
            if (code != TRANSACTION_onStepChange) {
                if (code == IBinder.INTERFACE_TRANSACTION) {
                    reply.writeString(DESCRIPTOR);
                    return true;
                } else {
                    return super.onTransact(code, data, reply, flags);
                }
            } else {
                data.enforceInterface(DESCRIPTOR);
                StepCountInfo _arg0;
                // Flag 0 means the sender passed null, so the implementation receives null.
                if (data.readInt() != 0) {
                    _arg0 = StepCountInfo.CREATOR.createFromParcel(data);
                } else {
                    _arg0 = null;
                }
                this.onStepChange(_arg0);
                // No reply is written, which matches the one-way send that passes no reply parcel.
                return true;
            }
        }

        public static class Proxy implements IKolunStepChangeCallback {
            private IBinder mRemote;
            public static IKolunStepChangeCallback sDefaultImpl;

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
            public void onStepChange(StepCountInfo step) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes flag 1 followed by the info, or flag 0 alone for null; this must
                    // match the read order in onTransact.
                    if (step != null) {
                        _data.writeInt(1);
                        step.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY queues the call and returns without waiting for the
                    // implementation to run.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_onStepChange, _data, null, IBinder.FLAG_ONEWAY);
                    // The default is called, with the same info, only when transact reports
                    // failure.
                    if (!_status && IKolunStepChangeCallback.Stub.getDefaultImpl() != null) {
                        IKolunStepChangeCallback.Stub.getDefaultImpl().onStepChange(step);
                    }
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    class Default implements IKolunStepChangeCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onStepChange(StepCountInfo info) throws RemoteException {

        }
    }
}
