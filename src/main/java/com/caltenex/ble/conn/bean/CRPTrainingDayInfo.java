/*
 * Holds an enable flag and a count of training days, both set through the constructor or the
 * setters. The count is a signed byte, so it only holds values from -128 to 127.
 */
package com.caltenex.ble.conn.bean;

/**
 * 训练目标达成的天数信息
 *
 */
public class CRPTrainingDayInfo {

    private boolean enable;
    /**
     * Being a signed byte, a raw device value of 200 would read back here as -56. toString prints
     * that signed form.
     */
    private byte trainingDays;

    public CRPTrainingDayInfo(boolean enable, byte trainingDays) {
        this.enable = enable;
        this.trainingDays = trainingDays;
    }

    public byte getTrainingDays() {
        return trainingDays;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setTrainingDays(byte trainingDays) {
        this.trainingDays = trainingDays;
    }

    @Override
    public String toString() {
        return "CRPTrainingDayInfo{" +
                "enable=" + enable +
                ", trainingDays=" + trainingDays +
                '}';
    }

}
