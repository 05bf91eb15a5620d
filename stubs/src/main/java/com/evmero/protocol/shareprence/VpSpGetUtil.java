// Stand-in for the evmero watch SDK's VpSpGetUtil: reads what VpSpSaveUtil stored; nothing stored reads as 0 or false.
package com.evmero.protocol.shareprence;

import android.content.Context;
import android.content.SharedPreferences;

public class VpSpGetUtil {
    private final SharedPreferences sp;

    private VpSpGetUtil(Context context) {
        sp = context.getSharedPreferences(SpUtil.NAME, Context.MODE_PRIVATE);
    }

    public static VpSpGetUtil getVpSpVariInstance(Context context) {
        return new VpSpGetUtil(context);
    }

    public String getDeviceNumber() {
        return sp.getString(VpSpSaveUtil.DEVICE_NUMBER, "");
    }

    public boolean isSupportFindDeviceByPhone() {
        return sp.getBoolean(VpSpSaveUtil.FIND_PHONE, false);
    }

    public int getECGType() {
        return sp.getInt(VpSpSaveUtil.ECG_TYPE, 0);
    }

    public int getOriginProtocolVersion() {
        return sp.getInt(VpSpSaveUtil.ORIGIN_PROTOCOL, 0);
    }

    public boolean isSupportSportModel() {
        return sp.getBoolean(VpSpSaveUtil.SPORT_MODEL, false);
    }

    public int getSportModelDay() {
        return sp.getInt(VpSpSaveUtil.SPORT_MODEL_DAY, 0);
    }

    public boolean isSupportTextAlarm() {
        return sp.getBoolean(VpSpSaveUtil.TEXT_ALARM, false);
    }

    public boolean isSupportCamera() {
        return sp.getBoolean(VpSpSaveUtil.CAMERA, false);
    }

    public boolean isSupportCalcStepNew() {
        return sp.getBoolean(VpSpSaveUtil.CALC_STEP_NEW, false);
    }

    public int getAllLength() {
        return sp.getInt(VpSpSaveUtil.ALL_LENGTH, 0);
    }

    public int getNickNameLength() {
        return sp.getInt(VpSpSaveUtil.NICK_NAME_LENGTH, 0);
    }

    public boolean isDetectingBp() {
        return sp.getBoolean(VpSpSaveUtil.DETECTING_BP, false);
    }

    // Nothing in the app stores the values below; they read as unset.

    /** The default BLE payload: no MTU change ever succeeds here. */
    public int getMtuValue() {
        return 20;
    }

    public int getPersonHeight() {
        return 0;
    }

    public String getUpdateInfo(String deviceNumber) {
        return "";
    }

    public boolean isDetectingHeart() {
        return false;
    }

    public boolean isDetectingSpo2h() {
        return false;
    }

    public boolean isDetectingFtg() {
        return false;
    }

    public boolean isHeartRateDetectOpen() {
        return false;
    }

    public boolean isSupportFivemiuteHeart() {
        return false;
    }

    public boolean isParseSportModel() {
        return false;
    }

    public boolean isSupportSOSContactFunction() {
        return false;
    }
}
