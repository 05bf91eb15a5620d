/*
 * Pairs one EMultiAlarmOprate operation with a list of TextAlarm2Setting entries, as a mutable
 * holder with no checks on either.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EMultiAlarmOprate;
import com.evmero.protocol.model.settings.TextAlarm2Setting;

import java.util.List;

/**
 * 多闹钟设置数据
 */
public class TextAlarmData {
    private EMultiAlarmOprate oprate;
    private List<TextAlarm2Setting> textAlarm2SettingList;

    public TextAlarmData(EMultiAlarmOprate oprate, List<TextAlarm2Setting> textAlarm2SettingList) {
        this.oprate = oprate;
        // The list reference is kept, not copied, so later changes to the caller's list are seen
        // here.
        this.textAlarm2SettingList = textAlarm2SettingList;
    }

    public EMultiAlarmOprate getOprate() {
        return oprate;
    }

    public List<TextAlarm2Setting> getTextAlarm2SettingList() {
        return textAlarm2SettingList;
    }

    public void setOprate(EMultiAlarmOprate oprate) {
        this.oprate = oprate;
    }

    public void setTextAlarm2SettingList(List<TextAlarm2Setting> textAlarm2SettingList) {
        this.textAlarm2SettingList = textAlarm2SettingList;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TextAlarmData{");
        sb.append("oprate=");
        sb.append(this.oprate);
        sb.append(", textAlarm2SettingList=");
        // StringBuilder.append(Object) uses the list's own toString, which prints each setting's
        // toString in order; a null list prints as "null".
        return sb.append(this.textAlarm2SettingList).append('}').toString();
    }
}
