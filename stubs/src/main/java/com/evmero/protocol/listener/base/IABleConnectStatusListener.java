// Stand-in for the evmero watch SDK's connection status listener IABleConnectStatusListener.
package com.evmero.protocol.listener.base;

public abstract class IABleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}
