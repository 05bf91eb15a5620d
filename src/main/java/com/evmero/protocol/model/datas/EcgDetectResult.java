/*
 * Gathers the outcome of an ECG detection: a success flag, an EECGResultType, a TimeData stamp,
 * frequencies and duration, signal arrays, several int arrays of results, averaged measures and a
 * progress value. Only the implicit constructor exists, so every field starts at 0, false or null
 * and is filled through setters. Each array setter stores the caller's array itself and each array
 * getter returns that same array, so a change made on either side is seen by the other.
 */
package com.evmero.protocol.model.datas;

import java.util.Arrays;

import com.evmero.protocol.model.enums.EECGResultType;

public class EcgDetectResult {

    /**
     * Written by setSuccess and read by isSuccess; it defaults to false, so a result never marked
     * stays unsuccessful.
     */
    private boolean isSuccess;
    
    private EECGResultType type;
    
    private TimeData timeBean;
    
    private int frequency;

    /**
     * Spelled with a lowercase f, and its accessors getDrawfrequency and setDrawfrequency follow
     * that spelling, unlike getDrawFrequency in EcgDetectInfo.
     */
    private int drawfrequency;

    private int duration;
    
    /**
     * 导联
     */
    private int leadSign;
    
    /**
     * 源信号
     */
    private int[] originSign;

    private int[] filterSignals;

    private int[] result8;

    private int[] diseaseResult;
    
    private int aveHeart;
    
    private int aveResRate;
    
    private int aveHrv;
    
    private int aveQT;
    
    private int[] powers;
    
    private int progress;

    private int[] diagnosis8;

    private int heartRate;

    private int leadOffType;

    private int respRate;

    /**
     * These four arrays have package access, so classes in this package can read or replace them
     * directly as well as through their accessors.
     */
    int[] detectBreath;
    int[] detectHeart;
    int[] detectQT;
    int[] detectHrv;
    
    public int getAveHeart() {
        return aveHeart;
    }
    
    public int getAveHrv() {
        return aveHrv;
    }
    
    public int getAveQT() {
        return aveQT;
    }
    
    public int getAveResRate() {
        return aveResRate;
    }
    
    public int[] getDetectBreath() {
        return detectBreath;
    }
    
    public int[] getDetectHeart() {
        return detectHeart;
    }
    
    public int[] getDetectHrv() {
        return detectHrv;
    }
    
    public int[] getDetectQT() {
        return detectQT;
    }
    
    public int[] getDiseaseResult() {
        return diseaseResult;
    }
    
    public int getDrawfrequency() {
        return drawfrequency;
    }
    
    public int getDuration() {
        return duration;
    }
    
    public int[] getFilterSignals() {
        return filterSignals;
    }
    
    public int getFrequency() {
        return frequency;
    }
    
    public int getLeadSign() {
        return leadSign;
    }
    
    public int[] getOriginSign() {
        return originSign;
    }
    
    public int[] getPowers() {
        return powers;
    }
    
    public int getProgress() {
        return progress;
    }
    
    public int[] getResult8() {
        return result8;
    }
    
    public TimeData getTimeBean() {
        return timeBean;
    }
    
    public EECGResultType getType() {
        return type;
    }
    
    public boolean isSuccess() {
        return isSuccess;
    }
    
    public void setAveHeart(int aveHeart) {
        this.aveHeart = aveHeart;
    }
    
    public void setAveHrv(int aveHrv) {
        this.aveHrv = aveHrv;
    }
    
    public void setAveQT(int aveQT) {
        this.aveQT = aveQT;
    }
    
    public void setAveResRate(int aveResRate) {
        this.aveResRate = aveResRate;
    }
    
    public void setDetectBreath(int[] detectBreath) {
        this.detectBreath = detectBreath;
    }
    
    public void setDetectHeart(int[] detectHeart) {
        this.detectHeart = detectHeart;
    }
    
    public void setDetectHrv(int[] detectHrv) {
        this.detectHrv = detectHrv;
    }
    
    public void setDetectQT(int[] detectQT) {
        this.detectQT = detectQT;
    }
    
    public void setDiseaseResult(int[] diseaseResult) {
        this.diseaseResult = diseaseResult;
    }
    
    public void setDrawfrequency(int drawfrequency) {
        this.drawfrequency = drawfrequency;
    }
    
    public void setDuration(int duration) {
        this.duration = duration;
    }
    
    public void setFilterSignals(int[] filterSignals) {
        this.filterSignals = filterSignals;
    }
    
    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }
    
    public void setLeadSign(int leadSign) {
        this.leadSign = leadSign;
    }
    
    public void setOriginSign(int[] originSign) {
        this.originSign = originSign;
    }
    
    public void setPowers(int[] powers) {
        this.powers = powers;
    }
    
    public void setProgress(int progress) {
        this.progress = progress;
    }
    
    public void setResult8(int[] result8) {
        this.result8 = result8;
    }
    
    public void setSuccess(boolean success) {
        isSuccess = success;
    }
    
    public void setTimeBean(TimeData timeBean) {
        this.timeBean = timeBean;
    }
    
    public void setType(EECGResultType type) {
        this.type = type;
    }
    
    /**
     * Writes originSign and filterSignals only as their lengths, while result8 and diseaseResult
     * are written out in full, so the string stays short even when the signal buffers are large.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EcgDetectResult{");
        sb.append("isSuccess=").append(isSuccess);
        sb.append(", type=").append(type);
        sb.append(", timeBean=").append(timeBean);
        sb.append(", frequency=").append(frequency);
        sb.append(", drawfrequency=").append(drawfrequency);
        sb.append(", duration=").append(duration);
        sb.append(", leadSign=").append(leadSign);
        // A null array prints as 0, the same as an empty one, so the string cannot tell the two
        // apart.
        sb.append(", originSign=").append(originSign == null ? 0 : originSign.length);
        sb.append(", filterSignals=").append(filterSignals == null ? 0 : filterSignals.length);
        // Arrays.toString lists every element and prints null for a missing array, so a long
        // result8 or diseaseResult makes the line grow to match.
        sb.append(", result8=").append(Arrays.toString(result8));
        sb.append(", diseaseResult=").append(Arrays.toString(diseaseResult));
        sb.append(", aveHeart=").append(aveHeart);
        sb.append(", aveResRate=").append(aveResRate);
        sb.append(", aveHrv=").append(aveHrv);
        sb.append(", aveQT=").append(aveQT);
        sb.append(", progress=").append(progress);
        // powers and the four detect arrays are not written, so inspecting them needs their
        // getters.
        sb.append('}');
        return sb.toString();
    }
}
