// Stand-in for the evmero watch SDK listener ISleepDataListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.SleepData;

public interface ISleepDataListener extends IListener {
    void onReadSleepComplete();

    void onSleepDataChange(String day, SleepData data);

    void onSleepProgress(float progress);

    void onSleepProgressDetail(String day, int progress);
}
