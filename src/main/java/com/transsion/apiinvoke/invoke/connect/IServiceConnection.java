/*
 * A connection to a server that can be started, stopped, and asked for its ConnectState.
 */
package com.transsion.apiinvoke.invoke.connect;

public interface IServiceConnection {
    ConnectState getConnectState();

    void connectServer();

    void disconnectServer();
}
