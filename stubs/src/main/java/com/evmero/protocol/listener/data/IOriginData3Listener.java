// Stand-in for the evmero watch SDK listener IOriginData3Listener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.HRVOriginData;
import com.evmero.protocol.model.datas.OriginData3;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.Spo2hOriginData;
import java.util.List;

public interface IOriginData3Listener extends IOriginProgressListener {
    void onOriginFiveMinuteListDataChange(List<OriginData3> list);

    void onOriginHRVOriginListDataChange(List<HRVOriginData> list);

    void onOriginHalfHourDataChange(OriginHalfHourData data);

    void onOriginSpo2OriginListDataChange(List<Spo2hOriginData> list);
}
