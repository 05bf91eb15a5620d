/*
 * Adapts the app's generic watch interface onto VPOperateManager SDK calls, using the
 * EvreVanConnection object as shared state: settings such as customSettingData,
 * nightTurnWristData, oadSetting and batteryData live there, are changed in place, and are then
 * pushed to the watch with a NamedBleWriteResponse and a result listener. resolveConnectState must
 * run before anything else, because it records the MAC, initialises the SDK once, connects, and
 * registers the receivers. When the connect notification arrives, it reports STATE_CONNECTED and
 * starts asyncData. disconnect and unbind tear the connection down again. Most setters return at
 * once and leave the results to the listener classes; the suspend queries wait for
 * EvreVanConnection helpers or resumed continuations.
 */
package com.transsion.devices.evrevan

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.FileProvider
import bleconnect.ConnectResponse
import blenotify.NotifyResponse
import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.device.BaseDevice
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.VolumeMonitor
import com.transsion.common.utils.WatchMediaControlUtil
import com.transsion.common.utils.getStringByName
import com.transsion.hubsdk.api.bluetooth.TranBluetoothDeviceManager
import com.transsion.spi.device.IDeviceCameraListener
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import com.transsion.spi.devicemanager.bean.DeviceCallEntity
import com.transsion.spi.devicemanager.bean.DeviceContactEntity
import com.transsion.spi.devicemanager.bean.DeviceMessageEntity
import com.transsion.spi.devicemanager.bean.DeviceNoDisturbEntity
import com.transsion.spi.devicemanager.device.AsyncDataState
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.IHealthDevice
import com.transsion.spi.devicemanager.device.OperateFeature
import com.transsion.spi.devicemanager.device.watch.WatchDialBackgroundBean
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity
import com.transsion.spi.devicemanager.device.watch.WatchDialLayoutBean
import com.transsion.spi.devicemanager.device.watch.WatchDrinkWaterBean
import com.transsion.spi.devicemanager.device.watch.WatchFutureWeatherBean
import com.transsion.spi.devicemanager.device.watch.WatchTodayWeatherBean
import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.listener.base.IABleConnectStatusListener
import com.evmero.protocol.model.datas.PersonInfoData
import com.evmero.protocol.model.datas.UICustomSetData
import com.evmero.protocol.model.enums.EFunctionStatus
import com.evmero.protocol.model.enums.ELanguage
import com.evmero.protocol.model.enums.ESex
import com.evmero.protocol.model.enums.ESocailMsg
import com.evmero.protocol.model.enums.ETimeMode
import com.evmero.protocol.model.enums.EWatchUIElementPosition
import com.evmero.protocol.model.enums.EWatchUIType
import com.evmero.protocol.model.enums.EWeatherType
import com.evmero.protocol.model.settings.ContentPhoneSetting
import com.evmero.protocol.model.settings.ContentSmsSetting
import com.evmero.protocol.model.settings.ContentSocailSetting
import com.evmero.protocol.model.settings.DeviceTimeSetting
import com.evmero.protocol.model.settings.OadSetting
import com.evmero.protocol.model.settings.WeatherStatusSetting
import com.evmero.protocol.shareprence.VpSpGetUtil
import com.evmero.protocol.util.UiUpdateUtil
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.ServiceLoader
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.logging.LogFileManager
import logging.ErrorLogger
import app.device7.DeviceEventListener

abstract class VpWatchDevice : BaseDevice() {

    /**
     * Overwritten on every resolveConnectState. Battery entities and the disconnect report from
     * the status listener use this value, not the MAC passed to them.
     */
    var lastConnectMac = ""

    /**
     * Created by the first sendUserInfo and then changed in place. It stays null until then, so
     * sendStepGoal does nothing before a user profile has been sent.
     */
    private var personInfo: PersonInfoData? = null
    @JvmField
    var connectStatusListener: IABleConnectStatusListener? = null
    /**
     * At most one is registered at a time. registerStateReceiver unregisters the previous one, and
     * disconnect unregisters it and sets this to null.
     */
    private var statusReceiver: ConnectStateReceiver? = null
    /**
     * Holds the receiver from the latest registerVolumeReceiver, so the next call can unregister
     * it before registering a new one.
     */
    private var volumeReceiver: BroadcastReceiver? = null

    /**
     * Resolved once, when the object is constructed. Kotlin's first() throws
     * NoSuchElementException if ServiceLoader finds no provider, so the device cannot be created
     * without one.
     */
    private val deviceManager3 = ServiceLoader.load(IDeviceManagerSpi::class.java, javaClass.classLoader).first()
    /**
     * Runs on the Default dispatcher. It carries the battery, person-info, layout, and
     * blood-oxygen work, and asyncData is launched here after the connect notification.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Keys must match the incoming string exactly. For example, "zh-TW" has its own entry, but
     * "pt-BR" or "en-US" matches nothing, and syncLanguage then sends ELanguage.UNKONW.
     */
    private val languageMap = linkedMapOf<String, ELanguage>(
        "en" to ELanguage.ENGLISH,
        "zh" to ELanguage.CHINA,
        "ja" to ELanguage.JAPAN,
        "ko" to ELanguage.KOREA,
        "de" to ELanguage.DEUTSCH,
        "fr" to ELanguage.FRENCH,
        "es" to ELanguage.SPANISH,
        "ar" to ELanguage.ARABIC,
        "ru" to ELanguage.RUSSIA,
        "zh-TW" to ELanguage.CHINA_TRADITIONAL,
        "uk" to ELanguage.UKRAINE,
        "it" to ELanguage.ITALIA,
        "pt" to ELanguage.PORTUGUESA,
        "nl" to ELanguage.DUTCH,
        "pl" to ELanguage.POLISH,
        "sv" to ELanguage.SWEDISH,
        "fi" to ELanguage.FINNISH,
        "da" to ELanguage.DANISH,
        "hu" to ELanguage.HUNGARY,
        "cs" to ELanguage.CZECH,
        "ro" to ELanguage.ROMANIAN,
        "sk" to ELanguage.SLOVAK,
        "in" to ELanguage.INDONESIAN,
        "th" to ELanguage.THAI,
        "tr" to ELanguage.TURKISH,
        "vi" to ELanguage.VIETNAM,
        "hi" to ELanguage.HINDI,
        "lt" to ELanguage.LITHUANIAN,
        "hr" to ELanguage.CROATIAN,
        "el" to ELanguage.GREEK,
        "fa" to ELanguage.PERSIAN,
        "my" to ELanguage.MALAY,
        "iw" to ELanguage.HEBREW,
    )

