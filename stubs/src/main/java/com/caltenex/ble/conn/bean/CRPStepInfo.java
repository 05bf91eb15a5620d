// Stand-in for the caltenex watch SDK data class CRPStepInfo.
package com.caltenex.ble.conn.bean;

public class CRPStepInfo {
    private int steps;

    public int getSteps() {
        return steps;
    }
}
