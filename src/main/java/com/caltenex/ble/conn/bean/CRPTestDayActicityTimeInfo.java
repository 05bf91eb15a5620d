/*
 * Bundles one CRPHistoryDay with a list of integer activity-time values. The list reference is
 * kept as passed, with no copy and no size check.
 */
package com.caltenex.ble.conn.bean;

import com.caltenex.ble.conn.type.CRPHistoryDay;

import java.util.List;

/**
 * 运动时长信息
 *
 */
public class CRPTestDayActicityTimeInfo {

    /**
     * With no explicit constructor, both fields stay null until the setters fill them. toString
     * then prints null for each.
     */
    private CRPHistoryDay historyDay;
    private List<Integer> timeList;

    public CRPHistoryDay getHistoryDay() {
        return historyDay;
    }

    public List<Integer> getTimeList() {
        return timeList;
    }

    public void setHistoryDay(CRPHistoryDay historyDay) {
        this.historyDay = historyDay;
    }

    public void setTimeList(List<Integer> timeList) {
        this.timeList = timeList;
    }

    @Override
    public String toString() {
        return "CRPTestDayActicityTimeInfo{" +
                "historyDay=" + historyDay +
                ", timeList=" + timeList +
                '}';
    }
}
