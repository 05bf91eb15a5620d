package com.transsion.apiinvoke.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder this process hands to the OxygenBus, which calls back when a channel connects or drops.
 */
public interface IRemoteAPIConnection extends IInterface {
    void onConnected(Bundle bundle, ICommonServiceInterface serviceInterface) throws RemoteException;

    void onDisconnected(String channel) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteAPIConnection {
        private static final String DESCRIPTOR = "com.transsion.apiinvoke.ipc.IRemoteAPIConnection";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
