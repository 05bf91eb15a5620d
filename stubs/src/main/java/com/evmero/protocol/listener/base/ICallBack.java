// Stand-in for the evmero watch SDK listener ICallBack.
package com.evmero.protocol.listener.base;

public interface ICallBack {
    void disConnect();

    void saveServerDay(String day);
}
