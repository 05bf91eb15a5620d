/*
 * Holder for a CRPCategoryHistoryDay, an int timeInterval and a list of Integer distances, all set
 * once in the constructor.
 */
package com.caltenex.ble.conn.bean;

import com.caltenex.ble.conn.type.CRPCategoryHistoryDay;

import java.util.List;

public class CRPDistanceCategoryInfo {
    /**
     * 分类历史数据的日期
     */
    private CRPCategoryHistoryDay historyDay;

    /**
     * 计算距离的时间间隔
     */
    private int timeInterval;

    /**
     * 距离数据列表
     */
    private List<Integer> distanceList;

    public CRPDistanceCategoryInfo(CRPCategoryHistoryDay historyDay, int timeInterval, List<Integer> distanceList) {
        this.historyDay = historyDay;
        this.timeInterval = timeInterval;
        // There are no setters, but the list reference is stored as given, so whoever passed it in
        // can still change its contents.
        this.distanceList = distanceList;
    }

    public List<Integer> getDistanceList() {
        return distanceList;
    }

    public CRPCategoryHistoryDay getHistoryDay() {
        return historyDay;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    @Override
    public String toString() {
        return "CRPDistanceCategoryInfo{" +
                "historyDay=" + historyDay +
                ", timeInterval=" + timeInterval +
                ", distanceList=" + distanceList +
                '}';
    }
}
