// Stand-in for the evmero watch SDK listener IBodyComponentDetectListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BodyComponent;
import com.evmero.protocol.model.enums.DetectState;

public interface IBodyComponentDetectListener extends IListener {
    void onDetectFailed(DetectState state);

    void onDetectStop();

    void onDetecting(int progress, int current);

    void onDetectSuccess(BodyComponent data);
}
