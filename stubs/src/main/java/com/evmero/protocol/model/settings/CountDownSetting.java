// Stand-in for the evmero watch SDK data class CountDownSetting.
package com.evmero.protocol.model.settings;

public class CountDownSetting {
    private int countDownID;
    private int countDownSecond;
    private boolean isOpenWatchUI;
    private boolean isTestByWatch;

    public int getCountDownID() {
        return countDownID;
    }

    public int getCountDownSecond() {
        return countDownSecond;
    }

    public boolean isOpenWatchUI() {
        return isOpenWatchUI;
    }

    public boolean isTestByWatch() {
        return isTestByWatch;
    }
}
