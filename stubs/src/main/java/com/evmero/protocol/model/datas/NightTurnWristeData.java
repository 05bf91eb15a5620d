// Stand-in for the evmero watch SDK data class NightTurnWristeData.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ENightTurnWristeStatus;

public class NightTurnWristeData {
    private ENightTurnWristeStatus oprateStauts;
    private boolean nightTureWirsteStatusOpen;
    private boolean supportCustomSettingTime;
    private TimeData startTime;
    private TimeData endTime;
    private int level;
    private int defaultLevel;

    public void setOprateStauts(ENightTurnWristeStatus oprateStauts) {
        this.oprateStauts = oprateStauts;
    }

    public void setNightTureWirsteStatusOpen(boolean nightTureWirsteStatusOpen) {
        this.nightTureWirsteStatusOpen = nightTureWirsteStatusOpen;
    }

    public void setSupportCustomSettingTime(boolean supportCustomSettingTime) {
        this.supportCustomSettingTime = supportCustomSettingTime;
    }

    public void setStartTime(TimeData startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(TimeData endTime) {
        this.endTime = endTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setDefaultLevel(int defaultLevel) {
        this.defaultLevel = defaultLevel;
    }
}
