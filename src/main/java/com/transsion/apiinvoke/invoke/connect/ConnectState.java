/*
 * The states a service connection can report through IServiceConnection.getConnectState.
 */
package com.transsion.apiinvoke.invoke.connect;

public enum ConnectState {
    waitConnect, connecting, connected, disconnecting, disconnected
}
