/*
 * Bundles one CRPHistoryDay with a list of integer step values. The values are supplied through
 * the constructor or the setters, and the list is kept by reference without a length check.
 */
package com.caltenex.ble.conn.bean;

import com.caltenex.ble.conn.type.CRPHistoryDay;

import java.util.List;

/**
 * 测试全天步数信息类
 *
 */
public class CRPTestDayStepsInfo {
    private CRPHistoryDay historyDay;
    private List<Integer> stepsList;

    /**
     * The list is not copied. Items the caller adds or removes afterwards appear through
     * getStepsList and in toString.
     */
    public CRPTestDayStepsInfo(CRPHistoryDay historyDay, List<Integer> stepsList) {
        this.historyDay = historyDay;
        this.stepsList = stepsList;
    }

    public CRPHistoryDay getHistoryDay() {
        return historyDay;
    }

    public List<Integer> getStepsList() {
        return stepsList;
    }

    public void setHistoryDay(CRPHistoryDay historyDay) {
        this.historyDay = historyDay;
    }

    public void setStepsList(List<Integer> stepsList) {
        this.stepsList = stepsList;
    }

    @Override
    public String toString() {
        return "CRPTestDayStepsInfo{" +
                "historyDay=" + historyDay +
                ", stepsList=" + stepsList +
                '}';
    }
}
