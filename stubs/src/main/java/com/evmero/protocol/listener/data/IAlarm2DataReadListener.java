// Stand-in for the evmero watch SDK listener IAlarm2DataReadListener.
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.settings.Alarm2Setting;

public interface IAlarm2DataReadListener extends IListener {
    void onAlarmDataChangeListener(Alarm2Setting setting);
}
