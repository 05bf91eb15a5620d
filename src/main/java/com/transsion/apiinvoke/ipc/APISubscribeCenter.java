package com.transsion.apiinvoke.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the OxygenBus service app. That app isn't on this machine, so only binders of
 * this process are understood; no proxy to the remote app is kept.
 */
public interface APISubscribeCenter extends IInterface {
    String getServiceVersion() throws RemoteException;

    void onPublishData(ParcelPublishData data) throws RemoteException;

    void onSafePublishData(ParcelPublishData data, ParcelInvokeChain chain, IRemoteInterceptor interceptor) throws RemoteException;

    void onSubscribe(ParcelPublisher publisher, String subscribeName, int subscribeCount) throws RemoteException;

    void onUnSubscribe(ParcelPublisher publisher, String subscribeName, int subscribeCount) throws RemoteException;

    abstract class Stub extends Binder implements APISubscribeCenter {
        private static final String DESCRIPTOR = "com.transsion.apiinvoke.ipc.APISubscribeCenter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static APISubscribeCenter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof APISubscribeCenter ? (APISubscribeCenter) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
