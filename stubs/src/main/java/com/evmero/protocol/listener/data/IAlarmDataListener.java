// Stand-in for the evmero watch SDK listener IAlarmDataListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.AlarmData;

public interface IAlarmDataListener extends IListener {
    void onAlarmDataChangeListener(AlarmData data);
}
