// Stand-in for the evmero watch SDK listener IECGSwitchListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.enums.EFunctionStatus;

public interface IECGSwitchListener extends IListener {
    void onECGSwitchStatusChanged(EFunctionStatus status);
}
