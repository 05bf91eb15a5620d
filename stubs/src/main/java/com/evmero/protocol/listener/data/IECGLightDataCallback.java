// Stand-in for the evmero watch SDK listener IECGLightDataCallback.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IECGLightDataCallback extends IListener {
    void onEcgLightDataChange(byte[] data);
}
