/*
 * Bundles one CRPHistoryDay with a list of integer heart rate values. The values are supplied
 * through the constructor or the setters, and the list is held by reference.
 */
package com.caltenex.ble.conn.bean;

import com.caltenex.ble.conn.type.CRPHistoryDay;

import java.util.List;

/**
 * 测试全天心率信息类
 *
 */
public class CRPTestDayHeartRateInfo {
    private CRPHistoryDay historyDay;
    private List<Integer> hrList;

    /**
     * The list is not copied. Later edits to the caller's list therefore change what getHrList and
     * toString return.
     */
    public CRPTestDayHeartRateInfo(CRPHistoryDay historyDay, List<Integer> hrList) {
        this.historyDay = historyDay;
        this.hrList = hrList;
    }

    public CRPHistoryDay getHistoryDay() {
        return historyDay;
    }

    public List<Integer> getHrList() {
        return hrList;
    }

    public void setHistoryDay(CRPHistoryDay historyDay) {
        this.historyDay = historyDay;
    }

    public void setHrList(List<Integer> hrList) {
        this.hrList = hrList;
    }

    @Override
    public String toString() {
        return "CRPTestDayHeartRateInfo{" +
                "historyDay=" + historyDay +
                ", hrList=" + hrList +
                '}';
    }
}
