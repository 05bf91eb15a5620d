/*
 * Binder interface with one call, getScreenShot, which returns a Bitmap or null. Stub decodes the
 * transaction on the serving side and writes the result; Proxy sends the call and rebuilds the
 * Bitmap from the reply. The result travels as a presence flag followed by the bitmap, and both
 * sides must keep that layout. asInterface returns the local object within a process and a Proxy
 * otherwise; Default returns null.
 */
package com.transsion.kolun.living;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBitmapBinder extends IInterface {
    Bitmap getScreenShot() throws RemoteException;

    abstract class Stub extends Binder implements IBitmapBinder {
        /**
         * Proxy writes this as the interface token and onTransact checks it, so both ends must
         * match.
         */
        private static final String DESCRIPTOR = "com.transsion.kolun.living.IBitmapBinder";
        static final int TRANSACTION_getScreenShot = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IBitmapBinder asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof IBitmapBinder)
                        ? (IBitmapBinder) iin
                        : new Proxy(obj);
            }
        }

        public static IBitmapBinder getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Fallback used by Proxy only when transact returns false; setting it twice throws, and
         * null is refused with false.
         */
        public static boolean setDefaultImpl(IBitmapBinder impl) {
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
            // INTERFACE_TRANSACTION replies with the descriptor; unknown codes fall through to
            // Binder.
            if (code != TRANSACTION_getScreenShot) {
                if (code == IBinder.INTERFACE_TRANSACTION) {
                    reply.writeString(DESCRIPTOR);
                    return true;
                } else {
                    return super.onTransact(code, data, reply, flags);
                }
            } else {
                data.enforceInterface(DESCRIPTOR);
                Bitmap _result = this.getScreenShot();
                reply.writeNoException();
                // Writes flag 1 followed by the bitmap, or flag 0 alone for null;
                // PARCELABLE_WRITE_RETURN_VALUE marks the bitmap as a return value.
                if (_result != null) {
                    reply.writeInt(1);
                    _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
        }

        public static class Proxy implements IBitmapBinder {
            private IBinder mRemote;
            public static IBitmapBinder sDefaultImpl;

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
            public Bitmap getScreenShot() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Bitmap _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Blocking call (flags 0) that waits for the serving side to reply.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getScreenShot, _data, _reply, 0);
                    // When the remote does not handle the code and a default is set, the default's
                    // bitmap is returned instead.
                    if (!_status && IBitmapBinder.Stub.getDefaultImpl() != null) {
                        return IBitmapBinder.Stub.getDefaultImpl().getScreenShot();
                    }
                    _reply.readException();

                    // Reads the presence flag written by onTransact; zero leaves the result null.
                    if (_reply.readInt() != 0) {
                        _result = Bitmap.CREATOR.createFromParcel(_reply);
                    }
                    return _result;
                } finally {
                    // Both parcels are recycled here on every path, including the early return
                    // through the default.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    class Default implements IBitmapBinder {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public Bitmap getScreenShot() throws RemoteException {
            return null;
        }
    }
}
