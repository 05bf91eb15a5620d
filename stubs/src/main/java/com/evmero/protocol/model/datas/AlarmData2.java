// Stand-in for the evmero watch SDK data class AlarmData2.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EMultiAlarmOprate;
import com.evmero.protocol.model.settings.Alarm2Setting;
import java.util.List;

public class AlarmData2 {
    private EMultiAlarmOprate oprate;
    private List<Alarm2Setting> alarm2SettingList;

    public AlarmData2(EMultiAlarmOprate oprate, List<Alarm2Setting> alarm2SettingList) {
        this.oprate = oprate;
        this.alarm2SettingList = alarm2SettingList;
    }

    public EMultiAlarmOprate getOprate() {
        return oprate;
    }

    public void setOprate(EMultiAlarmOprate oprate) {
        this.oprate = oprate;
    }

    public List<Alarm2Setting> getAlarm2SettingList() {
        return alarm2SettingList;
    }

    public void setAlarm2SettingList(List<Alarm2Setting> alarm2SettingList) {
        this.alarm2SettingList = alarm2SettingList;
    }
}
