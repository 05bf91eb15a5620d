// Stand-in for the evmero watch SDK data class OriginData.
package com.evmero.protocol.model.datas;

public class OriginData {
    public String date;
    public int allPackage;
    public int packageNumber;
    public TimeData mTime;
    public int rateValue;
    public int stepValue;
    public int sportValue;
    public int sportModel;
    public int highValue;
    public int lowValue;
    public int tempOne;
    public double stepSpeed;
    public double calValue;
    public double disValue;
    public int calcType;
    public int wear;
    public String drinkPartOne;
    public String drinkPartTwo;

    public OriginData() {
    }

    public OriginData(String date, int allPackage, int packageNumber, TimeData mTime, int rateValue, int kcal, int stepValue, int sportValue, int sportModel) {
        this.date = date;
        this.allPackage = allPackage;
        this.packageNumber = packageNumber;
        this.mTime = mTime;
        this.rateValue = rateValue;
        this.calValue = kcal;
        this.stepValue = stepValue;
        this.sportValue = sportValue;
        this.sportModel = sportModel;
    }

    public OriginData(String date, int allPackage, int packageNumber, TimeData mTime, int sportValue, int kcal, int stepValue, int sportModel, int rateValue, int highValue, int lowValue, int tempOne, double stepSpeed, double disValue) {
        this(date, allPackage, packageNumber, mTime, rateValue, kcal, stepValue, sportValue, sportModel);
        this.highValue = highValue;
        this.lowValue = lowValue;
        this.tempOne = tempOne;
        this.stepSpeed = stepSpeed;
        this.disValue = disValue;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getAllPackage() {
        return allPackage;
    }

    public void setAllPackage(int allPackage) {
        this.allPackage = allPackage;
    }

    public int getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(int packageNumber) {
        this.packageNumber = packageNumber;
    }

    public TimeData getmTime() {
        return mTime;
    }

    public void setmTime(TimeData mTime) {
        this.mTime = mTime;
    }

    public int getRateValue() {
        return rateValue;
    }

    public void setRateValue(int rateValue) {
        this.rateValue = rateValue;
    }

    public int getStepValue() {
        return stepValue;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public int getSportValue() {
        return sportValue;
    }

    public void setSportValue(int sportValue) {
        this.sportValue = sportValue;
    }

    public int getHighValue() {
        return highValue;
    }

    public void setHighValue(int highValue) {
        this.highValue = highValue;
    }

    public int getLowValue() {
        return lowValue;
    }

    public void setLowValue(int lowValue) {
        this.lowValue = lowValue;
    }

    public double getCalValue() {
        return calValue;
    }

    public void setCalValue(double calValue) {
        this.calValue = calValue;
    }

    public double getDisValue() {
        return disValue;
    }

    public void setDisValue(double disValue) {
        this.disValue = disValue;
    }

    public int getCalcType() {
        return calcType;
    }

    public void setCalcType(int calcType) {
        this.calcType = calcType;
    }

    public void setWear(int wear) {
        this.wear = wear;
    }
}
