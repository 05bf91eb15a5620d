// Stand-in for the evmero watch SDK listener INotifyResponse.
package com.evmero.protocol.listener.base;

public interface INotifyResponse {
    void notifyState(int state);
}
