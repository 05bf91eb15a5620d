// Stand-in for the evmero watch SDK data class LongSeatSetting.
package com.evmero.protocol.model.settings;

public class LongSeatSetting {
    private int startHour;
    private int startMiute;
    private int endHour;
    private int endMinute;
    private int threshold;
    private boolean isOpen;

    public int getStartHour() {
        return startHour;
    }

    public int getStartMiute() {
        return startMiute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getThreshold() {
        return threshold;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
