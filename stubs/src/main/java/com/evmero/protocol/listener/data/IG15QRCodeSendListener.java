// Stand-in for the evmero watch SDK listener IG15QRCodeSendListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IG15QRCodeSendListener extends IListener {
    void onG15QRCodeSendFailed();

    void onG15QRCodeSendSuccess();
}
