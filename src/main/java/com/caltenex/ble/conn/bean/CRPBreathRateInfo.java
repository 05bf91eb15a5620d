/*
 * Mutable holder pairing a CRPHistoryDay with a list of Integer breath-rate values. The
 * constructor and setters store the given references as they are, with no copying or null checks.
 */
package com.caltenex.ble.conn.bean;

import com.caltenex.ble.conn.type.CRPHistoryDay;

import java.util.List;

public class CRPBreathRateInfo {

    private CRPHistoryDay historyDay;

    private List<Integer> breathRateList;

    public CRPBreathRateInfo(CRPHistoryDay historyDay, List<Integer> breathRateList) {
        this.historyDay = historyDay;
        this.breathRateList = breathRateList;
    }

    public List<Integer> getBreathRateList() {
        return breathRateList;
    }

    public CRPHistoryDay getHistoryDay() {
        return historyDay;
    }

    public void setBreathRateList(List<Integer> breathRateList) {
        this.breathRateList = breathRateList;
    }

    public void setHistoryDay(CRPHistoryDay historyDay) {
        this.historyDay = historyDay;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, and a null list prints as null.
        return "CRPBreathRateInfo{" +
                "historyDay=" + historyDay +
                ", breathRateList=" + breathRateList +
                '}';
    }
}
