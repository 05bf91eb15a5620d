/*
 * Mutable holder for three int goals (steps, calories and training time), with getters, setters
 * and toString.
 */
package com.caltenex.ble.conn.bean;

public class CRPDailyGoalsInfo {
    private int steps;
    /**
     * 卡路里
     */
    private int calories;
    /**
     * 运动时长
     */
    private int trainingTime;

    /**
     * Arguments come in the order steps, calories, trainingTime; all are ints, so swapping two
     * still compiles without warning.
     */
    public CRPDailyGoalsInfo(int steps, int calories, int trainingTime) {
        this.steps = steps;
        this.calories = calories;
        this.trainingTime = trainingTime;
    }

    /**
     * Leaves all three goals at 0 until the setters fill them.
     */
    public CRPDailyGoalsInfo() {
    }

    public int getCalories() {
        return calories;
    }

    public int getSteps() {
        return steps;
    }

    public int getTrainingTime() {
        return trainingTime;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setTrainingTime(int trainingTime) {
        this.trainingTime = trainingTime;
    }

    @Override
    public String toString() {
        return "CRPDailyGoalsInfo{" +
                "steps=" + steps +
                ", calories=" + calories +
                ", trainingTime=" + trainingTime +
                '}';
    }
}
