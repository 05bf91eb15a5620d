// Stand-in for the evmero watch SDK listener IBloodComponentDetectListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BloodComponent;
import com.evmero.protocol.model.enums.EBloodComponentDetectState;

public interface IBloodComponentDetectListener extends IListener {
    void onDetectComplete(BloodComponent data);

    void onDetectFailed(EBloodComponentDetectState state);

    void onDetectStop();

    void onDetecting(int progress, BloodComponent data);
}
