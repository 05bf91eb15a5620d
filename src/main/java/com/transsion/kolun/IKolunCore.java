/*
 * Defines a Binder IPC contract with seven calls, covering label bytes, event listening and binder
 * exchange. Stub runs on the serving side: onTransact checks the interface token, reads the
 * arguments in a fixed order, calls the implementation and writes the reply. Proxy runs on the
 * calling side and writes the same arguments in the same order into a Parcel, then sends it to the
 * remote binder. A proxy call uses the one static default implementation only when the remote
 * reports the transaction code as unhandled. Both sides must agree on DESCRIPTOR, the transaction
 * codes and the argument order for each call.
 */
package com.transsion.kolun;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.transsion.kolun.content.IKolunEventListener;

public interface IKolunCore extends IInterface {

    byte[] getLabels(String packageName, int type) throws RemoteException;

    void listen(String packageName, IKolunEventListener listener, int type) throws RemoteException;

    IBinder getModule(String callingPkg, String packaeName) throws RemoteException;

    IBinder getAnalysis(String callingPkg, String packageName) throws RemoteException;

    IBinder getVersionController(String callingPkg) throws RemoteException;

    IBinder getBinder(String packageNameOrPath, String[] params) throws RemoteException;

    void registerBinder(String packageNameOrPath, IBinder binder, String tag) throws RemoteException;

    abstract class Stub extends Binder implements IKolunCore {

        /**
         * Interface token written first by every proxy call and checked by enforceInterface on the
         * stub; a mismatch makes the stub reject the call.
         */
        private static final String DESCRIPTOR = "com.transsion.kolun.IKolunCore";

        /**
         * Codes are numbered consecutively from FIRST_CALL_TRANSACTION; for example registerBinder
         * is FIRST_CALL_TRANSACTION+6. Reordering or inserting a code breaks calls between peers
         * built with the old numbering.
         */
        static final int TRANSACTION_getLabels = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_listen = IBinder.FIRST_CALL_TRANSACTION+1;
        static final int TRANSACTION_getModule = IBinder.FIRST_CALL_TRANSACTION+2;
        static final int TRANSACTION_getAnalysis = IBinder.FIRST_CALL_TRANSACTION+3;
        static final int TRANSACTION_getVersionController = IBinder.FIRST_CALL_TRANSACTION+4;
        static final int TRANSACTION_getBinder = IBinder.FIRST_CALL_TRANSACTION+5;
        static final int TRANSACTION_registerBinder = IBinder.FIRST_CALL_TRANSACTION+6;

        public Stub(){
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface return it directly within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A binder from the same process yields the local Stub
         * itself, so calls skip parceling; any other binder is wrapped in a new Proxy.
         */
        public static IKolunCore asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof IKolunCore) {
                return (IKolunCore) iInterface;
            }
            return new Proxy(obj);
        }

