// Stand-in for the evmero watch SDK data class Spo2hOriginData.
package com.evmero.protocol.model.datas;

public class Spo2hOriginData {
    private String date;
    private TimeData mTime;
    private int allPackNumner;
    private int currentPackNumber;
    private int heartValue;
    private int oxygenValue;
    private int sportValue;
    private int stepValue;
    private int apneaResult;
    private int isHypoxia;
    private int hypoxiaTime;
    private int hypopnea;
    private int cardiacLoad;
    private int hRVariation;
    private int respirationRate;
    private int temp1;

    public Spo2hOriginData() {
    }

    public Spo2hOriginData(String date, TimeData mTime, int sportValue, int heartValue, int oxygenValue) {
        this.date = date;
        this.mTime = mTime;
        this.sportValue = sportValue;
        this.heartValue = heartValue;
        this.oxygenValue = oxygenValue;
    }

    public Spo2hOriginData(String date, TimeData mTime, int allPackNumner, int currentPackNumber, int sportValue, int stepValue, int apneaResult, int isHypoxia, int hypoxiaTime, int hypopnea, int cardiacLoad, int hRVariation, int respirationRate, int temp1, int heartValue, int oxygenValue) {
        this.date = date;
        this.mTime = mTime;
        this.allPackNumner = allPackNumner;
        this.currentPackNumber = currentPackNumber;
        this.sportValue = sportValue;
        this.stepValue = stepValue;
        this.apneaResult = apneaResult;
        this.isHypoxia = isHypoxia;
        this.hypoxiaTime = hypoxiaTime;
        this.hypopnea = hypopnea;
        this.cardiacLoad = cardiacLoad;
        this.hRVariation = hRVariation;
        this.respirationRate = respirationRate;
        this.temp1 = temp1;
        this.heartValue = heartValue;
        this.oxygenValue = oxygenValue;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setmTime(TimeData mTime) {
        this.mTime = mTime;
    }

    public int getAllPackNumner() {
        return allPackNumner;
    }

    public int getCurrentPackNumber() {
        return currentPackNumber;
    }

    public void setHeartValue(int heartValue) {
        this.heartValue = heartValue;
    }

    public void setOxygenValue(int oxygenValue) {
        this.oxygenValue = oxygenValue;
    }

    public void setSportValue(int sportValue) {
        this.sportValue = sportValue;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public void setApneaResult(int apneaResult) {
        this.apneaResult = apneaResult;
    }

    public void setIsHypoxia(int isHypoxia) {
        this.isHypoxia = isHypoxia;
    }

    public void setHypoxiaTime(int hypoxiaTime) {
        this.hypoxiaTime = hypoxiaTime;
    }

    public void setHypopnea(int hypopnea) {
        this.hypopnea = hypopnea;
    }

    public void setCardiacLoad(int cardiacLoad) {
        this.cardiacLoad = cardiacLoad;
    }

    public void sethRVariation(int hRVariation) {
        this.hRVariation = hRVariation;
    }

    public void setRespirationRate(int respirationRate) {
        this.respirationRate = respirationRate;
    }

    public void setTemp1(int temp1) {
        this.temp1 = temp1;
    }
}
