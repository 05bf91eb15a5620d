// Stand-in for the evmero watch SDK data class FatigueData.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.model.enums.EFatigueStatus;

public class FatigueData {
    private EFatigueStatus fatigueState;
    private EDeviceStatus deviceState;
    private int progress;
    private int value;

    public void setFatigueState(EFatigueStatus fatigueState) {
        this.fatigueState = fatigueState;
    }

    public void setDeviceState(EDeviceStatus deviceState) {
        this.deviceState = deviceState;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
