/*
 * Holds a snapshot of ECG detection state as fifteen values fixed by the all-field constructor,
 * with pwv the only value that a setter can change afterwards. Only getters exist for the rest, so
 * a changed state means building a new object. The device state arrives already decoded as an
 * EDeviceStatus.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EDeviceStatus;

public class EcgDetectState {

    private int ecgType; //心电类型
    private int con;
    private int dataType; //数据类型
    private EDeviceStatus deviceState;
    private int hr1;
    private int hr2;
    private int hrv;
    private int rr1;
    private int rr2;
    private int br1;
    private int br2;
    private int wear;
    private int mid;
    private int qtc;
    private int pwv;
    private int progress; //检测进度
    
    public int getBr1() {
        return br1;
    }
    
    public int getBr2() {
        return br2;
    }
    
    public int getCon() {
        return con;
    }
    
    public int getDataType() {
        return dataType;
    }
    
    public EDeviceStatus getDeviceState() {
        return deviceState;
    }
    
    public int getEcgType() {
        return ecgType;
    }
    
    public int getHr1() {
        return hr1;
    }
    
    public int getHr2() {
        return hr2;
    }
    
    public int getHrv() {
        return hrv;
    }
    
    public int getMid() {
        return mid;
    }
    
    public int getProgress() {
        return progress;
    }
    
    public int getPwv() {
        return pwv;
    }
    
    public int getQtc() {
        return qtc;
    }
    
    public int getRr1() {
        return rr1;
    }
    
    public int getRr2() {
        return rr2;
    }
    
    public int getWear() {
        return wear;
    }
    
    public void setPwv(int pwv) {
        this.pwv = pwv;
    }

    /**
     * Takes fifteen arguments in the order the fields are declared, skipping pwv: fourteen ints
     * and one EDeviceStatus. pwv is left at 0. Because most arguments are ints, a misordered call
     * still compiles, so callers must keep to this exact order.
     */
    public EcgDetectState(int ecgType, int con, int dataType, EDeviceStatus deviceState, int hr1, int hr2, int hrv, int rr1, int rr2, int br1, int br2, int wear, int mid, int qtc, int progress) {
        this.ecgType = ecgType;
        this.con = con;
        this.dataType = dataType;
        this.deviceState = deviceState;
        this.hr1 = hr1;
        this.hr2 = hr2;
        this.hrv = hrv;
        this.rr1 = rr1;
        this.rr2 = rr2;
        this.br1 = br1;
        this.br2 = br2;
        this.wear = wear;
        this.mid = mid;
        this.qtc = qtc;
        this.progress = progress;
    }

    /**
     * Leaves deviceState null and every int at 0; since only pwv has a setter, an object built
     * this way cannot be filled in further.
     */
    public EcgDetectState() {
        super();
    }

    /**
     * Prints each field except pwv, so a value set through setPwv never appears here.
     */
    @Override
    public String toString() {
        return "EcgDetectState{" +
                "ecgType=" + ecgType +
                ", con=" + con +
                ", dataType=" + dataType +
                ", deviceState=" + deviceState +
                ", hr1=" + hr1 +
                ", hr2=" + hr2 +
                ", hrv=" + hrv +
                ", rr1=" + rr1 +
                ", rr2=" + rr2 +
                ", br1=" + br1 +
                ", br2=" + br2 +
                ", wear=" + wear +
                ", mid=" + mid +
                ", qtc=" + qtc +
                ", progress=" + progress +
                '}';
    }
}
