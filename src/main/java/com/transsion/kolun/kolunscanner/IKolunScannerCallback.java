/*
 * Carries a scan callback across a Binder boundary. Stub runs on the receiving side: onTransact
 * unpacks each Parcel and calls the matching method. Proxy runs on the sending side: it packs
 * arguments into a Parcel and sends it through the wrapped IBinder. onScanResult and
 * onKolunDestory are sent one-way with no reply, while needScanResult blocks until a boolean comes
 * back. When transact returns false and a fallback was set with setDefaultImpl, Proxy forwards the
 * call to that shared fallback instead.
 */
package com.transsion.kolun.kolunscanner;

import android.bluetooth.le.ScanResult;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IKolunScannerCallback extends IInterface {
    void onScanResult(int i, ScanResult scanResult) throws RemoteException;

    void onKolunDestory() throws RemoteException;

    boolean needScanResult() throws RemoteException;

    abstract class Stub extends Binder implements IKolunScannerCallback {
        /**
         * Returns the process-wide fallback stored in Proxy.sDefaultImpl, or null if none was set.
         */
        public static IKolunScannerCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static final String DESCRIPTOR = "com.transsion.kolun.kolunscanner.IKolunScannerCallback";
        /**
         * These codes must match the literal numbers 1, 2 and 3 that Proxy passes to transact, or
         * onTransact will route calls to the wrong method.
         */
        static final int TRANSACTION_needScanResult = 3;
        static final int TRANSACTION_onKolunDestory = 2;
        static final int TRANSACTION_onScanResult = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder living in this process is returned as the local object itself, so no Parcel is
         * used. A remote binder is wrapped in a new Proxy, and a null binder gives null.
         */
        public static IKolunScannerCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IKolunScannerCallback) {
                return (IKolunScannerCallback) iin;
            }
            return new Proxy(obj);
        }

        /**
         * The fallback can be set only once: any call made after it is set throws, even with null.
         * A null argument on the first call stores nothing and returns false.
         */
        public static boolean setDefaultImpl(IKolunScannerCallback impl) {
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
            switch (code) {
                case TRANSACTION_onScanResult:
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ScanResult _arg1 = null;
                    // A leading int of 0 marks a null ScanResult, mirroring the 0/1 presence flag
                    // Proxy writes before the object.
                    if (0 != data.readInt()) {
                        _arg1 = ScanResult.CREATOR.createFromParcel(data);
                    }
                    onScanResult(_arg0, _arg1);
                    return true;
                case TRANSACTION_onKolunDestory:
                    data.enforceInterface(DESCRIPTOR);
                    onKolunDestory();
                    return true;
                case TRANSACTION_needScanResult:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = needScanResult();
                    // The no-exception marker must come before the result, because Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IKolunScannerCallback {
            /**
             * A single static slot shared by every Proxy, and read through Stub.getDefaultImpl.
             */
            public static IKolunScannerCallback sDefaultImpl;
            private IBinder mRemote;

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
            public void onScanResult(int i, ScanResult scanResult) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    if (scanResult != null) {
                        data.writeInt(1);
                        scanResult.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(1, data, null, 1);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onScanResult(i, scanResult);
                        return;
                    }
                } finally {
                    // Recycling in finally returns the Parcel to the pool on every exit path,
                    // including the early fallback return and a thrown RemoteException.
                    data.recycle();
                }
            }

            @Override
            public void onKolunDestory() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(2, data, null, 1);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onKolunDestory();
                        return;
                    }
                } finally {
                    data.recycle();
                }
            }

            @Override
            public boolean needScanResult() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(3, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().needScanResult();
                    }
                    _reply.readException();
                    if (0 != _reply.readInt()) {
                        _result = true;
                    } else {
                        _result = false;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * A no-op implementation: both callbacks do nothing, needScanResult reports false and asBinder
     * is null, so it cannot be sent across processes.
     */
    class Default implements IKolunScannerCallback {
        @Override
        public void onScanResult(int i, ScanResult scanResult) throws RemoteException {

        }

        @Override
        public void onKolunDestory() throws RemoteException {

        }

        @Override
        public boolean needScanResult() throws RemoteException {
            return false;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