    /**
     * No set-up is needed here; connection and SDK initialisation happen in resolveConnectState.
     */
    override fun init() = Unit

    override fun getOperateList(): ArrayList<Int> {
        val operates = OperateFeature.INSTANCE.vpTotalOperate
        return operates
    }

    override fun getImageRes(): Int {
        return R.drawable.bg_item_view_drawable
    }

    override fun abortSendWatchDial() {

    }

    override fun abortFirmwareUpdateProgressState() {

    }

    /**
     * Only format 1 selects 24-hour time; every other value selects 12-hour. The flag is written
     * into the shared customSettingData, and then the whole custom setting is sent again. If
     * customSettingData is null, the flag is not stored, but getCustomSetting() is still sent.
     */
    override fun sendTimeFormat(format: Int) {
        EvreVanConnection.customSettingData?.setIs24Hour(format == 1)
        val callback = CustomSettingChangeListener(0)
        VPOperateManager.getInstance().changeCustomSetting(
            BatterySavingListener(0),
            callback, EvreVanConnection.getCustomSetting()
        )
    }

    /**
     * The reverse of sendTimeFormat: 1 for 24-hour, and 0 for 12-hour or when no custom setting
     * has been read yet.
     */
    override fun queryTimeFormat(): Int? {
        val is24h = EvreVanConnection.customSettingData?.is24Hour ?: false
        return if (is24h) 1 else 0
    }

    /**
     * Only genderValue 2 maps to WOMEN; any other value maps to MAN. Weight is truncated, not
     * rounded: 65.9 becomes 65. Later calls update the same object, so a step goal set through
     * sendStepGoal is kept.
     */
    override fun sendUserInfo(weight: Float, height: Int, genderValue: Int, age: Int) {
        LogUtil.debug("VpWatchDevice#syncPersonInfo weight: $weight, height: $height, gender: $genderValue, age: $age")
        val data = if (personInfo == null) {
            PersonInfoData(if (genderValue == 2) ESex.WOMEN else ESex.MAN, height, weight.toInt(), age, 4000).apply {
                personInfo = this
            }
        } else {
            personInfo!!.apply {
                this.age = age
                this.weight = weight.toInt()
                this.height = height
                this.eSex = if (genderValue == 2) ESex.WOMEN else ESex.MAN
            }
        }
        EvreVanConnection.syncPersonInfo("sendUserInfo", data, scope)
    }

    /**
     * Looks up the exact language string in languageMap and falls back to UNKONW, so an unmapped
     * locale is still sent.
     */
    override fun syncLanguage(lan: String) {
        LogUtil.debug("VpWatchDevice#syncLanguage, lan: $lan")
        val language = languageMap[lan] ?: ELanguage.UNKONW
        val callback = LanguageDataListener()
        VPOperateManager.getInstance().settingDeviceLanguage(EvreVanConnection.NamedBleWriteResponse("syncLanguage"), callback, language)
    }

    /**
     * Calendar months start at zero, so one is added; January is sent as 1. The clock mode follows
     * the stored 24-hour flag, and an unread setting gives 12-hour mode.
     */
    override fun syncTime() {
        val calendar = Calendar.getInstance()
        val timeMode = if (EvreVanConnection.customSettingData?.is24Hour == true) ETimeMode.MODE_24 else ETimeMode.MODE_12
        val setting = DeviceTimeSetting(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            calendar.get(Calendar.SECOND),
            timeMode
        )
        VPOperateManager.getInstance().settingTime(EvreVanConnection.NamedBleWriteResponse("syncTime"), TimeSettingResponseListener(), setting)
    }

    /**
     * Only stores the bean on EvreVanConnection; nothing is written to the watch here.
     */
    override fun sendTodayWeather(todayWeatherBean: WatchTodayWeatherBean) {
        EvreVanConnection.todayWeather = todayWeatherBean
    }

    override fun sendFutureWeather(futureWeatherBeans: List<WatchFutureWeatherBean>) {
        // Weather is only sent when the watch reports support for it
        val deviceSupport = EvreVanConnection.deviceSupportData
        if (deviceSupport?.weatherFunction == EFunctionStatus.SUPPORT) {
            // Runs on a new scope on the main dispatcher. With Main.immediate, the send starts at
            // once if the caller is already on the main thread.
            CoroutineScope(Dispatchers.Main.immediate).launch {
                com.transsion.devices.evrevan.sendFutureWeather(futureWeatherBeans)
            }
        }
    }

