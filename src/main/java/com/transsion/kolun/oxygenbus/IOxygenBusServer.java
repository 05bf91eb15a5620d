/*
 * Declares channel calls: binding a remote server through an IRemoteAPIConnection, looking up,
 * checking and dropping channels, registering a channel's services with a component, and reading
 * the bus version. An implementation extends Stub, whose constructor attaches it under DESCRIPTOR
 * so asInterface can find it through queryLocalInterface.
 */
package com.transsion.kolun.oxygenbus;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import android.content.ComponentName;
import android.os.Bundle;

import com.transsion.apiinvoke.ipc.IRemoteAPIConnection;

/**
 * Binder interface of the OxygenBus service app. That app isn't on this machine, so only binders of
 * this process are understood; no proxy to the remote app is kept.
 */
public interface IOxygenBusServer extends IInterface {
    boolean bindRemoteServer(String channelName, Bundle extras, IRemoteAPIConnection connection) throws RemoteException;

    void disconnectChannel(String channelName) throws RemoteException;

    String findChannel(String apiName) throws RemoteException;

    String getOxygenBusVersion() throws RemoteException;

    boolean isChannelConnected(String channelName) throws RemoteException;

    boolean isChannelRegistered(String channelName) throws RemoteException;

    boolean registerService(String channelName, String[] channelService, ComponentName component) throws RemoteException;

    void unRegisterService(String channelName) throws RemoteException;

    abstract class Stub extends Binder implements IOxygenBusServer {
        private static final String DESCRIPTOR = "com.transsion.kolun.oxygenbus.IOxygenBusServer";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOxygenBusServer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // For a binder from another process queryLocalInterface yields null, so the result is
            // null too, as for a null binder; callers must check for null before each use.
            return local instanceof IOxygenBusServer ? (IOxygenBusServer) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
