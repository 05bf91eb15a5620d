// Stand-in for the evmero watch SDK listener IScreenLightListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IScreenLightListener extends IListener {
}
