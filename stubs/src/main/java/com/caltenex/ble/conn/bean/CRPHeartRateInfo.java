// Stand-in for the caltenex watch SDK data class CRPHeartRateInfo.
package com.caltenex.ble.conn.bean;

import com.caltenex.ble.conn.type.CRPHistoryDay;
import java.util.List;

public class CRPHeartRateInfo {
    private CRPHistoryDay historyDay;
    private List<Integer> heartRateList;
    private int timeInterval;
    private long startTime;

    public CRPHistoryDay getHistoryDay() {
        return historyDay;
    }

    public List<Integer> getHeartRateList() {
        return heartRateList;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public long getStartTime() {
        return startTime;
    }
}
