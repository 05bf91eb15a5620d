// Stand-in for the caltenex watch SDK data class CRPTrainingInfo.
package com.caltenex.ble.conn.bean;

import java.util.List;

public class CRPTrainingInfo {
    private int type;
    private long startTime;
    private long endTime;
    private int validTime;
    private int steps;
    private int distance;
    private int calories;
    private List<Integer> hrList;

    public int getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getValidTime() {
        return validTime;
    }

    public int getSteps() {
        return steps;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }

    public List<Integer> getHrList() {
        return hrList;
    }
}
