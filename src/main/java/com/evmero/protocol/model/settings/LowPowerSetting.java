/*
 * Carries seven int values as a mutable record: an operation type, a result state and five setting
 * values. The single constructor takes all seven, so no instance can be created empty, and setters
 * change any one afterwards. toString shows resultState as on or off rather than as a number.
 */
package com.evmero.protocol.model.settings;

public class LowPowerSetting {
    private int oprateType;
    private int resultState;
    private int notifyInt;
    private int trunwristerInt;
    private int normallightInt;
    private int shockdelayInt;
    private int shocktimeInt;

    /**
     * All seven parameters are ints assigned by position, so call sites must keep this exact
     * order.
     */
    public LowPowerSetting(int oprateType, int resultState, int notifyInt, int trunwristerInt, int normallightInt, int shockdelayInt, int shocktimeInt) {
        this.oprateType = oprateType;
        this.resultState = resultState;
        this.notifyInt = notifyInt;
        this.trunwristerInt = trunwristerInt;
        this.normallightInt = normallightInt;
        this.shockdelayInt = shockdelayInt;
        this.shocktimeInt = shocktimeInt;
    }

    public int getNormallightInt() {
        return normallightInt;
    }

    public int getNotifyInt() {
        return notifyInt;
    }

    public int getOprateType() {
        return oprateType;
    }

    public int getResultState() {
        return resultState;
    }

    public int getShockdelayInt() {
        return shockdelayInt;
    }

    public int getShocktimeInt() {
        return shocktimeInt;
    }

    public int getTrunwristerInt() {
        return trunwristerInt;
    }

    public void setNormallightInt(int normallightInt) {
        this.normallightInt = normallightInt;
    }

    public void setNotifyInt(int notifyInt) {
        this.notifyInt = notifyInt;
    }

    public void setOprateType(int oprateType) {
        this.oprateType = oprateType;
    }

    public void setResultState(int resultState) {
        this.resultState = resultState;
    }

    public void setShockdelayInt(int shockdelayInt) {
        this.shockdelayInt = shockdelayInt;
    }

    public void setShocktimeInt(int shocktimeInt) {
        this.shocktimeInt = shocktimeInt;
    }

    public void setTrunwristerInt(int trunwristerInt) {
        this.trunwristerInt = trunwristerInt;
    }

    @Override
    public String toString() {
        // resultState 1 prints as 开 (on), and every other value, 0 or 2 alike, prints as 关 (off).
        // oprateType is not printed, and no comma comes before notifyInt, so the output reads like
        // resultState=开notifyInt=3.
        return "LowPowerSetting{" +
                "resultState=" + (resultState == 1 ? "开" : "关") +
                "notifyInt=" + notifyInt +
                ", trunwristerInt=" + trunwristerInt +
                ", normallightInt=" + normallightInt +
                ", shockdelayInt=" + shockdelayInt +
                ", shocktimeInt=" + shocktimeInt +
                '}';
    }
}
