// Stand-in for the agent SDK's data transport over the app's own link (com.alibaba.aliagentsdk).
package com.alibaba.aliagentsdk.api;

public abstract class IJustDataTransportAliBt {
    public abstract void openMusic();
    public abstract void closeMusic();
    public abstract void prevMusic();
    public abstract void nextMusic();
    public abstract void requestCancelCall();
    public abstract void startRealStepSport(int mode);
    public abstract void startRealTimeBloodPressure();
    public abstract void stopRealTimeBloodPressure();
    public abstract void startRealTimeHeartRate();
    public abstract void stopRealTimeHeartRate();
    public abstract void startRealOxygen();
    public abstract void stopRealOxygen();
    public abstract void syncTime(String time);
    public abstract void syncLanguage(String language);
    public abstract void requestTodayWeather();
    public abstract void syncUserPersonalInfo(String gender, String age, String height, String weight);
    public abstract void syncUserLongLat(String longitude, String latitude);
    public abstract void bindAccount(int accountType, String accountId, String accountName, int status, String extra);
    public abstract void requestEndMultimedia();
    public abstract void getBatteryInfo();
    public abstract void getMacAddress();
    public abstract void getBluetoothPermission();
    public abstract void unbindAccount(int accountType);
    public abstract void syncTimeV2(String time, String timeZone, String format);
    public abstract void getLinkMode();
    public abstract void recoverFactary();
    public abstract void getVersion();
    public abstract void getLinkAccountInfo();
    public abstract void sendCallInfo(String callInfo);
    public abstract void stopRealStepSport();
    public abstract void getSportStepInfo();
    public abstract void getSleepInfo();
    public abstract void getSerialNumber();
    public abstract void enterFFControl();
    public abstract void enterMEControl();
    public abstract void reportMobileSystem(String system);
    public abstract void exFuncDelete(String funcId, String funcName);
    public abstract void svBoundSuc(String serviceId);
    public abstract void requestServicePush(int type, int index, String content);
}
