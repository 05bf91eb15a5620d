// Stand-in for the evmero watch SDK listener IDeviceFunctionStatusChangeListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.enums.EFunctionStatus;

public interface IDeviceFunctionStatusChangeListener extends IListener {
    void onFunctionStatusChanged(DeviceFunction function, EFunctionStatus status);

    enum DeviceFunction {
        BloodOxygenAutoDetect, HeartRateAlarm
    }
}
