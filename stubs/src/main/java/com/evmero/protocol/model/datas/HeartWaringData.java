// Stand-in for the evmero watch SDK data class HeartWaringData.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EHeartWaringStatus;

public class HeartWaringData {
    private int heartHigh;
    private int heartLow;
    private boolean isOpen;
    private EHeartWaringStatus status;

    public void setHeartHigh(int heartHigh) {
        this.heartHigh = heartHigh;
    }

    public void setHeartLow(int heartLow) {
        this.heartLow = heartLow;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setStatus(EHeartWaringStatus status) {
        this.status = status;
    }
}