    /**
     * Queries run in a fixed order: the clock is set first, then queryBattery suspends until the
     * battery helper returns, and only then are sport data, five-minute data, and sleep data
     * requested.
     */
    override suspend fun scheduledQueryWatchData(coroutineScope: CoroutineScope) {
        LogUtil.debug("VpWatchDevice#scheduledQueryWatchData")
        syncTime()
        queryBattery()
        EvreVanConnection.syncSportData()
        EvreVanConnection.get5MinuteOriginalData()
        VPOperateManager.getInstance().readSleepData(
            EvreVanConnection.NamedBleWriteResponse("readSleepData"),
            SleepDataListener(),
            3
        )
    }

    /**
     * The lambda receives the battery result, stamps it with lastConnectMac, and forwards it
     * through the service-loaded manager. The third field is true only when powerModel equals 1.
     */
    private suspend fun queryBattery() {
        EvreVanConnection.queryBattery(scope) {
            val batteryEntity = DeviceBatteryEntity(lastConnectMac, it.batteryPercent, it.powerModel == 1)
            LogUtil.debug("VpWatchDevice#queryBattery, batteryEntity: $batteryEntity")
            deviceManager3.sendBattery(batteryEntity)
        }
    }

    /**
     * A radius of 0 is reported for every watch of this type.
     */
    override fun getDialRadius(): Float {
        return 0f
    }

    override suspend fun sendWatchDialBackgroundInfo(watchDialBackgroundBean: WatchDialBackgroundBean) {
        if (watchDialBackgroundBean.bitmap == null) return
    }


    /**
     * Reads the screen style first for every operation type, including the bin and cancel cases,
     * and then dispatches on pair.first. A null read leaves the GET result at its default of
     * "dial_type_in_watch" with index 0. For SET, a null read makes the watch receive index 0
     * whatever was asked. Unknown types return an empty string.
     */
    private suspend fun getWatchDialOperateResult(isCircleWatch: Boolean, pair: Pair<Any, Any>): Any {
        LogUtil.debug("VpWatchDevice, getWatchDialOperateResult() isCircleWatch: $isCircleWatch")
        val screenStyleData = EvreVanConnection.readScreenStyle(scope)
        return when (pair.first) {
            OperateFeature.OperateType.OPERATE_GET_DIAL_TYPE_INDEX -> {
                val watchDialEntity = WatchDialEntity("dial_type_in_watch", 0)
                if (screenStyleData != null) {
                    watchDialEntity.dialIndex = screenStyleData.screenIndex
                    val screenIndex = screenStyleData.screenIndex
                    // Index 0 to 4 counts as a built-in dial, 5 as custom, 6 as bin, and anything
                    // else as other. For example, index 3 gives "dial_type_in_watch" with
                    // dialIndex 3, and index 9 gives "dial_type_other".
                    watchDialEntity.dialType = when {
                        screenIndex in 0 until 5 -> "dial_type_in_watch"
                        screenIndex == 5 -> "dial_type_custom"
                        screenIndex == 6 -> "dial_type_bin"
                        else -> "dial_type_other"
                    }
                }
                watchDialEntity
            }

            OperateFeature.OperateType.OPERATE_SET_DIAL_TYPE_INDEX -> {
                if (screenStyleData != null) {
                    // The cast throws ClassCastException if the caller passes anything other than
                    // a WatchDialEntity as the second value.
                    screenStyleData.screenIndex = (pair.second as WatchDialEntity).dialIndex
                }
                VPOperateManager.getInstance().settingScreenStyle(
                    EvreVanConnection.NamedBleWriteResponse("settingScreenStyle"),
                    ScreenStyleListener(),
                    screenStyleData?.screenIndex ?: 0
                )
                Unit
            }

            OperateFeature.OperateType.OPERATE_SET_DIAL_BIN -> {
                // The path must be a String; any other value throws at this cast before anything
                // is sent.
                val binPath = pair.second as String
                LogUtil.info("EvreVanConnection#setDialBin:$binPath")
                val action: () -> Unit = {
                    DialBinAction(binPath)()
                }
                // Until the JL flag is set, the send action is handed to WatchDialInfoListener
                // instead of being run here.
                val isJlAuthorized = EvreVanConnection.isBusy
                if (!isJlAuthorized.get()) {
                    LogUtil.info("EvreVanConnection#setDialBin, isJlAuthorized: ${isJlAuthorized.get()}")
                    VPOperateManager.getInstance().listJLWatchList(WatchDialInfoListener(action))
                } else {
                    action()
                }
                Unit
            }

            OperateFeature.OperateType.OPERATE_CANCEL_DIAL_BIN -> Unit

            else -> ""
        }
    }


