// Stand-in for the evmero watch SDK data class CountDownData.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ECountDownStatus;

public class CountDownData {
    private ECountDownStatus status;
    private boolean oprateSuccess;
    private int countDownID;
    private int countDownSecondWatch;
    private int countDownSecondApp;
    private boolean openWatchUI;
    private boolean countDownByWatch;

    public void setStatus(ECountDownStatus status) {
        this.status = status;
    }

    public void setOprateSuccess(boolean oprateSuccess) {
        this.oprateSuccess = oprateSuccess;
    }

    public void setCountDownID(int countDownID) {
        this.countDownID = countDownID;
    }

    public void setCountDownSecondWatch(int countDownSecondWatch) {
        this.countDownSecondWatch = countDownSecondWatch;
    }

    public void setCountDownSecondApp(int countDownSecondApp) {
        this.countDownSecondApp = countDownSecondApp;
    }

    public void setOpenWatchUI(boolean openWatchUI) {
        this.openWatchUI = openWatchUI;
    }

    public void setCountDownByWatch(boolean countDownByWatch) {
        this.countDownByWatch = countDownByWatch;
    }
}
