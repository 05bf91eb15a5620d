package com.transsion.apiinvoke.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder through which a remote side asks this process whether a call chain may go on.
 */
public interface IRemoteInterceptor extends IInterface {
    boolean processChain(ParcelInvokeChain chain) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteInterceptor {
        private static final String DESCRIPTOR = "com.transsion.apiinvoke.ipc.IRemoteInterceptor";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
