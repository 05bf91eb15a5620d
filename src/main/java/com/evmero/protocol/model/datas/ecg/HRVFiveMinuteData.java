/*
 * Groups the HRV readings for one period: a single type code, an int array beside it and two value
 * arrays, set through the constructor or setters and read back through the getters. Arrays are
 * stored and returned by reference, and toString prints each one through Arrays.toString, showing
 * null for any that are unset.
 */
package com.evmero.protocol.model.datas.ecg;

import java.util.Arrays;

/**
 * HRV五分钟数组
 */
public class HRVFiveMinuteData {

    private int hrvType;
    private int[] hrvTypeBit;
    /**
     * 心率变异指数
     */
    private int[] rr50;
    /**
     * 心率变异指数2
     */
    private int[] hrv5;

    public HRVFiveMinuteData(int hrvType, int[] hrvTypeBit, int[] rr50, int[] hrv5) {
        this.hrvType = hrvType;
        this.hrvTypeBit = hrvTypeBit;
        this.rr50 = rr50;
        this.hrv5 = hrv5;
    }

    /**
     * Leaves hrvType at 0 and all three arrays null until the setters run.
     */
    public HRVFiveMinuteData() {
    }

    public int[] getHrv5() {
        return hrv5;
    }

    public void setHrv5(int[] hrv5) {
        this.hrv5 = hrv5;
    }

    public int getHrvType() {
        return hrvType;
    }

    public void setHrvType(int hrvType) {
        this.hrvType = hrvType;
    }

    public int[] getHrvTypeBit() {
        return hrvTypeBit;
    }

    public void setHrvTypeBit(int[] hrvTypeBit) {
        this.hrvTypeBit = hrvTypeBit;
    }

    public int[] getRr50() {
        return rr50;
    }

    public void setRr50(int[] rr50) {
        this.rr50 = rr50;
    }

    @Override
    public String toString() {
        return "HRVFiveMinuteData{" +
                "hrvType=" + hrvType +
                ", hrvTypeBit=" + Arrays.toString(hrvTypeBit) +
                ", rr50=" + Arrays.toString(rr50) +
                ", hrv5=" + Arrays.toString(hrv5) +
                '}';
    }
}
