// Stand-in for the evmero watch SDK's VpSpSaveUtil: stores what the watch reported, for VpSpGetUtil to read.
package com.evmero.protocol.shareprence;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmero.protocol.model.datas.FunctionDeviceSupportData;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;
import com.evmero.protocol.model.datas.PwdData;
import com.evmero.protocol.model.enums.EFunctionStatus;

public class VpSpSaveUtil {
    static final String DEVICE_NUMBER = "device_number";
    static final String FIND_PHONE = "support_find_phone";
    static final String ECG_TYPE = "ecg_type";
    static final String ORIGIN_PROTOCOL = "origin_protocol_version";
    static final String SPORT_MODEL = "support_sport_model";
    static final String SPORT_MODEL_DAY = "sport_model_day";
    static final String TEXT_ALARM = "support_text_alarm";
    static final String CAMERA = "support_camera";
    static final String CALC_STEP_NEW = "support_calc_step_new";
    static final String ALL_LENGTH = "msg_all_length";
    static final String NICK_NAME_LENGTH = "msg_contact_length";
    static final String DETECTING_BP = "detecting_bp";
    static final String SPO2H_LOW_REMAIN = "spo2h_low_remain";
    static final String BLOOD_GLUCOSE_ADJUSTING = "blood_glucose_adjusting";
    static final String DEVICE_NAME = "device_name";

    private final SharedPreferences sp;

    private VpSpSaveUtil(Context context) {
        sp = context.getSharedPreferences(SpUtil.NAME, Context.MODE_PRIVATE);
    }

    public static VpSpSaveUtil getVpSpVariInstance(Context context) {
        return new VpSpSaveUtil(context);
    }

    static boolean supported(EFunctionStatus status) {
        return status == EFunctionStatus.SUPPORT || status == EFunctionStatus.SUPPORT_OPEN || status == EFunctionStatus.SUPPORT_CLOSE;
    }

    /** The password reply: device number and find-phone support. */
    public void saveDeviceFunctionA1(PwdData data) {
        sp.edit().putString(DEVICE_NUMBER, String.valueOf(data.getDeviceNumber()))
                .putBoolean(FIND_PHONE, supported(data.getFindPhoneFunction())).apply();
    }

    /** The function-support reply. */
    public void saveDeviceFunctionA7(FunctionDeviceSupportData data) {
        sp.edit().putInt(ECG_TYPE, data.getEcgType())
                .putInt(ORIGIN_PROTOCOL, data.getOriginProtcolVersion())
                .putBoolean(SPORT_MODEL, supported(data.getSportModel()))
                .putInt(SPORT_MODEL_DAY, data.getSportmodelday())
                .putBoolean(TEXT_ALARM, supported(data.getTextAlarm()))
                .putBoolean(CAMERA, supported(data.getCamera()))
                .putBoolean(CALC_STEP_NEW, supported(data.getNewCalcSport()))
                .putInt(ALL_LENGTH, data.getAllMsgLength())
                .putInt(NICK_NAME_LENGTH, data.getContactMsgLength())
                .apply();
    }

    /** Nothing in the app reads the notification switches back, so they are not kept. */
    public void saveDeviceFunctionAD1(FunctionSocailMsgData data) {
    }

    public void saveDeviceFunctionAD2(FunctionSocailMsgData data) {
    }

    public void saveDetectBp(boolean detecting) {
        sp.edit().putBoolean(DETECTING_BP, detecting).apply();
    }

    public void saveSPOH2LowRemain(boolean remain) {
        sp.edit().putBoolean(SPO2H_LOW_REMAIN, remain).apply();
    }

    public void saveBloodGlucoseAdjustingSwitch(boolean open) {
        sp.edit().putBoolean(BLOOD_GLUCOSE_ADJUSTING, open).apply();
    }

    public void saveDeviceName(String name) {
        sp.edit().putString(DEVICE_NAME, name).apply();
    }
}
