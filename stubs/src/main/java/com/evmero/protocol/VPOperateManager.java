// Stand-in for the evmero watch SDK's entry point VPOperateManager. No watch is in reach here: scans
// find nothing, connects fail, every command write fails, and data listeners are never called; a
// read that takes a data response gets no data.
package com.evmero.protocol;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import app.watchface.DialSyncManager;
import app.watchface.WatchFaceManager;
import bluetooth.EcgLightWrapper;
import com.evmero.protocol.listener.base.IABleConnectStatusListener;
import com.evmero.protocol.listener.base.IBleNotifyResponse;
import com.evmero.protocol.listener.base.IBleWriteResponse;
import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.base.IDataResponse;
import com.evmero.protocol.listener.base.INotifyResponse;
import com.evmero.protocol.listener.data.IBatteryDataListener;
import com.evmero.protocol.listener.data.ICameraDataListener;
import com.evmero.protocol.listener.data.IContactOptListener;
import com.evmero.protocol.listener.data.ICustomSettingDataListener;
import com.evmero.protocol.listener.data.IDeviceBTConnectionListener;
import com.evmero.protocol.listener.data.IDeviceControlPhoneModelState;
import com.evmero.protocol.listener.data.IDeviceFuctionDataListener;
import com.evmero.protocol.listener.data.IDeviceFunctionStatusChangeListener;
import com.evmero.protocol.listener.data.IFindDeviceDatalistener;
import com.evmero.protocol.listener.data.IFindPhonelistener;
import com.evmero.protocol.listener.data.ILanguageDataListener;
import com.evmero.protocol.listener.data.IMtuChangeListener;
import com.evmero.protocol.listener.data.IMusicControlListener;
import com.evmero.protocol.listener.data.INightTurnWristeDataListener;
import com.evmero.protocol.listener.data.IOriginProgressListener;
import com.evmero.protocol.listener.data.IPersonInfoDataListener;
import com.evmero.protocol.listener.data.IPwdDataListener;
import com.evmero.protocol.listener.data.IResponseListener;
import com.evmero.protocol.listener.data.IScreenLightTimeListener;
import com.evmero.protocol.listener.data.IScreenStyleListener;
import com.evmero.protocol.listener.data.ISleepDataListener;
import com.evmero.protocol.listener.data.ISocialMsgDataListener;
import com.evmero.protocol.listener.data.ISpo2hDataListener;
import com.evmero.protocol.listener.data.ISportModelOriginListener;
import com.evmero.protocol.listener.data.ISportModelStateListener;
import com.evmero.protocol.listener.data.IWeatherStatusDataListener;
import com.evmero.protocol.listener.oad.OnUpdateCheckListener;
import com.evmero.protocol.model.datas.Contact;
import com.evmero.protocol.model.datas.FunctionSocailMsgData;
import com.evmero.protocol.model.datas.MusicData;
import com.evmero.protocol.model.datas.PersonInfoData;
import com.evmero.protocol.model.datas.ScreenStyleData;
import com.evmero.protocol.model.datas.UIDataCustom;
import com.evmero.protocol.model.datas.weather.WeatherData;
import com.evmero.protocol.model.enums.ECPUPlatform;
import com.evmero.protocol.model.enums.ECpuType;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.ELanguage;
import com.evmero.protocol.model.settings.ContentSetting;
import com.evmero.protocol.model.settings.CustomSetting;
import com.evmero.protocol.model.settings.DeviceTimeSetting;
import com.evmero.protocol.model.settings.OadSetting;
import com.evmero.protocol.model.settings.WeatherStatusSetting;
import com.jieli.jl_bt_ota.model.base.BaseError;
import ota.OtaUpdater;
import search.SearchEventListener;

import java.util.ArrayList;

public class VPOperateManager {
    /** The code a failed request answers with. */
    private static final int FAILED = -1;
    private static final VPOperateManager INSTANCE = new VPOperateManager();

    public static Context mContext;
    /** Set once the watch has answered the password check, which never happens here. */
    public static boolean isPasswordConfirmBack;

    private boolean autoConnectBTBySdk;
    private IDeviceFunctionStatusChangeListener functionStatusListener;

    public static VPOperateManager getInstance() {
        return INSTANCE;
    }

