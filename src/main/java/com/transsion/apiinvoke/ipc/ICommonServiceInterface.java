/*
 * Binder interface of a router service in the usual AIDL shape. On the service side,
 * Stub.onTransact reads each incoming transaction and calls the matching abstract method. On the
 * caller side, asInterface returns the service object itself when it lives in the same process, or
 * a Proxy otherwise. The Proxy writes the arguments into a Parcel, sends the transaction, and
 * reads the reply. Both sides must use the same transaction codes and write and read the values in
 * the same order.
 */
package com.transsion.apiinvoke.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder interface of a router service: calls come in as requests and are answered through a
 * callback.
 */
public interface ICommonServiceInterface extends IInterface {
    String getServiceVersion() throws RemoteException;

    IServiceSession getSession(String packageName) throws RemoteException;

    boolean serviceCall(ParcelRequest request, IRemoteCallback callback) throws RemoteException;

    boolean serviceCallWithChain(ParcelRequest request, ParcelInvokeChain chain, IRemoteCallback callback)
            throws RemoteException;

    void updateApiSwitchConfig(String apiKeyList) throws RemoteException;

    abstract class Stub extends Binder implements ICommonServiceInterface {
        private static final String DESCRIPTOR = "com.transsion.apiinvoke.ipc.ICommonServiceInterface";
        /**
         * The codes run in order from FIRST_CALL_TRANSACTION. onTransact's range check depends on
         * updateApiSwitchConfig having the highest code.
         */
        static final int TRANSACTION_getServiceVersion = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getSession = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_serviceCall = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_serviceCallWithChain = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_updateApiSwitchConfig = FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface return this object to callers
            // in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICommonServiceInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // A local object is called directly with no parceling; any other binder is wrapped in
            // a Proxy.
            return local instanceof ICommonServiceInterface ? (ICommonServiceInterface) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static <T> T read(Parcel data, Parcelable.Creator<T> creator) {
            // Reads a value that may be null: a leading 0 means null, and anything else means the
            // creator reads the body. This matches Proxy.write.
            return data.readInt() != 0 ? creator.createFromParcel(data) : null;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes outside this interface's range go to Binder's own handling.
            if (code < FIRST_CALL_TRANSACTION || code > TRANSACTION_updateApiSwitchConfig) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException if the caller did not write this interface's token first.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_getServiceVersion:
                    String version = getServiceVersion();
                    // The no-exception header must come before the result, because Proxy.call
                    // reads it with readException before reading the value.
                    reply.writeNoException();
                    reply.writeString(version);
                    return true;
                case TRANSACTION_getSession:
                    IServiceSession session = getSession(data.readString());
                    reply.writeNoException();
                    reply.writeStrongBinder(session == null ? null : session.asBinder());
                    return true;
                case TRANSACTION_serviceCall: {
                    ParcelRequest request = read(data, ParcelRequest.CREATOR);
                    // The request is read before the callback binder, the same order
                    // Proxy.serviceCall writes them.
                    boolean result = serviceCall(request, IRemoteCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    // The boolean travels as an int: 1 for true, 0 for false.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_serviceCallWithChain: {
                    ParcelRequest request = read(data, ParcelRequest.CREATOR);
                    ParcelInvokeChain chain = read(data, ParcelInvokeChain.CREATOR);
                    boolean result = serviceCallWithChain(request, chain,
                            IRemoteCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                // Only updateApiSwitchConfig reaches here: the range check leaves five codes, and
                // the other four have their own cases.
                default:
                    updateApiSwitchConfig(data.readString());
                    reply.writeNoException();
                    return true;
            }
        }

        private static class Proxy implements ICommonServiceInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Writes a flag of 1 followed by the value, or just 0 for null, so that Stub.read can
             * rebuild it.
             */
            private static void write(Parcel data, Parcelable value) {
                if (value != null) {
                    data.writeInt(1);
                    value.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
            }

            /**
             * Sends the call synchronously and rethrows any exception the service wrote back. data
             * is always recycled here, so callers must not touch it afterwards. The reply belongs
             * to the caller, who must recycle it, except on failure, when it is recycled here.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            /**
             * Every request begins with the interface token that enforceInterface checks on the
             * service side.
             */
            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public String getServiceVersion() throws RemoteException {
                Parcel reply = call(TRANSACTION_getServiceVersion, start());
                String version = reply.readString();
                // The reply is recycled only after the value has been read from it.
                reply.recycle();
                return version;
            }

            @Override
            public IServiceSession getSession(String packageName) throws RemoteException {
                Parcel data = start();
                data.writeString(packageName);
                Parcel reply = call(TRANSACTION_getSession, data);
                IServiceSession session = IServiceSession.Stub.asInterface(reply.readStrongBinder());
                reply.recycle();
                return session;
            }

            @Override
            public boolean serviceCall(ParcelRequest request, IRemoteCallback callback) throws RemoteException {
                Parcel data = start();
                // Write order, request then callback binder, must match the read order in
                // onTransact.
                write(data, request);
                data.writeStrongBinder(callback == null ? null : callback.asBinder());
                Parcel reply = call(TRANSACTION_serviceCall, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public boolean serviceCallWithChain(ParcelRequest request, ParcelInvokeChain chain,
                                                IRemoteCallback callback) throws RemoteException {
                Parcel data = start();
                write(data, request);
                // The chain goes between the request and the callback, matching onTransact's
                // reads.
                write(data, chain);
                data.writeStrongBinder(callback == null ? null : callback.asBinder());
                Parcel reply = call(TRANSACTION_serviceCallWithChain, data);
                boolean result = reply.readInt() != 0;
                reply.recycle();
                return result;
            }

            @Override
            public void updateApiSwitchConfig(String apiKeyList) throws RemoteException {
                Parcel data = start();
                data.writeString(apiKeyList);
                // The reply carries no value, so it is recycled as soon as call returns.
                call(TRANSACTION_updateApiSwitchConfig, data).recycle();
            }
        }
    }
}
