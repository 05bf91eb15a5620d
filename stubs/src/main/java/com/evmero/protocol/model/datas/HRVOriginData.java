// Stand-in for the evmero watch SDK data class HRVOriginData.
package com.evmero.protocol.model.datas;

public class HRVOriginData implements Comparable<HRVOriginData> {
    private String date;
    private TimeData mTime;
    private int allCurrentPackNumber;
    private int currentPackNumber;
    private String rate;
    private int hrvValue;
    private int tempOne;
    private int hrvType;
    private int heartRate;

    public HRVOriginData() {
    }

    public HRVOriginData(String date, TimeData mTime, int allCurrentPackNumber, int currentPackNumber, String rate, int hrvValue, int heartRate) {
        this.date = date;
        this.mTime = mTime;
        this.allCurrentPackNumber = allCurrentPackNumber;
        this.currentPackNumber = currentPackNumber;
        this.rate = rate;
        this.hrvValue = hrvValue;
        this.heartRate = heartRate;
    }

    /** Oldest first, by date and clock time. */
    @Override
    public int compareTo(HRVOriginData other) {
        return mTime.getDateAndClockForDb().compareTo(other.mTime.getDateAndClockForDb());
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public TimeData getmTime() {
        return mTime;
    }

    public void setmTime(TimeData mTime) {
        this.mTime = mTime;
    }

    public int getAllCurrentPackNumber() {
        return allCurrentPackNumber;
    }

    public void setAllCurrentPackNumber(int allCurrentPackNumber) {
        this.allCurrentPackNumber = allCurrentPackNumber;
    }

    public int getCurrentPackNumber() {
        return currentPackNumber;
    }

    public void setCurrentPackNumber(int currentPackNumber) {
        this.currentPackNumber = currentPackNumber;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getHrvValue() {
        return hrvValue;
    }

    public void setHrvValue(int hrvValue) {
        this.hrvValue = hrvValue;
    }

    public void setTempOne(int tempOne) {
        this.tempOne = tempOne;
    }

    public void setHrvType(int hrvType) {
        this.hrvType = hrvType;
    }
}
