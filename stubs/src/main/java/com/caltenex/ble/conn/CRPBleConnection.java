// Stand-in for the caltenex watch SDK's CRPBleConnection, the link to a watch. No watch is in reach
// here, so queries get no answer, commands go nowhere and only the connection state listener hears,
// once, that the link is down.
package com.caltenex.ble.conn;

import com.caltenex.ble.conn.bean.CRPContactInfo;
import com.caltenex.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.caltenex.ble.conn.bean.CRPMessageInfo;
import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo;
import com.caltenex.ble.conn.callback.CRPBtAddressCallback;
import com.caltenex.ble.conn.callback.CRPContactConfigCallback;
import com.caltenex.ble.conn.callback.CRPContactNumberSymbolCallback;
import com.caltenex.ble.conn.callback.CRPDeviceDfuAddressCallback;
import com.caltenex.ble.conn.callback.CRPDeviceDisplayTimeCallback;
import com.caltenex.ble.conn.callback.CRPDeviceDrinkWaterPeriodCallback;
import com.caltenex.ble.conn.callback.CRPDeviceFirmwareVersionCallback;
import com.caltenex.ble.conn.callback.CRPDeviceNewFirmwareVersionCallback;
import com.caltenex.ble.conn.callback.CRPDevicePeriodTimeCallback;
import com.caltenex.ble.conn.callback.CRPDeviceQuickViewCallback;
import com.caltenex.ble.conn.callback.CRPDeviceSedentaryReminderCallback;
import com.caltenex.ble.conn.callback.CRPDeviceSedentaryReminderPeriodCallback;
import com.caltenex.ble.conn.callback.CRPDeviceTimeSystemCallback;
import com.caltenex.ble.conn.callback.CRPDeviceTimingMeasureHeartRateCallback;
import com.caltenex.ble.conn.callback.CRPDeviceWatchFaceLayoutCallback;
import com.caltenex.ble.conn.callback.CRPElectronicCardCallback;
import com.caltenex.ble.conn.callback.CRPElectronicCardCountCallback;
import com.caltenex.ble.conn.callback.CRPTempUnitCallback;
import com.caltenex.ble.conn.callback.CRPTimingTempStateCallback;
import com.caltenex.ble.conn.callback.CRPDeviceInfoCallback;
import com.caltenex.ble.conn.callback.CRPDeviceLanguageCallback;
import com.caltenex.ble.conn.callback.CRPRemoveBondCallback;
import com.caltenex.ble.conn.listener.CRPBatterySavingChangeListener;
import com.caltenex.ble.conn.listener.CRPBleConnectionStateListener;
import com.caltenex.ble.conn.listener.CRPBloodOxygenChangeListener;
import com.caltenex.ble.conn.listener.CRPCameraOperationListener;
import com.caltenex.ble.conn.listener.CRPDeviceBatteryListener;
import com.caltenex.ble.conn.listener.CRPHeartRateChangeListener;
import com.caltenex.ble.conn.listener.CRPSleepChangeListener;
import com.caltenex.ble.conn.listener.CRPStepChangeListener;
import com.caltenex.ble.conn.listener.CRPStepsCategoryChangeListener;
import com.caltenex.ble.conn.listener.CRPTrainingChangeListener;
import com.caltenex.ble.conn.listener.CRPAlarmListener;
import com.caltenex.ble.conn.listener.CRPBleFirmwareUpgradeListener;
import com.caltenex.ble.conn.listener.CRPContactListener;
import com.caltenex.ble.conn.listener.CRPDeviceDisplayTimeListener;
import com.caltenex.ble.conn.listener.CRPDisplayWatchFaceListener;
import com.caltenex.ble.conn.type.CRPCategoryHistoryDay;
import com.caltenex.ble.conn.type.CRPHistoryDay;
import com.caltenex.ble.conn.type.CRPHistoryDynamicRateType;

public class CRPBleConnection {
    private CRPBleConnectionStateListener connectionStateListener;

    void reportConnectionState(int state) {
        if (connectionStateListener != null) {
            connectionStateListener.onConnectionStateChange(state);
        }
    }

    public void setConnectionStateListener(CRPBleConnectionStateListener listener) {
        connectionStateListener = listener;
    }

    // Listeners the watch would call

    public void setHeartRateChangeListener(CRPHeartRateChangeListener listener) {}
    public void setBloodOxygenChangeListener(CRPBloodOxygenChangeListener listener) {}
    public void setSleepChangeListener(CRPSleepChangeListener listener) {}
    public void setStepChangeListener(CRPStepChangeListener listener) {}
    public void setStepsCategoryListener(CRPStepsCategoryChangeListener listener) {}
    public void setTrainingListener(CRPTrainingChangeListener listener) {}
    public void setDeviceBatteryListener(CRPDeviceBatteryListener listener) {}
    public void setCameraOperationListener(CRPCameraOperationListener listener) {}
    public void setBatterySavingListener(CRPBatterySavingChangeListener listener) {}

