/*
 * Holds one automatically detected reading: a TimeData stamp paired with an spo2h value and a
 * heart-rate value, filled either by the three-argument constructor or by the setters after the
 * no-argument one.
 */
package com.evmero.protocol.model.datas;

public class AutoDetectOriginData {
    
    private TimeData timeData;
    
    private int spo2hValue;
    
    private int heartRateValue;
    
    /**
     * Stores the given TimeData reference itself, so later changes to that object show through
     * getTimeData and toString.
     */
    public AutoDetectOriginData(TimeData timeData, int spo2hValue, int heartRateValue) {
        super();
        this.timeData = timeData;
        this.spo2hValue = spo2hValue;
        this.heartRateValue = heartRateValue;
    }
    
    /**
     * Leaves timeData null and both readings at 0 until the setters run; toString then prints
     * timeData as null.
     */
    public AutoDetectOriginData() {
        super();
    }
    
    public int getHeartRateValue() {
        return heartRateValue;
    }
    
    public int getSpo2hValue() {
        return spo2hValue;
    }
    
    public TimeData getTimeData() {
        return timeData;
    }
    
    public void setHeartRateValue(int heartRateValue) {
        this.heartRateValue = heartRateValue;
    }
    
    public void setSpo2hValue(int spo2hValue) {
        this.spo2hValue = spo2hValue;
    }
    
    public void setTimeData(TimeData timeData) {
        this.timeData = timeData;
    }
    
    @Override
    public String toString() {
        return "AutoDetectOriginData{" +
                "timeData=" + timeData +
                ", spo2hValue=" + spo2hValue +
                ", heartRateValue=" + heartRateValue +
                '}';
    }
}
