// Stand-in for the evmero watch SDK data class BpData.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EBPDetectStatus;

public class BpData {
    private int highPressure;
    private int lowPressure;
    private int progress;
    private boolean haveProgress;
    private EBPDetectStatus status;

    public int getHighPressure() {
        return highPressure;
    }

    public void setHighPressure(int highPressure) {
        this.highPressure = highPressure;
    }

    public int getLowPressure() {
        return lowPressure;
    }

    public void setLowPressure(int lowPressure) {
        this.lowPressure = lowPressure;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isHaveProgress() {
        return haveProgress;
    }

    public void setHaveProgress(boolean haveProgress) {
        this.haveProgress = haveProgress;
    }

    public EBPDetectStatus getStatus() {
        return status;
    }

    public void setStatus(EBPDetectStatus status) {
        this.status = status;
    }
}
