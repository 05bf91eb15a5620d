// Stand-in for the evmero watch SDK data class SportModelOriginHeadData.
package com.evmero.protocol.model.datas;

public class SportModelOriginHeadData {
    private String date;
    private TimeData startTime;
    private TimeData stopTime;
    private int stepCount;
    private int sportTime;
    private double kcals;
    private double distance;
    private double speed;
    private int averRate;
    private int maxPace;
    private int lowHeart;
    private int highHeart;
    private int minPace;
    private int sportType;
    private int pauseCount;
    private int crc;
    private int oxsporttimes;

    public SportModelOriginHeadData(String date, TimeData startTime, TimeData stopTime, int stepCount, int sportTime, double kcals, double distance, double speed, int averRate, int maxPace, int lowHeart, int highHeart, int minPace, int sportType, int pauseCount, int crc) {
        this.date = date;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.stepCount = stepCount;
        this.sportTime = sportTime;
        this.kcals = kcals;
        this.distance = distance;
        this.speed = speed;
        this.averRate = averRate;
        this.maxPace = maxPace;
        this.lowHeart = lowHeart;
        this.highHeart = highHeart;
        this.minPace = minPace;
        this.sportType = sportType;
        this.pauseCount = pauseCount;
        this.crc = crc;
    }

    public TimeData getStartTime() {
        return startTime;
    }

    public TimeData getStopTime() {
        return stopTime;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getSportTime() {
        return sportTime;
    }

    public double getKcals() {
        return kcals;
    }

    public double getDistance() {
        return distance;
    }

    public void setAverRate(int averRate) {
        this.averRate = averRate;
    }

    public int getSportType() {
        return sportType;
    }

    public int getCrc() {
        return crc;
    }

    public void setOxsporttimes(int oxsporttimes) {
        this.oxsporttimes = oxsporttimes;
    }
}