        /**
         * The default implementation can be set only once per process: any later call throws, even
         * with null. Passing null while none is set returns false and leaves it unset.
         */
        public static boolean setDefaultImpl(IKolunCore impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IKolunCore getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel in, Parcel out, int flag) throws RemoteException{
            switch (code) {
                case TRANSACTION_getLabels: {
                    in.enforceInterface(DESCRIPTOR);
                    String packageName = in.readString();
                    // The int written by the proxy's getLabels is read here and passed on as the
                    // second argument.
                    int topic = in.readInt();
                    byte[] result = this.getLabels(packageName, topic);
                    out.writeNoException();
                    out.writeByteArray(result);
                    return true;
                }
                case TRANSACTION_listen: {
                    in.enforceInterface(DESCRIPTOR);
                    String packageName = in.readString();
                    // The listener arrives as a raw binder and is turned back into an
                    // IKolunEventListener before listen is called.
                    IKolunEventListener listener = IKolunEventListener.Stub.asInterface(in.readStrongBinder());
                    int topic = in.readInt();
                    this.listen(packageName, listener, topic);
                    out.writeNoException();
                    return true;
                }  case TRANSACTION_getModule: {
                    in.enforceInterface(DESCRIPTOR);
                    String packageName = in.readString();
                    String name = in.readString();
                    IBinder binder = this.getModule(packageName, name);
                    out.writeNoException();
                    out.writeStrongBinder(binder);
                    return true;
                } case TRANSACTION_getAnalysis: {
                    in.enforceInterface(DESCRIPTOR);
                    String packageName = in.readString();
                    String name = in.readString();
                    IBinder binder = this.getAnalysis(packageName, name);
                    out.writeNoException();
                    out.writeStrongBinder(binder);
                    return true;
                } case TRANSACTION_getVersionController: {
                    in.enforceInterface(DESCRIPTOR);
                    String packageName = in.readString();
                    IBinder binder = this.getVersionController(packageName);
                    out.writeNoException();
                    out.writeStrongBinder(binder);
                    return true;
                }
                case TRANSACTION_getBinder: {
                    in.enforceInterface(DESCRIPTOR);
                    String packageNameOrPath = in.readString();
                    String[] params = in.createStringArray();
                    IBinder binder = this.getBinder(packageNameOrPath, params);
                    out.writeNoException();
                    out.writeStrongBinder(binder);
                    return true;
                } case TRANSACTION_registerBinder: {
                    in.enforceInterface(DESCRIPTOR);
                    String packageNameOrPath = in.readString();
                    // The binder is read before the trailing string, which matches the proxy's
                    // write order; the string reaches registerBinder as its third argument.
                    IBinder binder = in.readStrongBinder();
                    String sourcePackageName = in.readString();
                    this.registerBinder(packageNameOrPath, binder, sourcePackageName);
                    out.writeNoException();
                    return true;
                }
                // Answers the framework's interface-name query without enforceInterface, because
                // that request carries no token.
                case INTERFACE_TRANSACTION: {
                    out.writeString(DESCRIPTOR);
                    return true;
                }
            }
            // Codes not listed here go to Binder's own handling, which normally returns false; a
            // proxy treats false as the cue to use the default implementation.
            return super.onTransact(code, in, out, flag);
        }

        public static class Proxy implements IKolunCore {

            /**
             * Static, so every Proxy in the process shares it; it is set through
             * Stub.setDefaultImpl and consulted only after transact returns false.
             */
            public static IKolunCore sDefaultImpl;

            /**
             * The remote binder that every call is sent through and that asBinder returns.
             */
            private IBinder mRemote;

            public Proxy(IBinder binder) {
                mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public byte[] getLabels(String packageName, int topic) throws RemoteException {
                // Both parcels come from the Parcel pool and are recycled in finally, even when
                // transact or readException throws. The byte array is copied out with
                // createByteArray before recycling, so the returned value stays valid.
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                byte[] result;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeString(packageName);
                    in.writeInt(topic);
                    // Flags 0 makes this a blocking two-way call that waits for the reply parcel
                    // to be filled.
                    boolean status = mRemote.transact(Stub.TRANSACTION_getLabels, in, out, 0);
                    if (!status && getDefaultImpl() != null) {
                        result = getDefaultImpl().getLabels(packageName, topic);
                    } else {
                        // Rethrows any exception the remote recorded in the reply; it must be read
                        // before the result, since it comes first in the reply.
                        out.readException();
                        result = out.createByteArray();
                    }
                } finally {
                    out.recycle();
                    in.recycle();
                }
                return result;
            }

            @Override
            public void listen(String packageName, IKolunEventListener listener, int topic) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeString(packageName);
                    // A null listener is sent as a null binder instead of calling asBinder on
                    // null.
                    in.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    in.writeInt(topic);
                    boolean status = mRemote.transact(Stub.TRANSACTION_listen, in, out, 0);
                    if (!status && getDefaultImpl() != null) {
                        getDefaultImpl().listen(packageName, listener, topic);
                        // Returning inside try still runs the finally block, so the parcels are
                        // recycled on this path too.
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }

            @Override
            public IBinder getModule(String packageNameOfKeeper, String packageName) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                IBinder binder;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeString(packageNameOfKeeper);
                    in.writeString(packageName);
                    boolean status = mRemote.transact(Stub.TRANSACTION_getModule, in, out, 0);
                    if (!status && getDefaultImpl() != null) {
                        binder = getDefaultImpl().getModule(packageNameOfKeeper, packageName);
                    } else {
                        // The reply holds only the exception marker and one binder, which may be
                        // null if the service returned none.
                        out.readException();
                        binder = out.readStrongBinder();
                    }
                } finally {
                    out.recycle();
                    in.recycle();
                }
                return binder;
            }

            @Override
            public IBinder getAnalysis(String packageNameOfKeeper, String packageName) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                IBinder binder;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeString(packageNameOfKeeper);
                    in.writeString(packageName);
                    boolean status = mRemote.transact(Stub.TRANSACTION_getAnalysis, in, out, 0);
                    if (!status && getDefaultImpl() != null) {
                        binder = getDefaultImpl().getAnalysis(packageNameOfKeeper, packageName);
                    } else {
                        out.readException();
                        binder = out.readStrongBinder();
                    }
                } finally {
                    out.recycle();
                    in.recycle();
                }
                return binder;
            }

            @Override
            public IBinder getVersionController(String packageNameOfKeeper) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                IBinder binder;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeString(packageNameOfKeeper);
                    boolean status = mRemote.transact(Stub.TRANSACTION_getVersionController, in, out, 0);
                    if (!status && getDefaultImpl() != null) {
                        binder = getDefaultImpl().getVersionController(packageNameOfKeeper);
                    } else {
                        out.readException();
                        binder = out.readStrongBinder();
                    }
                } finally {
                    out.recycle();
                    in.recycle();
                }
                return binder;
            }

            @Override
            public IBinder getBinder(String packageNameOrPath, String[] params) throws RemoteException{
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                IBinder binder;
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeString(packageNameOrPath);
                    // The string array is written with its length, matching createStringArray on
                    // the stub side.
                    in.writeStringArray(params);
                    boolean status = mRemote.transact(Stub.TRANSACTION_getBinder, in, out, 0);
                    if (!status && getDefaultImpl() != null) {
                        binder = getDefaultImpl().getBinder(packageNameOrPath, params);
                    } else {
                        out.readException();
                        binder = out.readStrongBinder();
                    }
                } finally {
                    out.recycle();
                    in.recycle();
                }
                return binder;
            }

            @Override
            public void registerBinder(String packageNameOrPath, IBinder binder, String sourcePackageName) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeString(packageNameOrPath);
                    // The binder is written between the two strings; the stub reads it in the same
                    // position.
                    in.writeStrongBinder(binder);
                    in.writeString(sourcePackageName);
                    boolean status = mRemote.transact(Stub.TRANSACTION_registerBinder, in, out, 0);
                    if (!status && getDefaultImpl() != null) {
                        getDefaultImpl().registerBinder(packageNameOrPath, binder, sourcePackageName);
                        return;
                    }
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }
        }

    }

    /**
     * Does nothing: every method returns null or does nothing, and asBinder returns null. It has
     * no binder, so it suits local fallback use, such as a default implementation, and not sending
     * to another process.
     */
    class Default implements IKolunCore {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public byte[] getLabels(String packageName, int topic) throws RemoteException {
            return null;
        }

        @Override
        public void listen(String packageName, IKolunEventListener listener, int topic) throws RemoteException {
        }

        @Override
        public IBinder getModule(String packageNameOfKeeper, String packageName) throws RemoteException {
            return null;
        }

        @Override
        public IBinder getAnalysis(String packageNameOfKeeper, String packageName) throws RemoteException {
            return null;
        }

        @Override
        public IBinder getVersionController(String packageNameOfKeeper) throws RemoteException {
            return null;
        }

        @Override
        public IBinder getBinder(String packageNameOrPath, String[] params) throws RemoteException {
            return null;
        }

        @Override
        public void registerBinder(String packageNameOrPath, IBinder binder, String sourcePackageName) throws RemoteException {
        }
    }

}
