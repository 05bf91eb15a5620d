// Stand-in for the evmero watch SDK data class EcgDiagnosis.
package com.evmero.protocol.model.datas;

public class EcgDiagnosis {
    private int angioscleroticRisk;
    private int chdRisk;
    private int[] detectBreath;
    private int[] detectHeart;
    private int[] detectHrv;
    private int[] detectQT;
    private int[] diagnosis8;
    private int diseaseRisk;
    private int diseaseRmssd;
    private int diseaseSdnn;
    private int duration;
    private int fatigueIndex;
    private int[] filterSignals;
    private int frequency;
    private int drawfrequency;
    private int heartRate;
    private int hrv;
    private int leadOffType;
    private int myocarditisRisk;
    private int[] powers;
    private int pressureIndex;
    private int pwvMeanVal;
    private int qrsAmp;
    private int qrsTime;
    private int qtTime;
    private int respRate;
    private int[] risk32;
    private int stMeanAmp;
    private boolean success;
    private TimeData timeBean;
    private int type;

    public void setAngioscleroticRisk(int angioscleroticRisk) {
        this.angioscleroticRisk = angioscleroticRisk;
    }

    public void setChdRisk(int chdRisk) {
        this.chdRisk = chdRisk;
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

    public void setDiagnosis8(int[] diagnosis8) {
        this.diagnosis8 = diagnosis8;
    }

    public void setDiseaseRisk(int diseaseRisk) {
        this.diseaseRisk = diseaseRisk;
    }

    public void setDiseaseRmssd(int diseaseRmssd) {
        this.diseaseRmssd = diseaseRmssd;
    }

    public void setDiseaseSdnn(int diseaseSdnn) {
        this.diseaseSdnn = diseaseSdnn;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFatigueIndex(int fatigueIndex) {
        this.fatigueIndex = fatigueIndex;
    }

    public void setFilterSignals(int[] filterSignals) {
        this.filterSignals = filterSignals;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setDrawfrequency(int drawfrequency) {
        this.drawfrequency = drawfrequency;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    public void setLeadOffType(int leadOffType) {
        this.leadOffType = leadOffType;
    }

    public void setMyocarditisRisk(int myocarditisRisk) {
        this.myocarditisRisk = myocarditisRisk;
    }

    public void setPowers(int[] powers) {
        this.powers = powers;
    }

    public void setPressureIndex(int pressureIndex) {
        this.pressureIndex = pressureIndex;
    }

    public void setPwvMeanVal(int pwvMeanVal) {
        this.pwvMeanVal = pwvMeanVal;
    }

    public void setQrsAmp(int qrsAmp) {
        this.qrsAmp = qrsAmp;
    }

    public void setQrsTime(int qrsTime) {
        this.qrsTime = qrsTime;
    }

    public void setQtTime(int qtTime) {
        this.qtTime = qtTime;
    }

    public void setRespRate(int respRate) {
        this.respRate = respRate;
    }

    public void setRisk32(int[] risk32) {
        this.risk32 = risk32;
    }

    public void setStMeanAmp(int stMeanAmp) {
        this.stMeanAmp = stMeanAmp;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTimeBean(TimeData timeBean) {
        this.timeBean = timeBean;
    }

    public void setType(int type) {
        this.type = type;
    }
}
