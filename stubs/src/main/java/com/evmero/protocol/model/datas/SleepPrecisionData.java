// Stand-in for the evmero watch SDK data class SleepPrecisionData.
package com.evmero.protocol.model.datas;

public class SleepPrecisionData extends SleepData {
    private TimeData sleepDown;
    private TimeData sleepUp;
    private int deepSleepTime;
    private int lowSleepTime;
    private String sleepLine;

    public TimeData getSleepDown() {
        return sleepDown;
    }

    public TimeData getSleepUp() {
        return sleepUp;
    }

    public int getDeepSleepTime() {
        return deepSleepTime;
    }

    public int getLowSleepTime() {
        return lowSleepTime;
    }

    public String getSleepLine() {
        return sleepLine;
    }
}
