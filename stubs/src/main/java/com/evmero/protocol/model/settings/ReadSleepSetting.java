// Stand-in for the evmero watch SDK data class ReadSleepSetting.
package com.evmero.protocol.model.settings;

public class ReadSleepSetting {
    private int dayInt;
    private int watchDataDay;
    private boolean isReadOneDay;

    public int getDayInt() {
        return dayInt;
    }

    public int getWatchDataDay() {
        return watchDataDay;
    }

    public boolean isReadOneDay() {
        return isReadOneDay;
    }
}
