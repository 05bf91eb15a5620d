// Stand-in for the evmero watch SDK listener IFindDevicelistener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IFindDevicelistener extends IListener {
    void findedDevice();

    void findingDevice();

    void unFindDevice();

    void unSupportFindDeviceByPhone();
}
