/*
 * Groups six parallel int arrays of blood-oxygen readings for one period as a mutable record. The
 * six-argument constructor assigns them in the declared field order, the no-argument constructor
 * leaves them all null, and setters can replace any one later. Arrays are kept and handed back by
 * reference, and toString lists each with Arrays.toString, printing null where one is unset.
 */
package com.evmero.protocol.model.datas.ecg;

import java.util.Arrays;

/**
 * 血氧五分钟数组
 */
public class Spo2hMinuteData {


    /**
     * 血氧数组
     */
    private int[] spo2hValue;
    /**
     * 呼吸暂停次数组
     */
    private int[] apneaCount;
    /**
     * 呼吸暂停结果数组
     */
    private int[] apneaResult;
    /**
     * 血氧过低时间
     */
    private int[] hypoxiaTime;
    /**
     * 心脏负荷
     */
    private int[] cardiacLoad;
    /**
     * 检查flag
     */
    private int[] checkFlag;

    /**
     * Arguments go to fields strictly by position, and all have the same type, so swapping two at
     * a call site compiles but stores the values under the wrong names.
     */
    public Spo2hMinuteData(int[] spo2hValue, int[] apneaCount, int[] apneaResult, int[] hypoxiaTime, int[] cardiacLoad, int[] checkFlag) {
        this.spo2hValue = spo2hValue;
        this.apneaCount = apneaCount;
        this.apneaResult = apneaResult;
        this.hypoxiaTime = hypoxiaTime;
        this.cardiacLoad = cardiacLoad;
        this.checkFlag = checkFlag;
    }

    public Spo2hMinuteData() {
    }


    public int[] getApneaCount() {
        return apneaCount;
    }

    public int[] getApneaResult() {
        return apneaResult;
    }

    public int[] getCardiacLoad() {
        return cardiacLoad;
    }

    public int[] getCheckFlag() {
        return checkFlag;
    }

    public int[] getHypoxiaTime() {
        return hypoxiaTime;
    }

    /**
     * Returns the held array rather than a copy, as every getter here does, so edits made through
     * it change this object.
     */
    public int[] getSpo2hValue() {
        return spo2hValue;
    }

    public void setApneaCount(int[] apneaCount) {
        this.apneaCount = apneaCount;
    }

    public void setApneaResult(int[] apneaResult) {
        this.apneaResult = apneaResult;
    }

    public void setCardiacLoad(int[] cardiacLoad) {
        this.cardiacLoad = cardiacLoad;
    }

    public void setCheckFlag(int[] checkFlag) {
        this.checkFlag = checkFlag;
    }

    public void setHypoxiaTime(int[] hypoxiaTime) {
        this.hypoxiaTime = hypoxiaTime;
    }

    public void setSpo2hValue(int[] spo2hValue) {
        this.spo2hValue = spo2hValue;
    }

    @Override
    public String toString() {
        return "Spo2hMinuteData{" +
                "spo2hValue=" + Arrays.toString(spo2hValue) +
                ", apneaCount=" + Arrays.toString(apneaCount) +
                ", apneaResult=" + Arrays.toString(apneaResult) +
                ", hypoxiaTime=" + Arrays.toString(hypoxiaTime) +
                ", cardiacLoad=" + Arrays.toString(cardiacLoad) +
                ", checkFlag=" + Arrays.toString(checkFlag) +
                '}';
    }
}
