// Stand-in for the evmero watch SDK listener IECGSwitchListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IECGSwitchListener extends IListener {
}
