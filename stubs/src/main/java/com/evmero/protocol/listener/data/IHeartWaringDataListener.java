// Stand-in for the evmero watch SDK listener IHeartWaringDataListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.HeartWaringData;

public interface IHeartWaringDataListener extends IListener {
    void onHeartWaringDataChange(HeartWaringData data);
}
