// Stand-in for the evmero watch SDK data class LongSeatData.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ELongSeatStatus;

public class LongSeatData {
    private ELongSeatStatus status;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int threshold;
    private boolean isOpen;

    public void setStatus(ELongSeatStatus status) {
        this.status = status;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
