// Stand-in for the evmero watch SDK listener OnFindOadDeviceListener.
package com.evmero.protocol.listener.oad;

import com.evmero.protocol.model.enums.ECPUPlatform;
import com.evmero.protocol.model.enums.ECpuType;

public interface OnFindOadDeviceListener {
    void findOadDevice(String deviceAddress, ECpuType cpuType);

    void findOadDevice(String deviceAddress, ECPUPlatform cpuPlatform);

    void unKnowCpu();
}
