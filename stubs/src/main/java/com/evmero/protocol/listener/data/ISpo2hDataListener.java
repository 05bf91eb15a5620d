// Stand-in for the evmero watch SDK listener ISpo2hDataListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.Spo2hData;

public interface ISpo2hDataListener extends IListener {
    void onSpO2HADataChange(Spo2hData data);
}
