// Stand-in for the evmero watch SDK listener IMtuChangeListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IMtuChangeListener extends IListener {
    void onChangeMtuLength(int mtu);
}
