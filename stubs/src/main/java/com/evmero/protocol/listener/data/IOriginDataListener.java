// Stand-in for the evmero watch SDK listener IOriginDataListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.OriginData;
import com.evmero.protocol.model.datas.OriginHalfHourData;

public interface IOriginDataListener extends IOriginProgressListener {
    void onOringinFiveMinuteDataChange(OriginData data);

    void onOriginHalfHourDataChange(OriginHalfHourData data);
}
