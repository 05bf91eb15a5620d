package com.transsion.apiinvoke.ipc.connect;

import android.content.Context;

import com.transsion.apiinvoke.ipc.session.client.SessionClient;

/**
 * A binder connection to a remote service, described by T.
 */
public interface IRemoteConnection<T> {
    T remoteDesc();

    boolean bindRemoteSync(Context context);

    void unbindRemote(Context context);

    CommonServiceInterfaceGet getServiceInterface();

    SessionClient getSession();

    boolean isConnected();

    boolean isConnecting();
}
