// Stand-in for the evmero watch SDK listener IECGDetectListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.EcgDetectInfo;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.EcgDetectState;

public interface IECGDetectListener extends IListener {
    void onEcgDetectStateChange(EcgDetectState state);

    void onEcgADCChange(int[] adc);

    void onEcgDetectInfoChange(EcgDetectInfo info);

    void onEcgDetectResultChange(EcgDetectResult result);
}
