/*
 * Mutable record of one training session: id, start and end dates, valid time, steps, distance,
 * calories, heart rate and training type. With no explicit constructor, every int starts at 0 and
 * both dates start null until the setters run.
 */
package com.caltenex.ble.conn.bean;

import java.util.Date;

/**
 * 测试运动信息
 *
 */
public class CRPTestTrainingInfo {
    /**
     * 运动 id
     */
    private int id;
    /**
     * 运动开始时间
     */
    private Date startDate;
    /**
     * 运动结束时间
     */
    private Date endDate;
    /**
     * 有效时间
     */
    private int validTime;
    /**
     * 步数
     */
    private int steps;
    /**
     * 距离
     */
    private int distance;
    /**
     * 卡路里
     */
    private int calories;
    /**
     * 心率
     */
    private int heartRate;
    /**
     * 运动类型
     */
    private int trainingType;

    /**
     * Getters return fields exactly as set. No value is computed from another, so calories,
     * distance and steps can disagree with each other.
     */
    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    /**
     * Returns the stored Date reference itself. Changing that Date changes this object's end time
     * too.
     */
    public Date getEndDate() {
        return endDate;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getId() {
        return id;
    }

    public Date getStartDate() {
        return startDate;
    }

    public int getSteps() {
        return steps;
    }

    public int getTrainingType() {
        return trainingType;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * No check ties endDate to startDate, so an end before the start is kept unchanged.
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setTrainingType(int trainingType) {
        this.trainingType = trainingType;
    }

    /**
     * validTime is stored independently of the two dates. It is never computed from endDate minus
     * startDate.
     */
    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }

    @Override
    public String toString() {
        // Null dates are printed as the text null rather than causing an exception.
        return "CRPTestTrainingInfo{" +
                "id=" + id +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", validTime=" + validTime +
                ", steps=" + steps +
                ", distance=" + distance +
                ", calories=" + calories +
                ", heartRate=" + heartRate +
                ", trainingType=" + trainingType +
                '}';
    }

}
