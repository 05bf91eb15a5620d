// Stand-in for the evmero watch SDK listener IECGReadIdListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IECGReadIdListener extends IListener {
    void readIdFinish(int[] ids);
}
