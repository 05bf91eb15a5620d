// Stand-in for the evmero watch SDK listener IF2DebugListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.enums.DebugCmd;

public interface IF2DebugListener extends IListener {
    void onIF2DebugStatusChanged(boolean open, DebugCmd cmd);
}
