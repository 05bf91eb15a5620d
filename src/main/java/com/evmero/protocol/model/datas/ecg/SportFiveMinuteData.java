/*
 * Holds six int counters for one period as a mutable record, filled all at once by the constructor
 * or one at a time through setters, and read back through the getters. The no-argument constructor
 * leaves every field at 0, and toString prints all six in declaration order.
 */
package com.evmero.protocol.model.datas.ecg;

public class SportFiveMinuteData {
    private int step;
    private int sport;
    private int dis;
    private int kal;
    private int pose;
    private int wear;

    /**
     * Fields are filled by position in the order step, sport, dis, kal, pose, wear; all are ints,
     * so the compiler does not catch a call with the arguments out of order.
     */
    public SportFiveMinuteData(int step, int sport, int dis, int kal, int pose, int wear) {
        this.step = step;
        this.sport = sport;
        this.dis = dis;
        this.kal = kal;
        this.pose = pose;
        this.wear = wear;
    }

    public SportFiveMinuteData() {
    }

    public int getDis() {
        return dis;
    }

    public int getKal() {
        return kal;
    }

    public int getPose() {
        return pose;
    }

    public int getSport() {
        return sport;
    }

    public int getStep() {
        return step;
    }

    public int getWear() {
        return wear;
    }

    public void setDis(int dis) {
        this.dis = dis;
    }

    public void setKal(int kal) {
        this.kal = kal;
    }

    public void setPose(int pose) {
        this.pose = pose;
    }

    public void setSport(int sport) {
        this.sport = sport;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setWear(int wear) {
        this.wear = wear;
    }

    @Override
    public String toString() {
        return "SportFiveMinuteData{" +
                "step=" + step +
                ", sport=" + sport +
                ", dis=" + dis +
                ", kal=" + kal +
                ", pose=" + pose +
                ", wear=" + wear +
                '}';
    }
}
