// Stand-in for the evmero watch SDK listener ICustomProtocolStateListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.AutoDetectStateData;

public interface ICustomProtocolStateListener extends IListener {
    void onS22AutoDetectStateChangeListener(AutoDetectStateData data);
}
