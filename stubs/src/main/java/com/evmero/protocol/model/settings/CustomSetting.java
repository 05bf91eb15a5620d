// Stand-in for the evmero watch SDK data class CustomSetting.
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.EFunctionStatus;

public class CustomSetting {
    private boolean isHaveMetricSystem;
    private boolean isMetric;
    private boolean is24Hour;
    private boolean isOpenAutoHeartDetect;
    private boolean isOpenAutoBpDetect;
    private EFunctionStatus sportOverRemain;
    private EFunctionStatus voiceBpHeart;
    private EFunctionStatus findPhoneUi;
    private EFunctionStatus otherFunction;
    private EFunctionStatus lowSpo2hRemain;
    private EFunctionStatus skin;
    private EFunctionStatus autoIncall;
    private EFunctionStatus autoHrv;
    private EFunctionStatus disconnectRemind;

    public CustomSetting(boolean isHaveMetricSystem, boolean isMetric, boolean is24Hour, boolean isOpenAutoHeartDetect, boolean isOpenAutoBpDetect, EFunctionStatus sportOverRemain, EFunctionStatus voiceBpHeart, EFunctionStatus findPhoneUi, EFunctionStatus otherFunction, EFunctionStatus lowSpo2hRemain, EFunctionStatus skin, EFunctionStatus autoIncall, EFunctionStatus autoHrv, EFunctionStatus disconnectRemind) {
        this.isHaveMetricSystem = isHaveMetricSystem;
        this.isMetric = isMetric;
        this.is24Hour = is24Hour;
        this.isOpenAutoHeartDetect = isOpenAutoHeartDetect;
        this.isOpenAutoBpDetect = isOpenAutoBpDetect;
        this.sportOverRemain = sportOverRemain;
        this.voiceBpHeart = voiceBpHeart;
        this.findPhoneUi = findPhoneUi;
        this.otherFunction = otherFunction;
        this.lowSpo2hRemain = lowSpo2hRemain;
        this.skin = skin;
        this.autoIncall = autoIncall;
        this.autoHrv = autoHrv;
        this.disconnectRemind = disconnectRemind;
    }
}
