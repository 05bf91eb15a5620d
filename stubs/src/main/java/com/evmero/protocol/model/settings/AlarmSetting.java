// Stand-in for the evmero watch SDK data class AlarmSetting.
package com.evmero.protocol.model.settings;

public class AlarmSetting {
    private int alarmTime;
    private boolean isOpen;

    public AlarmSetting(int alarmTime, boolean isOpen) {
        this.alarmTime = alarmTime;
        this.isOpen = isOpen;
    }

    public int getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(int alarmTime) {
        this.alarmTime = alarmTime;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
