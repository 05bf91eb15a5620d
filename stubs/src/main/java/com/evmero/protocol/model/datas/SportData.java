// Stand-in for the evmero watch SDK data class SportData.
package com.evmero.protocol.model.datas;

public class SportData {
    private int step;
    private double dis;
    private double kcal;
    private int calcType;
    private short triaxialX;
    private short triaxialY;
    private short triaxialZ;

    public void setStep(int step) {
        this.step = step;
    }

    public void setDis(double dis) {
        this.dis = dis;
    }

    public void setKcal(double kcal) {
        this.kcal = kcal;
    }

    public void setCalcType(int calcType) {
        this.calcType = calcType;
    }

    public void setTriaxialX(short triaxialX) {
        this.triaxialX = triaxialX;
    }

    public void setTriaxialY(short triaxialY) {
        this.triaxialY = triaxialY;
    }

    public void setTriaxialZ(short triaxialZ) {
        this.triaxialZ = triaxialZ;
    }
}
