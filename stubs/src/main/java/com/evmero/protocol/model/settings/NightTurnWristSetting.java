// Stand-in for the evmero watch SDK data class NightTurnWristSetting.
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.datas.TimeData;

public class NightTurnWristSetting {
    private boolean isOpen;
    private TimeData startTime;
    private TimeData endTime;
    private int level;

    public boolean isOpen() {
        return isOpen;
    }

    public TimeData getStartTime() {
        return startTime;
    }

    public TimeData getEndTime() {
        return endTime;
    }

    public int getLevel() {
        return level;
    }
}
