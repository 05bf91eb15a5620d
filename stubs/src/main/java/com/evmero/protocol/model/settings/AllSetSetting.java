// Stand-in for the evmero watch SDK data class AllSetSetting.
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.EAllSetType;

public class AllSetSetting {
    private EAllSetType type;
    private int oprate;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int openState;

    public EAllSetType getType() {
        return type;
    }

    public int getOprate() {
        return oprate;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getOpenState() {
        return openState;
    }
}
