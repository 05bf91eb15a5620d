// Stand-in for the evmero watch SDK listener IUIOprateListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IUIOprateListener extends IListener {
}
