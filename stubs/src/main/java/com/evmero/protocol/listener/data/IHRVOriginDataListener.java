// Stand-in for the evmero watch SDK listener IHRVOriginDataListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.HRVOriginData;

public interface IHRVOriginDataListener extends IListener, IOriginProgressListener {
    void onDayHrvScore(int day, String date, int score);

    void onHRVOriginListener(HRVOriginData data);
}
