// Stand-in for the evmero watch SDK listener IGpsLatLonDataListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IGpsLatLonDataListener extends IListener {
}
