// Stand-in for the evmero watch SDK listener IFindDeviceDatalistener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.FindDeviceData;

public interface IFindDeviceDatalistener extends IListener {
    void onFindDevice(FindDeviceData data);
}