    /**
     * Read, change, write: the current layout is read from the watch, and time position and colour
     * are replaced. A new UICustomSetData is then built from the read values and sent. If the read
     * returns null, every step is skipped and nothing is sent.
     */
    override suspend fun sendWatchDialLayout(watchDialLayoutBean: WatchDialLayoutBean) {
        LogUtil.debug("VpWatchDevice#sendWatchDialLayout watchDialLayoutBean: $watchDialLayoutBean")
        val initCustomUIDataData = EvreVanConnection.queryWatchDialLayout(scope)

        initCustomUIDataData?.apply {
            // The position is reset to top first, so every value other than WATCH_FACE_TIME_BOTTOM
            // ends up as CENTER_TOP.
            timePosition = EWatchUIElementPosition.CENTER_TOP
        }

        if (watchDialLayoutBean.timePosition == WatchDialLayoutBean.WatchDialTimePosition.WATCH_FACE_TIME_BOTTOM) {
            initCustomUIDataData?.apply {
                timePosition = EWatchUIElementPosition.CENTER_BOTTOM
            }
        }

        initCustomUIDataData?.apply {
            color888 = watchDialLayoutBean.textColor
        }


        val customUIData = initCustomUIDataData?.run {
            UICustomSetData(isDefalutUI, timePosition, upTimeType, downTimeType, color888)
        }
        customUIData?.apply {
            LogUtil.info("EvreVanConnection#sendWatchDialLayout")
            UiUpdateUtil.getInstance().setCustomWacthUi(this, DeviceEventListener())
        }
    }



    /**
     * Works only after sendUserInfo has created personInfo. The goal is stored on that object, so
     * later profile syncs keep it.
     */
    override fun sendStepGoal(value: Int) {
        personInfo?.apply {
            stepAim = value
            EvreVanConnection.syncPersonInfo("sendStepGoal", this, scope)
        }
    }

    override fun trace(event: String?) {
        LogUtil.info("VpWatchDevice#closeGatt, reason: connect()")
        EvreVanConnection.closeGatt("connect()")
    }

    override fun log(str: String) {
        LogUtil.info("VpWatchDevice, $str")
    }

    /**
     * Order matters here. The MAC is recorded first, the status listener is created if missing,
     * and deviceMac is set before connectDevice reads it. The SDK is initialised, the listener
     * registered, and the connection started. The receivers are registered last, and the base
     * class decides the returned state.
     */
    override fun resolveConnectState(mac: String, reason: String): ConnectState {
        lastConnectMac = mac
        if (connectStatusListener == null) {
            connectStatusListener = object : IABleConnectStatusListener() {
                override fun onConnectStatusChanged(mac: String, status: Int) {
                    LogUtil.debug("onConnectStatusChanged, mac: $mac, status: $status")
                    // Status 32 is treated as disconnection. The state is reported with
                    // lastConnectMac, the latest connected address, but the listener is unregistered
                    // with the address the callback received.
                    if (status == 32) {
                        onConnectChange(lastConnectMac, ConnectState.STATE_DISCONNECTED)
                        EvreVanConnection.closeGatt("EvreVanConnection#onDisconnect")
                        EvreVanConnection.scanJob?.cancel()
                        VPOperateManager.getInstance().unregisterConnectStatusListener(mac, this)
                    }

                }
            }
        }
        // Non-null here, because the block above fills it whenever it was null.
        val listener = connectStatusListener!!
        // Handed to NotifyResponse. When it runs, it reports STATE_CONNECTED for lastConnectMac
        // and starts asyncData on scope, without waiting for it.
        val action: () -> Unit = {
            LogUtil.debug("VpWatchDevice#realConnect#action")
            onConnectChange(lastConnectMac, ConnectState.STATE_CONNECTED)
            scope.launch {
                asyncData()
            }
        }
        LogUtil.debug("EvreVanConnection#connect, mac: $mac, thread: ${Thread.currentThread()}")
        EvreVanConnection.deviceMac = mac
        // isInitialized is shared, so compareAndSet lets only the first connect in the process
        // call init, even across device instances.
        if (EvreVanConnection.isInitialized.compareAndSet(false, true)) {
            VPOperateManager.getInstance().init(EvreVanConnection.mContext)
        }
        VPOperateManager.getInstance().setAutoConnectBTBySdk(true)
        VPOperateManager.getInstance().registerConnectStatusListener(mac, listener)
        VPOperateManager.getInstance().connectDevice(
            EvreVanConnection.deviceMac,
            ConnectResponse(8),
            NotifyResponse(action, 7)
        )
        registerVolumeReceiver()
        registerStateReceiver()

        return super.resolveConnectState(mac, reason)
    }

