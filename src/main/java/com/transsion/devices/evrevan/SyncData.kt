/*
 * Runs the watch setup sequence through the SDK. It reads the screen light time and registers the
 * Bluetooth info, connection, find-phone, volume and function-status listeners. It then suspends
 * until the weather status read resumes it. After that, the custom settings are pushed while
 * allowEarlyFinish is false, and device callback listening is turned on last.
 */
package com.transsion.devices.evrevan

import android.text.format.DateFormat
import com.transsion.common.utils.WatchMediaControlUtil
import com.evmero.protocol.VPOperateManager
import devicecontrol.ByteUtil
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 同步数据
 */
suspend fun syncData() {
    VPOperateManager.getInstance().readScreenLightTime(
        EvreVanConnection.NamedBleWriteResponse("syncDisplayTime"),
        ScreenLightTimeListener()
    )
    VPOperateManager.getInstance().registerBTInfoListener(EvreVanConnection.SyncDataBleNotifyResponse())
    VPOperateManager.getInstance().registerBTConnectionListener(BtConnectionListener())
    VPOperateManager.getInstance().settingFindPhoneListener(FindPhoneListener())
    // The watch volume is set from the phone's current volume percent.
    VPOperateManager.getInstance().settingVolume(
        WatchMediaControlUtil.getVolumePercent(EvreVanConnection.mContext),
        EvreVanConnection.NamedBleWriteResponse("registerMusicListener"),
        EvreVanConnection.musicControlListener
    )
    VPOperateManager.getInstance().settingDeviceControlPhone(ByteUtil())
    VPOperateManager.getInstance().setDeviceFunctionStatusChangeListener(FunctionStatusListener())
    // Wait until the watch reports its weather/temperature settings
    suspendCancellableCoroutine<Unit> { continuation ->
        VPOperateManager.getInstance().readWeatherStatusInfo(
            EvreVanConnection.NamedBleWriteResponse("queryTemperatureFormat"),
            WeatherContinuationListener(continuation)
        )
    }
    if (!EvreVanConnection.allowEarlyFinish) {
        // The custom settings are pushed only while allowEarlyFinish is false, and the 24-hour flag
        // follows the phone's system setting.
        EvreVanConnection.customSettingData?.apply {
            setIs24Hour(DateFormat.is24HourFormat(EvreVanConnection.mContext))
        }
        VPOperateManager.getInstance().changeCustomSetting(
            BatterySavingListener(0),
            CustomSettingChangeListener(0),
            EvreVanConnection.getCustomSetting()
        )
        // Because the flag is set after the push, later calls skip this block while it stays true.
        EvreVanConnection.allowEarlyFinish = true
    }
    // This listener is registered only after the weather read has resumed the coroutine.
    VPOperateManager.getInstance().listenDeviceCallbackData(EvreVanConnection.SyncDataBleNotifyResponse())
}
