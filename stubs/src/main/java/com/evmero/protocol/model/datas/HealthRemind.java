// Stand-in for the evmero watch SDK data class HealthRemind.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.HealthRemindType;

public class HealthRemind {
    private HealthRemindType remindType;
    private TimeData startTime;
    private TimeData endTime;
    private int interval;
    private boolean status;

    public HealthRemind(HealthRemindType remindType, TimeData startTime, TimeData endTime, int interval, boolean status) {
        this.remindType = remindType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.interval = interval;
        this.status = status;
    }

    public HealthRemindType getRemindType() {
        return remindType;
    }

    public TimeData getStartTime() {
        return startTime;
    }

    public TimeData getEndTime() {
        return endTime;
    }

    public int getInterval() {
        return interval;
    }

    public boolean getStatus() {
        return status;
    }
}