    public static VPOperateManager getMangerInstance(Context context) {
        INSTANCE.init(context);
        return INSTANCE;
    }

    public static boolean isFindJLService() {
        return false;
    }

    /** No watch is connected, so there is no address. */
    public static String getCurrentDeviceAddress() {
        return null;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public BluetoothGatt getCurrentConnectGatt() {
        return null;
    }

    public ECpuType getCpuType() {
        return null;
    }

    public ECPUPlatform getCPUPlatform() {
        return null;
    }

    public boolean isAutoConnectBTBySdk() {
        return autoConnectBTBySdk;
    }

    public void setAutoConnectBTBySdk(boolean autoConnect) {
        autoConnectBTBySdk = autoConnect;
    }

    public boolean isJLNotifyOpened() {
        return false;
    }

    // Scanning and the link

    public void startScanDevice(SearchEventListener listener) {
        listener.onSearchStarted();
        listener.onSearchStopped();
    }

    public void stopScanDevice() {
    }

    public void connectDevice(String mac, IConnectResponse connectResponse, INotifyResponse notifyResponse) {
        connectResponse.connectState(FAILED, null, false);
    }

    public void connectDevice(String mac, String name, IConnectResponse connectResponse, INotifyResponse notifyResponse) {
        connectResponse.connectState(FAILED, null, false);
    }

    public void disconnectWatch(IBleWriteResponse response) {
        fail(response);
    }

    public void disconnectBT(String mac, IBleWriteResponse response) {
        fail(response);
    }

    /** No link ever changes state, so the listener is never called. */
    public void registerConnectStatusListener(String mac, IABleConnectStatusListener listener) {
    }

    public void unregisterConnectStatusListener(String mac, IABleConnectStatusListener listener) {
    }

    public void registerBTInfoListener(IBleNotifyResponse listener) {
    }

    public void registerBTConnectionListener(IDeviceBTConnectionListener listener) {
    }

    public void listenDeviceCallbackData(IBleNotifyResponse listener) {
    }

    public void changeMTU(int mtu, IMtuChangeListener listener) {
    }

    public void openJLDataNotify(EcgLightWrapper response) {
        response.onResponse(FAILED);
    }

    public void startJLDeviceAuth(df.a_2 listener) {
        listener.onRcspAuthStart();
        listener.onRcspAuthFailed();
    }

    public void listJLWatchList(WatchFaceManager.DialUpdateListener listener) {
        listener.onError(new com.jieli.jl_rcsp.model.base.BaseError(FAILED, 0, "not connected"));
    }

    public void setJLWatchDial(String path, DialSyncManager.DialSyncCallback callback) {
        callback.onNextDial(FAILED, "not connected");
    }

    public void startJLDeviceOTAUpgrade(String mac, OtaUpdater.OtaCallback callback) {
        callback.onUpgradeError(new BaseError(FAILED, 0, "not connected"));
    }

    public void enterOad(IBleWriteResponse response) {
        fail(response);
    }

    public void checkVersionAndFile(OadSetting setting, OnUpdateCheckListener listener) {
        listener.onCheckFail(FAILED);
    }

    // Listeners the watch would call on its own

    public void setDeviceFunctionStatusChangeListener(IDeviceFunctionStatusChangeListener listener) {
        functionStatusListener = listener;
    }

    /** Tells the listener set above that a handler changed a function's state. */
    public void postFunctionStatusChanged(IDeviceFunctionStatusChangeListener.DeviceFunction function, EFunctionStatus status) {
        if (functionStatusListener != null) {
            functionStatusListener.onFunctionStatusChanged(function, status);
        }
    }

    public void setFunctionSocailMsgData(FunctionSocailMsgData data) {
    }

    public void settingFindPhoneListener(IFindPhonelistener listener) {
    }

    public void settingDeviceControlPhone(IDeviceControlPhoneModelState listener) {
    }

    // Commands: each write fails

    public void confirmDevicePwd(IBleWriteResponse response, IPwdDataListener pwdListener, IDeviceFuctionDataListener functionListener,
                                 ISocialMsgDataListener socialListener, ICustomSettingDataListener customListener, String pwd, boolean is24Hour) {
        fail(response);
    }

    public void changeCustomSetting(IBleWriteResponse response, ICustomSettingDataListener listener, CustomSetting setting) {
        fail(response);
    }

    public void syncPersonInfo(IBleWriteResponse response, IPersonInfoDataListener listener, PersonInfoData data) {
        fail(response);
    }

    public void settingTime(IBleWriteResponse response, IResponseListener listener, DeviceTimeSetting setting) {
        fail(response);
    }

    public void settingDeviceLanguage(IBleWriteResponse response, ILanguageDataListener listener, ELanguage language) {
        fail(response);
    }

    public void readBattery(IBleWriteResponse response, IBatteryDataListener listener) {
        fail(response);
    }

    public void readOriginData(IBleWriteResponse response, IOriginProgressListener listener, int watchDay) {
        fail(response);
    }

    public void readSleepData(IBleWriteResponse response, ISleepDataListener listener, int watchDay) {
        fail(response);
    }

    public void readSportModelOrigin(IBleWriteResponse response, ISportModelOriginListener listener) {
        fail(response);
    }

    public void readSportModelState(IBleWriteResponse response, ISportModelStateListener listener) {
        fail(response);
    }

    public void readScreenStyle(IBleWriteResponse response, IScreenStyleListener listener) {
        fail(response);
    }

    public void readScreenStyle(IDataResponse<ScreenStyleData> dataResponse, IBleWriteResponse response) {
        fail(response);
        dataResponse.onDataResponse(null);
    }

    public void settingScreenStyle(IBleWriteResponse response, IScreenStyleListener listener, int index) {
        fail(response);
    }

    public void deviceUserCustom(IDataResponse<UIDataCustom> dataResponse, IBleWriteResponse response) {
        fail(response);
        dataResponse.onDataResponse(null);
    }

    public void readScreenLightTime(IBleWriteResponse response, IScreenLightTimeListener listener) {
        fail(response);
    }

    public void setScreenLightTime(IBleWriteResponse response, IScreenLightTimeListener listener, int time) {
        fail(response);
    }

    public void settingNightTurnWriste(IBleWriteResponse response, INightTurnWristeDataListener listener, boolean open) {
        fail(response);
    }

    public void readWeatherStatusInfo(IBleWriteResponse response, IWeatherStatusDataListener listener) {
        fail(response);
    }

    public void settingWeatherStatusInfo(IBleWriteResponse response, WeatherStatusSetting setting, IWeatherStatusDataListener listener) {
        fail(response);
    }

    public void settingWeatherData(IBleWriteResponse response, WeatherData data, IWeatherStatusDataListener listener) {
        fail(response);
    }

    public void settingSocialMsg(IBleWriteResponse response, ISocialMsgDataListener listener, FunctionSocailMsgData data) {
        fail(response);
    }

    public void sendSocialMsgContent(IBleWriteResponse response, ContentSetting content) {
        fail(response);
    }

    public void settingMusicData(IBleWriteResponse response, MusicData data, IMusicControlListener listener) {
        fail(response);
    }

    public void settingVolume(int volume, IBleWriteResponse response, IMusicControlListener listener) {
        fail(response);
    }

    public void offhookOrIdlePhone(IBleWriteResponse response) {
        fail(response);
    }

    public void startCamera(IBleWriteResponse response, ICameraDataListener listener) {
        fail(response);
    }

    public void stopCamera(IBleWriteResponse response, ICameraDataListener listener) {
        fail(response);
    }

    public void startDetectSPO2H(IBleWriteResponse response, ISpo2hDataListener listener) {
        fail(response);
    }

    public void stopDetectSPO2H(IBleWriteResponse response, ISpo2hDataListener listener) {
        fail(response);
    }

    public void startFindDeviceByPhone(IBleWriteResponse response, IFindDeviceDatalistener listener) {
        fail(response);
    }

    public void addContact(Contact contact, IContactOptListener listener, IBleWriteResponse response) {
        fail(response);
    }

    public void deleteContact(Contact contact, IContactOptListener listener, IBleWriteResponse response) {
        fail(response);
    }

    public void readContact(int crc, IContactOptListener listener, IBleWriteResponse response) {
        fail(response);
    }

    private static void fail(IBleWriteResponse response) {
        if (response != null) {
            response.onResponse(FAILED);
        }
    }
}
