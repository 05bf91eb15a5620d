// Stand-in for the evmero watch SDK's TextAlarmSp: keeps each watch's text alarms in shared preferences, as JSON.
package com.evmero.protocol.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmero.protocol.model.settings.TextAlarm2Setting;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TextAlarmSp {
    private static final Gson GSON = new Gson();
    private final SharedPreferences sp;

    private TextAlarmSp(Context context) {
        sp = context.getSharedPreferences("vp_text_alarm", Context.MODE_PRIVATE);
    }

    public static TextAlarmSp getInstance(Context context) {
        return new TextAlarmSp(context);
    }

    public List<TextAlarm2Setting> getTextAlarmSetting(String mac) {
        List<TextAlarm2Setting> list = GSON.fromJson(sp.getString(mac, "[]"), new TypeToken<ArrayList<TextAlarm2Setting>>() {}.getType());
        return list != null ? list : new ArrayList<>();
    }

    /** Replaces the stored list of the watch the alarms belong to; an empty list changes nothing. */
    public void saveTextAlarmList(List<TextAlarm2Setting> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        save(list.get(0).getBluetoothAddress(), list);
    }

    public void deleteAlarmId(String mac, int alarmId) {
        List<TextAlarm2Setting> list = getTextAlarmSetting(mac);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAlarmId() == alarmId) {
                list.remove(i);
            }
        }
        save(mac, list);
    }

    public void changeTextAlarmSwitchState(String mac, int alarmId, boolean open) {
        List<TextAlarm2Setting> list = getTextAlarmSetting(mac);
        for (TextAlarm2Setting setting : list) {
            if (setting.getAlarmId() == alarmId) {
                setting.setOpen(open);
            }
        }
        save(mac, list);
    }

    private void save(String mac, List<TextAlarm2Setting> list) {
        sp.edit().putString(mac, GSON.toJson(list)).apply();
    }
}
