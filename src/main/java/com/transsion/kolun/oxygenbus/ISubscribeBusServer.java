package com.transsion.kolun.oxygenbus;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.transsion.apiinvoke.ipc.APISubscribeCenter;
import com.transsion.apiinvoke.ipc.RemoteApiPublisherStub;

/**
 * Binder interface of the OxygenBus service app. That app isn't on this machine, so only binders of
 * this process are understood; no proxy to the remote app is kept.
 */
public interface ISubscribeBusServer extends IInterface {
    APISubscribeCenter getSubscribeCenter() throws RemoteException;

    int findSubscribeTypeCount(String channel, String apiName, String field) throws RemoteException;

    void registerSubscribeManager(String processName, String channelName, RemoteApiPublisherStub publisher) throws RemoteException;

    void unRegisterSubscribeManager(String processName, String channelName) throws RemoteException;

    abstract class Stub extends Binder implements ISubscribeBusServer {
        private static final String DESCRIPTOR = "com.transsion.kolun.oxygenbus.ISubscribeBusServer";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISubscribeBusServer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISubscribeBusServer ? (ISubscribeBusServer) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
