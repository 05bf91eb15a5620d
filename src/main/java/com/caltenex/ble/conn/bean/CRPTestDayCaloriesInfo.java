/*
 * Bundles one CRPHistoryDay with a list of integer calorie values. The object has only setters and
 * getters, and the list is stored by reference with no copy or length check.
 */
package com.caltenex.ble.conn.bean;

import com.caltenex.ble.conn.type.CRPHistoryDay;

import java.util.List;

/**
 * 测试全天卡路里信息类
 *
 */
public class CRPTestDayCaloriesInfo {
    /**
     * Both fields are null on a new instance. Callers must set them before reading, or they get
     * null back.
     */
    private CRPHistoryDay historyDay;
    private List<Integer> caloriesList;

    public List<Integer> getCaloriesList() {
        return caloriesList;
    }

    public CRPHistoryDay getHistoryDay() {
        return historyDay;
    }

    public void setCaloriesList(List<Integer> caloriesList) {
        this.caloriesList = caloriesList;
    }

    public void setHistoryDay(CRPHistoryDay historyDay) {
        this.historyDay = historyDay;
    }

    @Override
    public String toString() {
        return "CRPTestDayCaloriesInfo{" +
                "historyDay=" + historyDay +
                ", caloriesList=" + caloriesList +
                '}';
    }
}
