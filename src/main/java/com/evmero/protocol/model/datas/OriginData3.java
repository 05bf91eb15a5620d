/*
 * Extends OriginData with integer arrays such as gesture, ppgs, ecgs, resRates, sleepStates and
 * oxygens, plus a float bloodGlucose and a BloodComponent. All are public fields that also have
 * plain getters and setters. Setters keep the array reference they are given, so later changes to
 * the caller's array show through this object and the reverse. toString joins the inherited text
 * with every array and with the calValue, disValue, calcType, drinkPartOne and drinkPartTwo values
 * that come from OriginData.
 */
package com.evmero.protocol.model.datas;

import app.text.MathTextHelper;

public class OriginData3 extends OriginData {
    public int[] apneaResults;
    /**
     * This field is reached through getBloodComposition and setBloodComposition, whose names
     * differ from the field's.
     */
    public BloodComponent bloodComponent;
    public float bloodGlucose;
    public int[] cardiacLoads;
    public int[] corrects;
    public int[] ecgs;
    public int[] gesture;
    public int[] hypoxiaTimes;
    public int[] isHypoxias;
    public int[] oxygens;
    public int[] ppgs;
    public int[] resRates;
    public int[] sleepStates;

    public int[] getApneaResults() {
        return this.apneaResults;
    }

    public BloodComponent getBloodComposition() {
        return this.bloodComponent;
    }

    public float getBloodGlucose() {
        return this.bloodGlucose;
    }

    public int[] getCardiacLoads() {
        return this.cardiacLoads;
    }

    public int[] getCorrects() {
        return this.corrects;
    }

    public int[] getEcgs() {
        return this.ecgs;
    }

    public int[] getGesture() {
        return this.gesture;
    }

    public int[] getHypoxiaTimes() {
        return this.hypoxiaTimes;
    }

    public int[] getIsHypoxias() {
        return this.isHypoxias;
    }

    public int[] getOxygens() {
        return this.oxygens;
    }

    public int[] getPpgs() {
        return this.ppgs;
    }

    public int[] getResRates() {
        return this.resRates;
    }

    public int[] getSleepStates() {
        return this.sleepStates;
    }

    public void setApneaResults(int[] apneaResults) {
        this.apneaResults = apneaResults;
    }

    public void setBloodComposition(BloodComponent bloodComponent) {
        this.bloodComponent = bloodComponent;
    }

    public void setBloodGlucose(float bloodGlucose) {
        this.bloodGlucose = bloodGlucose;
    }

    public void setCardiacLoads(int[] cardiacLoads) {
        this.cardiacLoads = cardiacLoads;
    }

    public void setCorrects(int[] corrects) {
        this.corrects = corrects;
    }

    public void setEcgs(int[] ecgs) {
        this.ecgs = ecgs;
    }

    public void setGesture(int[] gesture) {
        this.gesture = gesture;
    }

    public void setHypoxiaTimes(int[] hypoxiaTimes) {
        this.hypoxiaTimes = hypoxiaTimes;
    }

    public void setIsHypoxias(int[] isHypoxias) {
        this.isHypoxias = isHypoxias;
    }

    public void setOxygens(int[] oxygens) {
        this.oxygens = oxygens;
    }

    public void setPpgs(int[] ppgs) {
        this.ppgs = ppgs;
    }

    public void setResRates(int[] resRates) {
        this.resRates = resRates;
    }

    public void setSleepStates(int[] sleepStates) {
        this.sleepStates = sleepStates;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OriginData3{originData=");
        // super.toString() is followed straight by "gesture=" with no separator, so the two parts
        // run together unless the parent's text ends with one.
        sb.append(super.toString());
        sb.append("gesture=");
        // Each appendIntArray call gets an array plus the label of the field printed after it.
        // Moving or adding a field therefore means changing the label passed by the call before
        // it; the last call hands over ", calValue=".
        MathTextHelper.appendIntArray(gesture, sb, ", ppgs=");
        MathTextHelper.appendIntArray(ppgs, sb, ", ecgs=");
        MathTextHelper.appendIntArray(ecgs, sb, ", resRates=");
        MathTextHelper.appendIntArray(resRates, sb, ", sleepStates=");
        MathTextHelper.appendIntArray(sleepStates, sb, ", oxygens=");
        MathTextHelper.appendIntArray(oxygens, sb, ", apneaResults=");
        MathTextHelper.appendIntArray(apneaResults, sb, ", hypoxiaTimes=");
        MathTextHelper.appendIntArray(hypoxiaTimes, sb, ", cardiacLoads=");
        MathTextHelper.appendIntArray(cardiacLoads, sb, ", isHypoxias=");
        MathTextHelper.appendIntArray(isHypoxias, sb, ", corrects=");
        MathTextHelper.appendIntArray(corrects, sb, ", calValue=");
        // calValue, disValue, calcType, drinkPartOne and drinkPartTwo are not declared in this
        // class, so they are inherited from OriginData.
        sb.append(this.calValue);
        sb.append(", disValue=");
        sb.append(this.disValue);
        sb.append(", calcType=");
        sb.append(this.calcType);
        sb.append(", drinkPartOne='");
        sb.append(this.drinkPartOne);
        sb.append("', drinkPartTwo='");
        sb.append(this.drinkPartTwo);
        // bloodGlucose is a float yet is wrapped in quotes like the strings, so 5.6f prints as
        // bloodGlucose='5.6'.
        sb.append("', bloodGlucose='");
        sb.append(this.bloodGlucose);
        sb.append("', bloodComposition='");
        sb.append(this.bloodComponent);
        sb.append("'}");
        return sb.toString();
    }
}
