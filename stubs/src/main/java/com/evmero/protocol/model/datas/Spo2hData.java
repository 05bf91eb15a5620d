// Stand-in for the evmero watch SDK data class Spo2hData.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.model.enums.ESPO2HStatus;

public class Spo2hData {
    private ESPO2HStatus spState;
    private EDeviceStatus deviceState;
    private int value;
    private int rateValue;
    private boolean checking;
    private int checkingProgress;

    public ESPO2HStatus getSpState() {
        return spState;
    }

    public void setSpState(ESPO2HStatus spState) {
        this.spState = spState;
    }

    public EDeviceStatus getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(EDeviceStatus deviceState) {
        this.deviceState = deviceState;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setRateValue(int rateValue) {
        this.rateValue = rateValue;
    }

    public void setChecking(boolean checking) {
        this.checking = checking;
    }

    public void setCheckingProgress(int checkingProgress) {
        this.checkingProgress = checkingProgress;
    }
}