    /**
     * Unregistering the old receiver first means repeated connects leave only one registered.
     * RECEIVER_NOT_EXPORTED keeps it to broadcasts from this app.
     */
    private fun registerStateReceiver() {
        statusReceiver?.let { EvreVanConnection.mContext.unregisterReceiver(it) }
        statusReceiver = ConnectStateReceiver(this)
        val filter = IntentFilter()
        filter.addAction("action.connect_status_changed")
        EvreVanConnection.mContext.registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Each call builds a new VolumeMonitor with a ToastListenerHolder. It unregisters the receiver
     * from the previous call and then registers the new one for volume-change broadcasts as
     * exported.
     */
    private fun registerVolumeReceiver() {
        val application = EvreVanConnection.mContext
        val volumeMonitor = VolumeMonitor(application)
        volumeMonitor.listener = ToastListenerHolder()
        volumeMonitor.volumeReceiver = volumeMonitor.VolumeChangeReceiver()
        val filter = IntentFilter()
        filter.addAction("android.media.VOLUME_CHANGED_ACTION")
        volumeReceiver?.let { application.unregisterReceiver(it) }
        volumeReceiver = null
        volumeMonitor.volumeReceiver?.let {
            application.registerReceiver(it, filter, Context.RECEIVER_EXPORTED)
            volumeReceiver = it
        }
    }

    /**
     * Reports STATE_DISCONNECTED for the MAC given by the caller. The state receiver is removed
     * only if one is registered, so calling this twice does not unregister twice.
     */
    override fun disconnect(mac: String, reason: String) {
        LogUtil.info("VpWatchDevice#disconnect(), reason: $reason")
        EvreVanConnection.disconnect()
        statusReceiver?.let {
            LogUtil.info("VpWatchDevice#disconnect(), unregisterReceiver")
            EvreVanConnection.mContext.unregisterReceiver(it)
            statusReceiver = null
        }

        onConnectChange(mac, ConnectState.STATE_DISCONNECTED)
    }

    /**
     * Does nothing when the base class has no current macAddress.
     */
    override fun disconnectCurDevice(reason: String) {
        macAddress?.let {
            disconnect(it, "disconnectCurDevice:$reason")
        }
    }

    /**
     * 解绑设备
     *
     */
    override fun unbind(mac: String) {
        // The base class runs first. The connection is then closed, and STATE_UNTYING is reported
        // for the given MAC.
        super.unbind(mac)
        EvreVanConnection.disconnect()
        onConnectChange(mac, ConnectState.STATE_UNTYING)
    }

    /**
     * Removes the system bond for EvreVanConnection.deviceMac, not for a MAC passed in. An empty
     * address skips the removal. Any exception, such as a malformed address or a missing adapter,
     * is only logged.
     */
    override fun onUntying() {
        val classicMac = EvreVanConnection.deviceMac
        LogUtil.debug("EvreVanConnection, removeBond() mClassicMac: $classicMac")
        if (!TextUtils.isEmpty(classicMac)) {
            try {
                val remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(classicMac)
                TranBluetoothDeviceManager().removeBond(remoteDevice)
            } catch (e: Exception) {
                LogUtil.error("call#removeBond An exception occurred while removing bond:$e")
            }
        }
    }

    /**
     * Handles action types 2, 4, 8, 64, and 128 and ignores every other type. SUCCESS is returned
     * in every case, even when the payload has the wrong type and nothing is sent.
     */
    override fun onOperate(actType: Int, data: Pair<Any, Any>): OperateFeature.OperateResult {

        when (actType) {

            2 -> {
                if (data.second is Boolean) {
                    val on = data.second as Boolean
                    LogUtil.debug("setting screen light:$on")
                    EvreVanConnection.nightTurnWristData?.setNightTureWirsteStatusOpen(on)
                    VPOperateManager.getInstance().settingNightTurnWriste(EvreVanConnection.NamedBleWriteResponse("sendQuickView"), NightTurnWristListener(), on)
                }
            }

            64 -> {
                // The social message switch is synced on every call entity, whatever its action.
                // Action 1 sends caller details, 2 asks the watch to hang up or idle the phone,
                // and other actions only sync the switch.
                if (data.second is DeviceCallEntity) {
                    LogUtil.debug("VpWatchDevice, action: ${(data.second as DeviceCallEntity).action}, content: ${(data.second as DeviceCallEntity).content}")
                    EvreVanConnection.syncSocialMsgSwitch((data.second as DeviceCallEntity).isOppen)
                    when ((data.second as DeviceCallEntity).action) {
                        1 -> {
                            var name: String
                            var number: String
                            (data.second as DeviceCallEntity).content.run {
                                // Splits on a single space: "Alice 12345" gives the name "Alice"
                                // and the number "12345". "12345" with no space gives an empty
                                // name and the whole string as the number.
                                if (!isEmpty() && split(" ").size > 1) {
                                    val split = split(" ")
                                    name = split[0]
                                    number = split[1]
                                } else {
                                    number = this
                                    name = ""
                                }
                            }
                            val contentPhoneSetting = ContentPhoneSetting(ESocailMsg.PHONE, name, number)
                            VPOperateManager.getInstance()
                                .sendSocialMsgContent(EvreVanConnection.NamedBleWriteResponse("sendSocialMsgContent"),
                                    contentPhoneSetting
                                )
                        }

                        2 -> {
                            VPOperateManager.getInstance()
                                .offhookOrIdlePhone(EvreVanConnection.NamedBleWriteResponse("offhookOrIdlePhone"))
                        }

                    }
                }
            }

            128 -> {
                if (data.second is DeviceMessageEntity) {
                    LogUtil.debug("VpWatchDevice, app reminder")
                    val deviceMessageEntity = data.second as DeviceMessageEntity

                    // Types 2 and 5 both map to WECHAT. Any type outside 1 to 11 is sent as OTHER.
                    val socialType = when (deviceMessageEntity.type) {
                        1 -> ESocailMsg.SMS
                        2, 5 -> ESocailMsg.WECHAT
                        3 -> ESocailMsg.QQ
                        4 -> ESocailMsg.WHATS
                        6 -> ESocailMsg.INSTAGRAM
                        7 -> ESocailMsg.SKYPE
                        8 -> ESocailMsg.KAKAO_TALK
                        9 -> ESocailMsg.LINE
                        10 -> ESocailMsg.FACEBOOK
                        11 -> ESocailMsg.TWITTER
                        else -> ESocailMsg.OTHER
                    }
                    // The content is expected as "title:body": "Bob:hello" sends "Bob" as the
                    // title and "hello" as the body. SMS uses the SMS setting, and other types use
                    // the social setting with the mapped type.
                    val contents = deviceMessageEntity.content.split(":")
                    val msgContent = if (socialType == ESocailMsg.SMS) ContentSmsSetting(contents[0], null, contents[1])
                    else ContentSocailSetting(socialType, contents[0], contents[1])
                    LogUtil.info("EvreVanConnection#sendMessage, msgContent: $msgContent")
                    VPOperateManager.getInstance().sendSocialMsgContent(
                        EvreVanConnection.NamedBleWriteResponse("sendMessage"),
                        msgContent
                    )

                }
            }

            4 -> {
                if (data.second is Boolean) {
                    val enable = data.second as Boolean
                    LogUtil.debug("setting heart rate:$enable")
                    // The toast is shown only when detection is turned on. In both cases the flag
                    // is written into customSettingData and the full custom setting is sent.
                    if (enable) {
                        ToastUtil.showForce(EvreVanConnection.mContext, EvreVanConnection.mContext.getStringByName("health_device_heart_24hour_checktip"))
                    }
                    EvreVanConnection.customSettingData?.isOpenAutoHeartDetect = enable
                    VPOperateManager.getInstance().changeCustomSetting(
                        EvreVanConnection.NamedBleWriteResponse("measureHeateRateEnable"),
                        CustomSettingChangeListener(1),
                        EvreVanConnection.getCustomSetting()
                    )
                }
            }

            8 -> {
                // Support is read from the SDK's stored preferences. An unsupported watch gets
                // only a warning log, and the action still reports SUCCESS.
                if (!VpSpGetUtil.getVpSpVariInstance(EvreVanConnection.mContext).isSupportFindDeviceByPhone) {
                    LogUtil.warn("EvreVanConnection, this device is not support function")
                } else {
                    VPOperateManager.getInstance().startFindDeviceByPhone(EvreVanConnection.NamedBleWriteResponse("findDevice"), FindDeviceListener())
                }
            }
        }
        return OperateFeature.OperateResult.SUCCESS
    }

    /**
     * Sends the current media volume percentage together with the play state.
     */
    override fun musicPlayState(isPlay: Boolean) {
        val volume = WatchMediaControlUtil.getVolumePercent(EvreVanConnection.mContext)
        EvreVanConnection.syncMusicData(volume, isPlay)
    }

    override fun isSupportSwitchDial(): Boolean {
        return false
    }

    // The interface's defaults, for the Java watch classes below this one
    override fun isDisplayBrightLightSubTitle(): Boolean = IHealthDevice.DefaultImpls.isDisplayBrightLightSubTitle(this)

    override fun isNewNotifyAppList(): Boolean = IHealthDevice.DefaultImpls.isNewNotifyAppList(this)

    override fun isCanSetBrightScreenPeriod(): Boolean = IHealthDevice.DefaultImpls.isCanSetBrightScreenPeriod(this)

    override fun isSupportQuerySaleStatisticInfo(): Boolean = IHealthDevice.DefaultImpls.isSupportQuerySaleStatisticInfo(this)

    override fun getDeviceType(): Int {
        return 0
    }

    override fun isCameraWithLifecycle(): Boolean {
        return true
    }

    /**
     * Opening passes CameraStatusListener to receive camera events; closing passes null, so no
     * result listener is attached.
     */
    override fun switchCameraView(open: Boolean) {
        val callback = CameraStatusListener()
        if (open) {
            VPOperateManager.getInstance().startCamera(
                EvreVanConnection.NamedBleWriteResponse("switchCameraView-true"),
                callback
            )
        } else {
            VPOperateManager.getInstance().stopCamera(
                EvreVanConnection.NamedBleWriteResponse("switchCameraView-false"),
                null
            )
        }
    }

    /**
     * Returns null when the layout cannot be read. Only CENTER_BOTTOM maps to the bottom position;
     * anything else maps to the top. Both branches give 240 by 240, and the first Triple value is
     * dropped. The local named width holds the whole WatchDialLayoutBean that is returned.
     */
    override suspend fun queryWatchDialLayout(): WatchDialLayoutBean? {
        val initCustomUIDataData = EvreVanConnection.queryWatchDialLayout(scope) ?: return null
        val width = initCustomUIDataData.run {
            val watchFaceTimeTop = WatchDialLayoutBean.WatchDialTimePosition.WATCH_FACE_TIME_TOP
            val watchFaceTimeBottom = WatchDialLayoutBean.WatchDialTimePosition.WATCH_FACE_TIME_BOTTOM

            val timePosition = if (timePosition == EWatchUIElementPosition.CENTER_BOTTOM) {
                watchFaceTimeBottom
            } else {
                watchFaceTimeTop
            }

            val (_, width, height) = when (customUIType) {
                EWatchUIType.ROUND_240_240 -> Triple(true, 240, 240)
                else -> Triple(false, 240, 240)
            }

            val watchDialLayoutBean =
                WatchDialLayoutBean(timePosition, 0, 0, color888, "", height, width)

            watchDialLayoutBean
        }
        return width
    }

    override fun hasNoDisturbSwitch(): Boolean {
        return true
    }

    override fun sendNoDisturbTime(deviceNoDisturbEntity: DeviceNoDisturbEntity) {

    }

    override fun getSupportVersion(): String {
        return "4.0.1.15"
    }

    /**
     * Built from the cached batteryData without querying the watch, so it is only as current as
     * the last battery read.
     */
    override fun getBattery(): DeviceBatteryEntity {
        val batteryInfo = EvreVanConnection.batteryData
        val entity = DeviceBatteryEntity(this.lastConnectMac, batteryInfo.batteryPercent, batteryInfo.powerModel == 1, batteryInfo.isLowBattery)
        return entity
    }

    /**
     * Deletes every file in the log directory whose name contains ".zip". It then zips whichever
     * of the three BLE log files exist into a new timestamped archive and offers it through a
     * share chooser. If none of the log files exist, no archive is made and nothing is shared.
     */
    override fun shareLogFiles(activity: Activity) {
        val logFileManager = LogFileManager.LoggerHolder.INSTANCE
        val appPackageName = activity.packageName
        val filePath = logFileManager.logDir
        val logFileDir = File(filePath)
        if (logFileDir.exists()) {
            //先删除zip文件
            val allFiles = logFileDir.listFiles()
            if (allFiles != null && allFiles.isNotEmpty()) {
                for (file in allFiles) {
                    if (file.name.contains(".zip")) {
                        file.delete()
                    }
                }
            }
        }

        val list = ArrayList<String>()
        if (File(logFileManager.bleWritePath).exists()) {
            list.add(logFileManager.bleWritePath)
        }
        if (File(logFileManager.bleChangePath).exists()) {
            list.add(logFileManager.bleChangePath)
        }
        if (File(logFileManager.bleConnectPath).exists()) {
            list.add(logFileManager.bleConnectPath)
        }
        if (list.isNotEmpty()) {
            val srcFiles = list.toTypedArray()
            // The name is built by plain concatenation, so logDir must end with a path separator
            // for the archive to be created inside that directory.
            val zipFileName = filePath + "log_" + LogFileManager.TIMESTAMP_FORMAT.format(Date()) + ".zip"
            ErrorLogger.i("zipFileName：$zipFileName")
            try {
                val fos = FileOutputStream(zipFileName)
                val out = ZipOutputStream(BufferedOutputStream(fos))
                // use closes the zip stream when the block ends. That finishes the archive before
                // the existence check below shares it.
                out.use {
                    val data = ByteArray(1024)
                    for (srcFile in srcFiles) {
                        val fi = FileInputStream(srcFile)
                        val origin = BufferedInputStream(fi, 1024)
                        origin.use {
                            // Each entry is named after the text following the last "/". For
                            // example, a path ending in "/ble/write.txt" is stored as "write.txt".
                            out.putNextEntry(ZipEntry(srcFile.substring(srcFile.lastIndexOf("/") + 1)))
                            var count: Int
                            // Copies in 1024-byte chunks until read returns -1. Only the count
                            // actually read is written, so a short last chunk is not padded.
                            while (origin.read(data, 0, 1024).also { count = it } != -1) {
                                out.write(data, 0, count)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed archive is deleted, so the existence check below skips sharing it.
                File(zipFileName).delete()
            }

            val file = File(zipFileName)
            if (file.exists()) {
                // Uses the package name as the FileProvider authority. getUriForFile throws
                // IllegalArgumentException unless a provider with that authority covers the log
                // directory.
                val uri: Uri = FileProvider.getUriForFile(activity, appPackageName, File(zipFileName))
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "application/zip"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                activity.startActivity(Intent.createChooser(intent, "分享提醒日志"))
            }
        }

        LogUtil.info("VpWatchDevice#shareLogFiles()")
    }

    override fun setDeviceName(name: String) {

    }

    override fun abortSendWatchDialBackgroundInfo() {

    }

    override fun getDisplayTime(): Int? {
        return EvreVanConnection.defaultLimit
    }

    /**
     * The time is passed to the SDK unchanged. The result goes to a listener that takes no action
     * on it.
     */
    override fun sendDisplayTime(time: Int) {
        LogUtil.verbose("EvreVanConnection, sendDisplayTime() time: $time")
        VPOperateManager.getInstance().setScreenLightTime(
            EvreVanConnection.NamedBleWriteResponse("sendDisplayTime"),
            NoopScreenLightTimeListener(),
            time
        )
    }

    override fun isShowPreviewDials(): Boolean {
        return false
    }

    override suspend fun queryDrinkWaterReminder(): WatchDrinkWaterBean? {
        return null
    }

    override fun queryDrinkWaterPeriod(): Int {
        return 0
    }

    override fun sendDrinkWaterReminder(watchDrinkWaterBean: WatchDrinkWaterBean) {
        val drinkWaterSettingEntity = mutableListOf<Any>()
    }

    /**
     * The listener is stored only when the watch reports camera support. Otherwise any listener
     * stored earlier stays in place.
     */
    override fun registerCameraOperationListener(listener: IDeviceCameraListener?) {

        val mCheckOption = VpSpGetUtil.getVpSpVariInstance(EvreVanConnection.mContext)
        if (!mCheckOption.isSupportCamera) {
            LogUtil.info("EvreVanConnection, this feature is not support")
        } else {
            EvreVanConnection.cameraListener = listener
        }
    }

    /**
     * Returns the value last stored by sendTemperatureFormat in EvreVanConnection.pendingCount.
     */
    override fun queryTemperatureFormat(): Int? {
        return EvreVanConnection.pendingCount
    }

    /**
     * Only 0 selects Celsius; any other value selects Fahrenheit. The raw value is stored first,
     * so queryTemperatureFormat returns it even if the write fails.
     */
    override fun sendTemperatureFormat(value: Int) {
        EvreVanConnection.pendingCount = value
        val eWeatherType = if (value == 0) {
            EWeatherType.C
        } else {
            EWeatherType.F
        }

        val setting = WeatherStatusSetting(
            SleepDataListener.sleepRecordCount,
            true,
            eWeatherType
        )
        VPOperateManager.getInstance().settingWeatherStatusInfo(
            EvreVanConnection.NamedBleWriteResponse("sendTemperatureFormat"),
            setting,
            NoopWeatherListener()
        )
    }

    /**
     * Returns a value whose type depends on the operation: a dial result, a Boolean, an
     * update-check Triple, an OTA result, or Unit. Type 1 and type 1048576 require data, and a
     * null data throws at the !! operator. Unknown types return a new Any().
     */
    override suspend fun queryOperateState(operateType: Int, data: Pair<Any, Any>?): Any {
        return when (operateType) {
            1 -> getWatchDialOperateResult(true, data!!)

            2 -> Unit

            4 -> EvreVanConnection.customSettingData?.isOpenAutoHeartDetect ?: false

            16, 32, 256, 32768, 131072, 2097152 -> Unit

            // Without an OAD setting this returns 2 with empty strings. Otherwise auto-download is
            // turned off first, and the coroutine suspends until OadCheckListener resumes it.
            512 -> {
                val oadSetting = EvreVanConnection.oadSetting
                if (oadSetting == null) {
                    Triple(2, "", "")
                } else {
                    oadSetting.setAutoDownload(false)
                    suspendCancellableCoroutine<Triple<Int, String, String>> { continuation ->
                        LogUtil.debug("checkVersionAndFile ${oadSetting.deviceTestVersion}, ${oadSetting.deviceVersion},${oadSetting.deviceNumber}")
                        VPOperateManager.getMangerInstance(EvreVanConnection.mContext)
                            .checkVersionAndFile(oadSetting, OadCheckListener(continuation, oadSetting))
                    }
                }
            }

            // The update starts from a copy of the stored OAD setting carrying the current
            // deviceMac. The call returns UpdateUtil.startOTA's result, or -1 when no OAD setting
            // is stored.
            1024 -> {
                val oadSetting = EvreVanConnection.oadSetting
                if (oadSetting != null) {
                    val setting = OadSetting(
                        EvreVanConnection.deviceMac,
                        oadSetting.deviceVersion,
                        oadSetting.deviceTestVersion,
                        oadSetting.deviceNumber,
                        oadSetting.isOadModel
                    )
                    UpdateUtil.startOTA(setting, EvreVanConnection.deviceManager)
                } else {
                    -1
                }
            }

            524288 -> 10

            // Reads the watch's contacts, suspending until ContactReadListener resumes the
            // coroutine. The device list and the app's list are then passed to delContact.
            1048576 -> {
                @Suppress("UNCHECKED_CAST")
                val appContacts = data!!.second as List<DeviceContactEntity>
                val deviceContacts = suspendCancellableCoroutine<List<com.evmero.protocol.model.datas.Contact>> { continuation ->
                    VPOperateManager.getInstance().readContact(-1, ContactReadListener(continuation), EmptyWriteResponse.instance)
                }
                EvreVanConnection.delContact(deviceContacts, appContacts)
                Unit
            }

            else -> Any()
        }
    }

    override suspend fun asyncData(): AsyncDataState {
        // The sync is launched and not awaited, so STATE_ASYNC_COMPLETE is returned before
        // EvreVanConnection.syncData finishes.
        val asyncDataJob = CoroutineScope(Dispatchers.IO)
        // A new IO scope is created on every call, so this job is not cancelled with the
        // class-level scope.
        asyncDataJob.launch {
            com.transsion.devices.evrevan.syncData()
        }
        return AsyncDataState.STATE_ASYNC_COMPLETE
    }

    /**
     * type is a bit mask. Bit 1 or bit 8 reads five-minute data, and bit 2 reads sleep data. For
     * example, 3 triggers both reads, 8 only the five-minute read, and 4 neither. The reads are
     * not awaited, and the state is always STATE_ASYNC_COMPLETE.
     */
    override suspend fun asyncTypeData(type: Int): AsyncDataState {

        if (((type and 1) > 0) || ((type and 8) > 0)) {
            EvreVanConnection.get5MinuteOriginalData()
        }

        if ((type and 2) > 0) {
            VPOperateManager.getInstance().readSleepData(
                EvreVanConnection.NamedBleWriteResponse("readSleepData"),
                SleepDataListener(),
                3
            )

        }
        return AsyncDataState.STATE_ASYNC_COMPLETE
    }

    override fun startMeasureBloodOxygen() {

        // A running measurement is only logged, then cancelled and restarted
        if (EvreVanConnection.scanJob?.isActive == true) {
            LogUtil.debug("startMeasureBloodOxygen already in measure")

        }
        // The old auto-stop job is cancelled before a new one is stored in scanJob. The auto-stop
        // job then runs on IO alongside the start request on scope, and the connect status
        // listener also cancels scanJob when it sees status 32.
        EvreVanConnection.scanJob?.cancel()
        EvreVanConnection.scanJob = CoroutineScope(Dispatchers.IO).launch {
            com.transsion.devices.evrevan.autoStopMeasureBloodOxygen(scope)
        }
        scope.launch {
            com.transsion.devices.evrevan.startMeasureBloodOxygen(EvreVanConnection)
        }
    }

    /**
     * Cancels the auto-stop job first, so it cannot send a second stop, and then sends the stop
     * request on scope.
     */
    override fun stopMeasureBloodOxygen() {
        EvreVanConnection.scanJob?.cancel()
        scope.launch {
            com.transsion.devices.evrevan.stopMeasureBloodOxygen(EvreVanConnection)
        }
    }
}
