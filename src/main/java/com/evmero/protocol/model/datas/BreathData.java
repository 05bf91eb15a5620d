/*
 * Carries a breath-measurement update as four raw ints (function state, device state, progress
 * value and value) and decodes the two states into EFunctionStatus and EDeviceStatus on demand.
 * The enums are worked out afresh on each call, so a setter change shows at once in both the enum
 * getters and toString.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.model.enums.EFunctionStatus;

public class BreathData {
    

    private int functionState;

    private int deviceState;

    private int progressValue;

    private int value;

    public BreathData(int functionState, int deviceState, int progressValue, int value) {
        super();
        this.functionState = functionState;
        this.deviceState = deviceState;
        this.progressValue = progressValue;
        this.value = value;
    }

    public BreathData() {
        super();
    }

    public int getDeviceState() {
        return deviceState;
    }

    /**
     * Maps codes 0x00 to 0x05 onto FREE, DETECT_BP, DETECT_HEART, DETECT_AUTO_FIVE, DETECT_SP and
     * DETECT_FTG in that order. Any other value, negatives included, yields UNKONW, so deviceState
     * 3 gives DETECT_AUTO_FIVE while 6 gives UNKONW.
     */
    public EDeviceStatus getDeviceStateEnum() {
        if (deviceState == 0x00) {
            return EDeviceStatus.FREE;
        } else if (deviceState == 0x01) {
            return EDeviceStatus.DETECT_BP;
        } else if (deviceState == 0x02) {
            return EDeviceStatus.DETECT_HEART;
        } else if (deviceState == 0x03) {
            return EDeviceStatus.DETECT_AUTO_FIVE;
        } else if (deviceState == 0x04) {
            return EDeviceStatus.DETECT_SP;
        } else if (deviceState == 0x05) {
            return EDeviceStatus.DETECT_FTG;
        } else {
            return EDeviceStatus.UNKONW;
        }
    }

    public int getFunctionState() {
        return functionState;
    }

    /**
     * Codes 0x00, 0x01 and 0x02 become UNSUPPORT, SUPPORT_OPEN and SUPPORT_CLOSE; every other code
     * falls through to UNKONW rather than failing.
     */
    public EFunctionStatus getFunctionStateEnum() {
        if (functionState == 0x00) {
            return EFunctionStatus.UNSUPPORT;
        } else if (functionState == 0x01) {
            return EFunctionStatus.SUPPORT_OPEN;
        } else if (functionState == 0x02) {
            return EFunctionStatus.SUPPORT_CLOSE;
        } else {
            return EFunctionStatus.UNKONW;
        }
    }

    public int getProgressValue() {
        return progressValue;
    }

    public int getValue() {
        return value;
    }

    public void setDeviceState(int deviceState) {
        this.deviceState = deviceState;
    }

    public void setFunctionState(int functionState) {
        this.functionState = functionState;
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Prints each state both raw and decoded, so an unmapped code shows as its number next to
     * UNKONW.
     */
    @Override
    public String toString() {
        return "BreathData{" +
                "functionState =" + functionState +
                ", deviceState =" + deviceState +
                ", functionState enum=" + getFunctionStateEnum() +
                ", deviceState enum=" + getDeviceStateEnum() +
                ", progressValue=" + progressValue +
                ", value=" + value +
                '}';
    }
}
