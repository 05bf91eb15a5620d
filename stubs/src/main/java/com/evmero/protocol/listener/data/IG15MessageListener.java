// Stand-in for the evmero watch SDK listener IG15MessageListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IG15MessageListener extends IListener {
    void onG15MessageSendFailed();

    void onG15MessageSendSuccess();
}
