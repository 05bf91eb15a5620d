// Stand-in for the evmero watch SDK data class ReadOriginSetting.
package com.evmero.protocol.model.settings;

public class ReadOriginSetting {
    private int day;
    private int position;
    private boolean isReadOneDay;
    private int watchday;

    public ReadOriginSetting(int day, int position, boolean isReadOneDay, int watchday) {
        this.day = day;
        this.position = position;
        this.isReadOneDay = isReadOneDay;
        this.watchday = watchday;
    }

    public int getDay() {
        return day;
    }

    public int getPosition() {
        return position;
    }

    public boolean isReadOneDay() {
        return isReadOneDay;
    }

    public int getWatchday() {
        return watchday;
    }
}
