// Stand-in for the evmero watch SDK listener ICameraDataListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.enums.ECameraStatus;

public interface ICameraDataListener extends IListener {
    void OnCameraDataChange(ECameraStatus status);
}
