// Stand-in for the agent SDK's watch message callback (com.alibaba.aliagentsdk).
package com.alibaba.aliagentsdk.callback;

public interface BtMsgCallback {
    void requestListApps();
    void requestMsgPermission();
    void requestWeather(String longitude, String latitude);
    void requestPhoneControl();
    void openMusic();
    void closeMusic();
    void prevMusic();
    void nextMusic();
    void requestLocationPermission();
    void requestTodayWeather();
    void requestCancelCall();
    void requestHealth(String healthCode);
    void requestBlePairSupportStatus();
    void requestMusicListInfo();
    void requestMusicInfo(String index);
    void requestMusicSeek(String position);
    void requestOpenWeChatScan();
    void requestOpenAliPayScan();
    void requestOpenAlIPayReceipt();
    void requestCapturePhoto();
    void requestSleepData();
    void requestRealStep();
    void requestRealSport();
    void requestRealHeartRate();
    void requestRealBloodPressure();
    void requestRealTemperature();
    void requestRealOxygen();
    void requestStartMeasurement();
    void requestStopMeasurement();
    void requestPhoneUseShield();
    void requestServiceData();
    void requestServicePicture(int totalAmout, int curIndex, String url, int startIndex, int endIndex, String cityId, String cityName);
}
