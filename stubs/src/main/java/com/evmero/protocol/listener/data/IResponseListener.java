// Stand-in for the evmero watch SDK listener IResponseListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IResponseListener extends IListener {
    void response(int status);

    default void onResponseValue(boolean success) {}
}
