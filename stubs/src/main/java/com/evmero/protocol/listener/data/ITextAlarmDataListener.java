// Stand-in for the evmero watch SDK listener ITextAlarmDataListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.TextAlarmData;

public interface ITextAlarmDataListener extends IListener {
    void onAlarmDataChangeListListener(TextAlarmData data);
}
