// Stand-in for the evmero watch SDK listener IAlarm2DataListListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.AlarmData2;

public interface IAlarm2DataListListener extends IListener {
    void onAlarmDataChangeListListener(AlarmData2 data);
}
