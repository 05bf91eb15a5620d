// Stand-in for the evmero watch SDK listener OnDeviceAlarm2ChangedListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface OnDeviceAlarm2ChangedListener extends IListener {
}
