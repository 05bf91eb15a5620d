/*
 * Holds one time slot's readings as a plain mutable record: a time stamp, a step/sport summary,
 * several int arrays, a single blood-glucose value, and nested HRV, blood-oxygen and
 * blood-component objects. Values come in through the ten-argument constructor or the setters and
 * go out through the getters and toString, with no validation or derived value anywhere. Arrays
 * and nested objects are held by reference, so the code that builds an instance and the code that
 * reads it share the same arrays.
 */
package com.evmero.protocol.model.datas.ecg;

import com.evmero.protocol.model.datas.BloodComponent;
import com.evmero.protocol.model.datas.TimeData;

import java.util.Arrays;

/**
 * 5分钟级别数据：运动、睡眠、心率、呼吸、血压、血糖、HRV、血氧
 */
public class FiveMinuteData {
    private TimeData timeBean;
    private SportFiveMinuteData sportFiveMinuteData;
    private int[] sleep;
    private int[] rate;
    private int[] heart;
    private int[] breath;
    private int[] bp;
    /**
     * Package-private rather than private, so code in this package can read or write it without
     * the accessors; it is 0 until set.
     */
    int bloodGlucose;
    /**
     * The full constructor does not set this, so it stays null unless setSleepSport is called.
     */
    private int[] sleepSport;
    private HRVFiveMinuteData hrvFiveMinuteData;
    private Spo2hMinuteData spo2HMinuteData;
    /**
     * Package-private like bloodGlucose, and neither constructor sets it, so it is null until
     * setBloodComposition runs.
     */
    BloodComponent bloodComposition;

    /**
     * Stores each argument as given, with no copy or null check, and leaves sleepSport and
     * bloodComposition null.
     */
    public FiveMinuteData(TimeData timeBean, SportFiveMinuteData sportFiveMinuteData, int[] sleep, int[] rate, int[] heart, int[] breath, int[] bp, int bloodGlucose, HRVFiveMinuteData hrvFiveMinuteData, Spo2hMinuteData spo2HMinuteData) {
        this.timeBean = timeBean;
        this.sportFiveMinuteData = sportFiveMinuteData;
        this.sleep = sleep;
        this.rate = rate;
        this.heart = heart;
        this.breath = breath;
        this.bp = bp;
        this.hrvFiveMinuteData = hrvFiveMinuteData;
        this.spo2HMinuteData = spo2HMinuteData;
        this.bloodGlucose = bloodGlucose;
    }

    /**
     * Leaves every reference null and bloodGlucose at 0, for callers that fill the record through
     * setters.
     */
    public FiveMinuteData() {
    }

    /**
     * Returns the stored array itself, so writing into it changes this record; the other array
     * getters behave the same way.
     */
    public int[] getSleepSport() {
        return sleepSport;
    }

    public TimeData getTimeBean() {
        return timeBean;
    }

    public SportFiveMinuteData getSportFiveMinuteData() {
        return sportFiveMinuteData;
    }

    public int[] getSleep() {
        return sleep;
    }

    public int[] getRate() {
        return rate;
    }

    public int[] getHeart() {
        return heart;
    }

    public int[] getBreath() {
        return breath;
    }

    public int[] getBp() {
        return bp;
    }

    public HRVFiveMinuteData getHrvFiveMinuteData() {
        return hrvFiveMinuteData;
    }

    public void setHrvFiveMinuteData(HRVFiveMinuteData hrvFiveMinuteData) {
        this.hrvFiveMinuteData = hrvFiveMinuteData;
    }

    public Spo2hMinuteData getSpo2HMinuteData() {
        return spo2HMinuteData;
    }

    public void setSpo2HMinuteData(Spo2hMinuteData spo2HMinuteData) {
        this.spo2HMinuteData = spo2HMinuteData;
    }

    public void setSportFiveMinuteData(SportFiveMinuteData sportFiveMinuteData) {
        this.sportFiveMinuteData = sportFiveMinuteData;
    }

    public void setTimeBean(TimeData timeBean) {
        this.timeBean = timeBean;
    }

    public void setSleep(int[] sleep) {
        this.sleep = sleep;
    }

    public void setRate(int[] rate) {
        this.rate = rate;
    }

    public void setHeart(int[] heart) {
        this.heart = heart;
    }

    public void setBreath(int[] breath) {
        this.breath = breath;
    }

    public void setBp(int[] bp) {
        this.bp = bp;
    }

    public void setSleepSport(int[] sleepSport) {
        this.sleepSport = sleepSport;
    }

    public BloodComponent getBloodComposition() {
        return bloodComposition;
    }

    public void setBloodComposition(BloodComponent bloodComposition) {
        this.bloodComposition = bloodComposition;
    }

    public int getBloodGlucose() {
        return bloodGlucose;
    }

    public void setBloodGlucose(int bloodGlucose) {
        this.bloodGlucose = bloodGlucose;
    }

    @Override
    public String toString() {
        // Arrays.toString renders each array's elements, e.g. [72, 75], and prints null for an
        // unset array, so a partly filled record still prints; nested objects use their own
        // toString.
        return "FiveMinuteData{" +
                "timeBean=" + timeBean +
                ", sportFiveMinuteData=" + sportFiveMinuteData +
                ", sleep=" + Arrays.toString(sleep) +
                ", rate=" + Arrays.toString(rate) +
                ", heart=" + Arrays.toString(heart) +
                ", breath=" + Arrays.toString(breath) +
                ", bp=" + Arrays.toString(bp) +
                ", bloodGlucose=" + bloodGlucose +
                ", sleepSport=" + Arrays.toString(sleepSport) +
                ", hrvFiveMinuteData=" + hrvFiveMinuteData +
                ", spo2HMinuteData=" + spo2HMinuteData +
                ", bloodComposition=" + bloodComposition +
                '}';
    }
}