    public void setAlarmListener(CRPAlarmListener listener) {}
    public void setContactListener(CRPContactListener listener) {}
    public void setDisplayTimeListener(CRPDeviceDisplayTimeListener listener) {}
    public void setDisplayWatchFaceListener(CRPDisplayWatchFaceListener listener) {}

    // Queries: the answer would come through the callback or the listeners set above

    public void queryFrimwareVersion(CRPDeviceFirmwareVersionCallback callback) {}
    public void queryFirmwareVersion(CRPDeviceFirmwareVersionCallback callback) {}
    public void checkFirmwareVersion(CRPDeviceNewFirmwareVersionCallback callback, String version, int type) {}
    public void queryBtAddress(CRPBtAddressCallback callback) {}
    public void queryHsDfuAddress(CRPDeviceDfuAddressCallback callback) {}
    public void checkSupportQuickContact(CRPContactConfigCallback callback) {}
    public void queryContactNumberSymbol(CRPContactNumberSymbolCallback callback) {}
    public void queryElectronicCardCount(CRPElectronicCardCountCallback callback) {}
    public void queryElectronicCard(int id, CRPElectronicCardCallback callback) {}
    public void queryDeviceBattery() {}
    public void queryDisplayTime(CRPDeviceDisplayTimeCallback callback) {}
    public void queryDeviceLanguage(CRPDeviceLanguageCallback callback) {}
    public void queryDeviceInfo(CRPDeviceInfoCallback callback) {}
    public void queryDoNotDistrubTime(CRPDevicePeriodTimeCallback callback) {}
    public void queryQuickViewTime(CRPDevicePeriodTimeCallback callback) {}
    public void queryQuickView(CRPDeviceQuickViewCallback callback) {}
    public void queryDrinkWaterReminderPeriod(CRPDeviceDrinkWaterPeriodCallback callback) {}
    public void querySedentaryReminder(CRPDeviceSedentaryReminderCallback callback) {}
    public void querySedentaryReminderPeriod(CRPDeviceSedentaryReminderPeriodCallback callback) {}
    public void queryTimeSystem(CRPDeviceTimeSystemCallback callback) {}
    public void queryTempUnit(CRPTempUnitCallback callback) {}
    public void queryTimingMeasureTempState(CRPTimingTempStateCallback callback) {}
    public void queryTimingMeasureHeartRate(CRPDeviceTimingMeasureHeartRateCallback callback) {}
    public void queryWatchFaceLayout(CRPDeviceWatchFaceLayoutCallback callback) {}
    public void queryHistorySleep(CRPHistoryDay day) {}
    public void queryHistoryTimingHeartRate(CRPHistoryDay day) {}
    public void queryStepsCategory(CRPCategoryHistoryDay day) {}
    public void queryLastDynamicRate(CRPHistoryDynamicRateType type) {}
    public void queryTodayHeartRate(int type) {}
    public void queryMovementHeartRate() {}
    public void queryHistoryTraining() {}
    public void queryTraining(int id) {}
    public void queryTimingBloodOxygen() {}
    public void queryTimingBloodOxygenMeasureState() {}
    public void queryContinueBloodOxygenState() {}

    // Commands

    public void syncTime() {}
    public void syncSleep() {}
    public void sendContact(CRPContactInfo contact) {}
    public void clearContact() {}
    public void sendMessage(CRPMessageInfo message) {}
    public void sendCurrentVolume(int volume) {}
    public void sendDeviceLanguage(byte language) {}
    public void sendDrinkWaterReminder(CRPDrinkWaterPeriodInfo info) {}
    public void sendQuickView(boolean enable) {}
    public void sendQuickViewTime(CRPPeriodTimeInfo info) {}
    public void sendWatchFaceId(int id) {}
    public void setMusicPlayerState(byte state) {}
    public void abortWatchFace() {}
    public void enableHsDfu() {}
    public void sendUserInfo(int weight, int height, int age, int gender) {}
    public void sendGoalSteps(int steps) {}
    public void startMeasureBloodOxygen() {}
    public void stopMeasureBloodOxygen() {}
    public void sendDoNotDistrubTime(CRPPeriodTimeInfo info) {}
    public void sendTimeSystem(byte type) {}
    public void sendTempUnit(byte unit) {}
    public void sendDisplayTime(int time) {}
    public void enterCameraView(boolean frontCamera) {}
    public void abortWatchFaceBackground() {}
    public void abortFirmwareUpgrade() {}

    /** Unbinding asks the watch to drop its bond; with no watch the request fails. */
    public void removeBond(CRPRemoveBondCallback callback) {
        callback.onFail();
    }

    public void startFirmwareUpgrade(boolean connected, CRPBleFirmwareUpgradeListener listener) {
        listener.onError(-1, "not connected");
    }
}
