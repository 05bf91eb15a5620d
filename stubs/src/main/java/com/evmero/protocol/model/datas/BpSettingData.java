// Stand-in for the evmero watch SDK data class BpSettingData.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EBPDetectModel;
import com.evmero.protocol.model.enums.EBPStatus;

public class BpSettingData {
    private EBPStatus status;
    private EBPDetectModel model;
    private int highPressure;
    private int lowPressure;
    private boolean isAngioAdjuster;
    private int angioAdjusterProgress;

    public BpSettingData(EBPStatus status, EBPDetectModel model, int highPressure, int lowPressure) {
        this.status = status;
        this.model = model;
        this.highPressure = highPressure;
        this.lowPressure = lowPressure;
    }

    public EBPStatus getStatus() {
        return status;
    }

    public void setStatus(EBPStatus status) {
        this.status = status;
    }

    public EBPDetectModel getModel() {
        return model;
    }

    public void setModel(EBPDetectModel model) {
        this.model = model;
    }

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

    public boolean isAngioAdjuster() {
        return isAngioAdjuster;
    }

    public void setAngioAdjuster(boolean isAngioAdjuster) {
        this.isAngioAdjuster = isAngioAdjuster;
    }

    public int getAngioAdjusterProgress() {
        return angioAdjusterProgress;
    }

    public void setAngioAdjusterProgress(int angioAdjusterProgress) {
        this.angioAdjusterProgress = angioAdjusterProgress;
    }
}
