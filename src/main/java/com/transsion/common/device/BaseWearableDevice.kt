/*
 * Adapts a wearable-link SDK device object (ITransHealthDevice) to the app's device-manager
 * interface for one watch. Each call to the watch in this class goes through
 * getOrCreateHealthDevice, which builds the SDK object once through the subclass's
 * createHealthDevice and then reuses it. A connection starts in resolveConnectState, which
 * registers mConnectionStateListener and connects; the CONNECTED callback runs onConnectInit to
 * register event listeners and then launches scheduledQueryWatchData, while disconnect clears the
 * per-connection caches. Settings and queries arrive as numeric operate types in onOperate and
 * queryOperateState, which translate between the app's entity classes and the SDK's bean classes.
 * The selected dial, switch states, drink-water settings and the day boundaries used for history
 * sync live in fields that several of these paths read and write.
 */
package com.transsion.common.device

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.AudioManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.ApplicationHolder
import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.api.UserRepository
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.SleepBean
import com.transsion.common.db.entity.WatchSleepListEntity
import com.transsion.common.device.utils.CountDownJob
import com.transsion.common.utils.FindPhoneUtil
import com.transsion.common.utils.HeartRateSender
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.MD5Util
import com.transsion.common.utils.WatchMediaControlUtil
import com.transsion.common.utils.getStringByName
import com.transsion.hubsdk.api.bluetooth.TranBluetoothDeviceManager
import com.transsion.module.device.view.share.WeatherDataManager
import com.transsion.spi.device.IDeviceCameraListener
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.bean.DeviceAlarmEntity
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import com.transsion.spi.devicemanager.bean.DeviceCallEntity
import com.transsion.spi.devicemanager.bean.DeviceContactEntity
import com.transsion.spi.devicemanager.bean.DeviceMessageEntity
import com.transsion.spi.devicemanager.bean.DeviceNoDisturbEntity
import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity
import com.transsion.spi.devicemanager.bean.DeviceUploadDialEntity
import com.transsion.spi.devicemanager.device.AsyncDataState
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.IHealthDevice
import com.transsion.spi.devicemanager.device.OperateFeature
import com.transsion.spi.devicemanager.device.watch.WatchDialBackgroundBean
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity
import com.transsion.spi.devicemanager.device.watch.WatchDialLayoutBean
import com.transsion.spi.devicemanager.device.watch.WatchDrinkWaterBean
import com.transsion.spi.devicemanager.device.watch.WatchDynamicDialBackgroundBean
import com.transsion.spi.devicemanager.device.watch.WatchFutureWeatherBean
import com.transsion.spi.devicemanager.device.watch.WatchTodayWeatherBean
import com.transsion.wearablelinksdk.ITransHealthDevice
import com.transsion.wearablelinksdk.bean.OnTransDialBackgroundListener
import com.transsion.wearablelinksdk.bean.THDError
import com.transsion.wearablelinksdk.bean.TemperatureFormat
import com.transsion.wearablelinksdk.bean.TimeFormat
import com.transsion.wearablelinksdk.bean.VolumeAction
import com.transsion.wearablelinksdk.bean.WatchAlarmBean
import com.transsion.wearablelinksdk.bean.WatchBrightScreenPeriodBean
import com.transsion.wearablelinksdk.bean.WatchCallInfoBean
import com.transsion.wearablelinksdk.bean.WatchContactBean
import com.transsion.wearablelinksdk.bean.WatchDialBean
import com.transsion.wearablelinksdk.bean.WatchDoNotDisturbBean
import com.transsion.wearablelinksdk.bean.WatchElectronCardBean
import com.transsion.wearablelinksdk.bean.WatchPushMessageBean
import com.transsion.wearablelinksdk.bean.WatchSedentaryBean
import com.transsion.wearablelinksdk.bean.WatchSleepListBean
import com.transsion.wearablelinksdk.bean.SalesStatisticsBean
import com.transsion.wearablelinksdk.listener.OnConnectionStateListener
import com.transsion.common.utils.FindPhoneListener
import io.flutter.view.FlutterMain
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.ServiceLoader
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Desc : Device Abstract Class
 */
abstract class BaseWearableDevice : BaseDevice() {
    /**
     * INT_MILLISECOND_SECOND turns the seconds-based menstrual timestamp into milliseconds, and
     * INT_MINUTE_PER_HOUR turns an hour of day into minutes in convertSleepList.
     */
    companion object {
        private const val INT_MILLISECOND_SECOND = 1000L
        private const val INT_MINUTE_PER_HOUR = 60
    }

    /**
     * Resolved through the ApplicationHolder delegate; it is used only when a dial bin is copied
     * out of the assets into the cache directory.
     */
    private val mApplication: Application by ApplicationHolder
    /**
     * An IO-dispatcher scope shared by the sale-statistics query, queryWatchData, the quick-reply
     * collector, the user-info sync and the data query launched on connect.
     */
    internal val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Keyed by operate type (2, 4 and 131072 here), it holds the last boolean sent to or read from
     * the watch for that switch, and it is emptied in disconnect.
     */
    @JvmField
    internal val operateStates: ConcurrentHashMap<Int, Boolean> = ConcurrentHashMap()
    /**
     * Takes the first IDeviceManagerSpi provider found by ServiceLoader with this class's loader;
     * Iterable.first() throws when no provider is registered, so one must be on the classpath
     * before this class is built.
     */
    internal val deviceManager2: IDeviceManagerSpi = ServiceLoader.load(
        IDeviceManagerSpi::class.java, Companion::class.java.classLoader
    ).first()
    /**
     * The last known selected dial. It is set by the dial query in onConnectInit, by the get and
     * set dial operations, and by a finished background transfer, and it is reset to null in
     * disconnect.
     */
    internal var dialEntity: WatchDialEntity? = null
    /**
     * Holds the coroutine that reads the selected dial after connecting, so that disconnect can
     * cancel it.
     */
    private var dialJob: Job? = null
    /**
     * Starts as null and is filled on the first call to getOrCreateHealthDevice; the healthDevice
     * property reads through the same method.
     */
    private var healthDeviceCache: ITransHealthDevice? = null
    val healthDevice: ITransHealthDevice get() = getOrCreateHealthDevice()
    /**
     * The quick-reply collector started in onConnectInit; it is cancelled before a new one starts
     * and again in disconnect, so only one runs per connection.
     */
    private var quickReplyJob: Job? = null
    /**
     * A copy-on-write set, so the same listener added twice is kept once, and the set can be
     * iterated while listeners register or unregister.
     */
    internal val cameraListeners = CopyOnWriteArraySet<IDeviceCameraListener>()
    @JvmField
    internal var batteryLevel = 0
    /**
     * The screen display time returned by getDisplayTime; it starts at 5 and changes only when
     * sendDisplayTime runs.
     */
    internal var displayTime = 5
    /**
     * The music-stream volume seen by the last calibrateMediaVolume call; it starts at 0, so the
     * first calibration always sends a volume-up action.
     */
    private var phoneVolume = 0
    /**
     * Local midnight of yesterday and of today, filled by resetDate; until resetDate runs, both
     * stay 0 and the history checks look up that key.
     */
    private var yesterdayMillis: Long = 0
    internal var todayMillis: Long = 0
    /**
     * The wait started by asyncTypeData for history responses; it is non-null only while that wait
     * is running.
     */
    internal var syncJob: CountDownJob? = null
    /**
     * The MAC passed to resolveConnectState. It tags log lines, sleep entities and dial-transfer
     * progress events, and it is the address whose system bond is removed in onUntying.
     */
    @JvmField
    internal var classicMac: String = ""
    /**
     * Built once with the battery level as it stands at construction time (0); getBattery returns
     * this same instance.
     */
    @JvmField
    internal val battery: DeviceBatteryEntity = DeviceBatteryEntity("", batteryLevel, false)

    /**
     * Holds the drink-water settings shared by onOperate, queryDrinkWaterReminder and
     * queryDrinkWaterPeriod; it starts disabled, with the period stored as the string "60".
     */
    protected val drinkWater: WatchDrinkWaterBean = WatchDrinkWaterBean(false, 8, 0, 20, "60", 0)

    /**
     * The bright-screen period last given to sendBrightScreenTime; it is sent again whenever the
     * bright-screen switch is turned on, and it is cleared in disconnect.
     */
    @JvmField
    internal var brightScreenTime: DeviceQuickViewEntity? = null
    /**
     * A reused buffer that is emptied and refilled each time the contact list is sent to the
     * watch.
     */
    internal val contacts: ArrayList<WatchContactBean> = ArrayList<WatchContactBean>()
    /**
     * Holds three goal values, or null; the DISCONNECTED callback sets it back to null.
     */
    internal val threeCircleData: AtomicReference<Triple<Int, Int, Int>?> = AtomicReference()

    /**
     * Called at most once per cached instance, from getOrCreateHealthDevice.
     */
    protected abstract fun createHealthDevice(): ITransHealthDevice
    abstract fun initDevice()
    abstract fun toWatchDialBean(entity: WatchDialEntity): WatchDialBean
    abstract fun toWatchDialEntity(bean: WatchDialBean): WatchDialEntity

    /**
     * Creates the SDK device on first use and returns the cached one after that, so listeners
     * registered on it and later calls all reach the same object.
     */
    protected fun getOrCreateHealthDevice(): ITransHealthDevice {
        if (healthDeviceCache == null) {
            healthDeviceCache = createHealthDevice()
        }
        return healthDeviceCache!!
    }

    /**
     * These defaults describe a rectangular dial with radius 0, no separate no-disturb switch and
     * no display-time limit beyond the stored field; subclasses can override them.
     */
    override fun getDialRadius(): Float {
        return 0f
    }

    override fun isCircleDial(): Boolean {
        return false
    }

    override fun getDisplayTime(): Int? {
        return displayTime
    }

    override fun getBattery(): DeviceBatteryEntity {
        return battery
    }

    override fun hasNoDisturbSwitch(): Boolean {
        return false
    }

    /**
     * These four feature checks delegate directly to the interface's default implementation of the
     * same method.
     */
    override fun isDisplayBrightLightSubTitle(): Boolean = IHealthDevice.DefaultImpls.isDisplayBrightLightSubTitle(this)

    override fun isNewNotifyAppList(): Boolean = IHealthDevice.DefaultImpls.isNewNotifyAppList(this)

    override fun isCanSetBrightScreenPeriod(): Boolean = IHealthDevice.DefaultImpls.isCanSetBrightScreenPeriod(this)

    override fun isSupportQuerySaleStatisticInfo(): Boolean = IHealthDevice.DefaultImpls.isSupportQuerySaleStatisticInfo(this)

    /**
     * Checks whether the app holds SEND_SMS; onConnectInit uses the result to decide whether the
     * watch shows its quick-reply entrance.
     */
    internal fun isSmsPermissionGranted(): Boolean {
        val granted = ContextCompat.checkSelfPermission(
            getContext(),
            Manifest.permission.SEND_SMS
        ) == PackageManager.PERMISSION_GRANTED
        log("isPermissionGranted=$granted")
        return granted
    }

    /**
     * Does nothing when the watch returns null, and also when the flow from the device manager is
     * not a MutableSharedFlow, because the safe cast then yields null and the emit is skipped.
     */
    suspend fun querySaleStatisticInfo() {
        // The watch's sale statistics go to the device manager's flow.
        val bean = getOrCreateHealthDevice().querySaleStatisticInfo() ?: return
        (deviceManager2.getSaleStatisticInfoFlow() as? MutableSharedFlow<SalesStatisticsBean>)?.emit(bean)
    }

    override fun abortFirmwareUpdateProgressState() {
        getOrCreateHealthDevice().sendAbortFirmwareUpgrade()
    }

    override fun abortSendWatchDial() {
        getOrCreateHealthDevice().sendAbortDialBinFile()
    }

    /**
     * Stops both kinds of dial-image transfer: first the static background, then the custom dial
     * through abortTransCustomDial.
     */
    override fun abortSendWatchDialBackgroundInfo() {
        log("abortSendWatchDialBackgroundInfo()")
        getOrCreateHealthDevice().sendAbortWatchDialBackground()
        abortTransCustomDial()
    }

    override fun abortTransCustomDial() {
        log("abortTransCustomDial()")
        getOrCreateHealthDevice().sendAbortTransCustomDial()
    }

    /**
     * The sale-statistics query is launched on scope and not awaited, so its result reaches the
     * flow after this method has already returned STATE_ASYNC_COMPLETE.
     */
    override suspend fun asyncData(): AsyncDataState {
        scope.launch {
            querySaleStatisticInfo()
        }
        queryWatchData()
        return AsyncDataState.STATE_ASYNC_COMPLETE
    }

    /**
     * Hands this device to the asyncData extension on scope, which runs the full watch query.
     */
    private fun queryWatchData() {
        log("queryWatchData start")
        scope.asyncData(this)
    }

    /**
     * type is a bit mask: bit 1 selects heart rate, 4 blood oxygen, 2 sleep and 8 steps. For
     * example, type 5 (1 or 4) syncs heart rate and blood oxygen only. Sports history is queried
     * for every type, and only then does the method suspend until the responses arrive or the wait
     * times out.
     */
    override suspend fun asyncTypeData(type: Int): AsyncDataState {
        log("syncTypeData() type: $type, scope: $scope.")
        // The infix `and` binds tighter than `>`, so each test reads (type and bit) > 0.
        if (type and 1 > 0) {
            syncHeartRate()
        }
        if (type and 4 > 0) {
            log("syncBloodOxygen queryHistoryBloodOxygen")
            getOrCreateHealthDevice().queryHistoryBloodOxygen()
        }
        if (type and 2 > 0) {
            syncSleep()
        }
        if (type and 8 > 0) {
            syncStep()
        }
        getOrCreateHealthDevice().queryHistorySports()
        // Cancels the job of a wait left over from an earlier call before a new one replaces it,
        // so only one wait is active at a time.
        syncJob?.job?.cancel()
        // Waits until the pending history data has arrived or the wait times out
        syncJob = CountDownJob()
        syncJob?.lockWithTimeOut()
        syncJob = null
        LogUtil.d("asyncTypeData complete")
        return AsyncDataState.STATE_ASYNC_COMPLETE
    }

    /**
     * Today's heart rate is always requested. The history request is sent only when the local row
     * stored under yesterday's midnight is missing or not marked complete. The database read runs
     * on the calling thread.
     */
    protected fun syncHeartRate() {
        log("syncHeartRate() thread: " + Thread.currentThread().name)
        getOrCreateHealthDevice().queryHeartRateData(Date())
        val yesterdayHeartRateBean =
            HealthDataBase.getInstance().getWatchHeartRateDao().getById(yesterdayMillis)
        log("syncHeartRate() yesterdayHeartRateBean: $yesterdayHeartRateBean")
        val needQueryHeartRate =
            yesterdayHeartRateBean == null || !yesterdayHeartRateBean.complete
        if (needQueryHeartRate) {
            getOrCreateHealthDevice().queryHistoryHeartRateData()
        }
    }

    /**
     * Follows the same pattern as syncHeartRate: today's sleep is always queried, and history only
     * when yesterday's sleep row is absent or incomplete.
     */
    protected fun syncSleep() {
        log("syncSleep() thread: " + Thread.currentThread().name)
        getOrCreateHealthDevice().queryTodaySleepData()
        val yesterdaySleepBean =
            HealthDataBase.getInstance().getWatchSleepDao().getByTime(yesterdayMillis)
        log("syncSleep() yesterdaySleepBean: $yesterdaySleepBean")
        val needQueryHistorySleep =
            yesterdaySleepBean == null || !yesterdaySleepBean.complete
        if (needQueryHistorySleep) {
            getOrCreateHealthDevice().queryHistorySleepData()
        }
    }

    /**
     * Follows the same pattern for steps: today's steps are always queried, and history only when
     * yesterday's step record is absent or incomplete.
     */
    protected fun syncStep() {
        log("syncStep() thread: " + Thread.currentThread().name)
        getOrCreateHealthDevice().queryTodayStepsData()
        val yesterdayStepData = HealthDataBase.getInstance().getWatchStepListDao().findByTime(yesterdayMillis)
        log("syncStep() yesterdayStepData: $yesterdayStepData")
        val needQueryStep = yesterdayStepData == null || !yesterdayStepData.complete
        if (needQueryStep) {
            getOrCreateHealthDevice().queryHistoryStepsData()
        }
    }

    /**
     * Converts each segment's start and end timestamps into a minute of the local day. For
     * example, 23:30 becomes 23*60+30 = 1410 and 07:15 becomes 435, so a segment that crosses
     * midnight ends on a smaller number than it starts. Seconds are dropped, and totalTime and
     * type are copied unchanged.
     */
    internal fun convertSleepList(
        sleepList: WatchSleepListBean,
        complete: Boolean
    ): WatchSleepListEntity {
        val taskList: MutableList<SleepBean> = ArrayList()
        for (sleepBean in sleepList.sleepList) {
            val startCalendar = Calendar.getInstance()
            startCalendar.timeInMillis = sleepBean.startTime
            val startTime =
                startCalendar[Calendar.HOUR_OF_DAY] * INT_MINUTE_PER_HOUR + startCalendar[Calendar.MINUTE]
            val endCalendar = Calendar.getInstance()
            endCalendar.timeInMillis = sleepBean.endTime
            val endTime =
                endCalendar[Calendar.HOUR_OF_DAY] * INT_MINUTE_PER_HOUR + endCalendar[Calendar.MINUTE]
            val entity = SleepBean(
                startTime, endTime,
                sleepBean.totalTime, sleepBean.type
            )
            taskList.add(entity)
        }
        // The list's date is cut back to local midnight so that it matches the day keys produced
        // by resetDate.
        val currentDate = sleepList.date.time
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentDate
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return WatchSleepListEntity(
            calendar.timeInMillis,
            taskList,
            classicMac, complete
        )
    }

    /**
     * Compares the current music volume with the last one seen; an equal value also counts as up.
     * For example, a first call with volume 7 against the stored 0 sends ACTION_VOLUME_UP together
     * with the phone's volume percentage and stores 7. Nothing happens when no AudioManager is
     * available.
     */
    override fun calibrateMediaVolume() {
        val audioManager =
            ContextCompat.getSystemService(getContext(), AudioManager::class.java)
        if (audioManager != null) {
            log("calibrateMediaVolume sync")
            val currentSystemVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            val action = if (currentSystemVolume >= phoneVolume) {
                VolumeAction.ACTION_VOLUME_UP
            } else {
                VolumeAction.ACTION_VOLUME_DOWN
            }
            getOrCreateHealthDevice().sendPhoneVolume(action, WatchMediaControlUtil.getVolumePercent(getContext()))
            phoneVolume = currentSystemVolume
        }
    }

    /**
     * Reports DISCONNECTED before it clears the per-connection caches: switch states, selected
     * dial, heart-rate sender, dial and quick-reply jobs and the bright-screen period.
     */
    override fun disconnect(mac: String, reason: String) {
        log("disconnect() mac: $mac, reason: $reason")
        getOrCreateHealthDevice().disconnect()
        onConnectChange(mac, ConnectState.STATE_DISCONNECTED)
        log("clearCacheData()")
        operateStates.clear()
        dialEntity = null
        HeartRateSender.listener = null
        dialJob?.cancel()
        dialJob = null
        quickReplyJob?.cancel()
        brightScreenTime = null
    }

    /**
     * Unlike disconnect, this only drops the link and reports the state for classicMac; the cached
     * switch states, dial and jobs are kept.
     */
    override fun disconnectCurDevice(reason: String) {
        log("disconnectCurDevice() reason: $reason")
        getOrCreateHealthDevice().disconnect()
        onConnectChange(classicMac, ConnectState.STATE_DISCONNECTED)
    }

    override fun isMediaControlPlayPauseMerge(): Boolean {
        return true
    }

    /**
     * Nothing is set up here; listener registration happens in onConnectInit once the SDK reports
     * CONNECTED.
     */
    override fun init() {
    }

    /**
     * A MAC of five characters or fewer, including an empty one, is logged in full; a 17-character
     * MAC keeps only the characters at indexes 12 to 16.
     */
    override fun log(str: String) {
        // Only the last five characters of the mac are logged
        val shortMac = if (classicMac.length > 5) classicMac.substring(classicMac.length - 5) else classicMac
        LogUtil.i("BaseWearableDevice, " + getDeviceName() + ", " + shortMac + ", " + str)
    }

    /**
     * Sends 1 when the phone is playing and 0 when it is paused.
     */
    override fun musicPlayState(isPlaying: Boolean) {
        getOrCreateHealthDevice().sendMediaControlAction(if (isPlaying) 1 else 0)
    }

    /**
     * The state listener is registered before connect so that no state change is missed. The
     * method returns CONNECTING straight away; the final state arrives later through
     * mConnectionStateListener.
     */
    override fun resolveConnectState(mac: String, reason: String): ConnectState {
        log("realConnect() mac: $mac, reason: $reason")
        getOrCreateHealthDevice().setOnConnectionStateListener(mConnectionStateListener)
        getOrCreateHealthDevice().connect(mac)
        classicMac = mac
        return ConnectState.STATE_CONNECTING
    }

    /**
     * Removes the bond on the watch side through the SDK, then removes the phone's system bond for
     * classicMac. Any exception from the adapter or the bond manager, for example from a malformed
     * address, is caught and logged.
     */
    override fun onUntying() {
        log("removeBond() mClassicMac: $classicMac")
        getOrCreateHealthDevice().removeBond()
        if (!TextUtils.isEmpty(classicMac)) {
            val address = classicMac
            try {
                val device =
                    BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
                val bluetoothDevice = TranBluetoothDeviceManager()
                bluetoothDevice.removeBond(device)
            } catch (e: Exception) {
                LogUtil.e("call#removeBond An exception occurred while removing bond:$e")
            }
        }
    }

    /**
     * resetDate runs first so that the three sync helpers compare against the current yesterday
     * before sending their queries; battery, time, sports, today's steps and blood-oxygen history
     * are requested first.
     */
    override suspend fun scheduledQueryWatchData(coroutineScope: CoroutineScope) {
        log("${getDeviceName()}, #scheduledQueryWatchData")
        resetDate()
        getOrCreateHealthDevice().queryDeviceBattery()
        getOrCreateHealthDevice().syncTime()
        getOrCreateHealthDevice().queryHistorySports()
        getOrCreateHealthDevice().queryTodayStepsData()
        log("syncBloodOxygen queryHistoryBloodOxygen")
        getOrCreateHealthDevice().queryHistoryBloodOxygen()
        syncHeartRate()
        syncSleep()
        syncStep()
    }

    /**
     * Works out local midnight for today, then steps back one calendar day at a time with add,
     * which handles shorter or longer days. For example, at 15:42 todayMillis becomes today at
     * 00:00 and yesterdayMillis becomes 00:00 of the day before. The day before yesterday is only
     * logged.
     */
    private fun resetDate() {
        log("resetDate")
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        todayMillis = calendar.timeInMillis
        calendar.add(Calendar.DATE, -1)
        yesterdayMillis = calendar.timeInMillis
        calendar.add(Calendar.DATE, -1)
        val theDayBeforeYesterdayMillis = calendar.timeInMillis
        log("mTodayDate = $todayMillis, yesterday = $yesterdayMillis, mTheDayBeforeYesterdayDate = $theDayBeforeYesterdayMillis")
    }

    /**
     * Dispatches on the operate type and reads the payload from value.second. A payload of the
     * wrong class sends nothing but still returns SUCCESS; only a type not listed returns FAIL.
     * Type 8 ignores the payload.
     */
    override fun onOperate(type: Int, value: Pair<Any, Any>): OperateFeature.OperateResult {
        log("operateType = $type, value = $value")
        // Records the new switch state. When the switch goes on and a period was stored earlier,
        // that period is sent again so the watch has one.
        if (type == 2) {
            if (value.second is Boolean) {
                val brightScreen = value.second as Boolean
                getOrCreateHealthDevice().sendBrightScreenSwitchState(brightScreen)
                operateStates.put(2, brightScreen)
                if (brightScreen) {
                    brightScreenTime?.let {
                        applyBrightScreenPeriod(
                            WatchBrightScreenPeriodBean(
                                it.startHour, it.startMinute, it.endHour, it.endMinute
                            )
                        )
                    }
                }
            }
        } else if (type == 4) {
            // Turning the 24-hour heart-rate switch on also shows a forced toast built from the
            // string resource health_device_heart_24hour_checktip.
            if (value.second is Boolean) {
                val isOpen = value.second as Boolean
                getOrCreateHealthDevice().send24hHeartRateSwitchState(isOpen)
                operateStates.put(4, isOpen)
                log("setting heart rate:$isOpen")
                if (isOpen) {
                    ToastUtil.showForce(
                        getContext(),
                        getContext().getStringByName("health_device_heart_24hour_checktip")
                    )
                }
            }
        } else if (type == 8) {
            getOrCreateHealthDevice().findDevice()
        } else if (type == 16) {
            log("intelligent clock")
            // Each alarm field of the entity is copied into the SDK's alarm bean in the same
            // order.
            if (value.second is DeviceAlarmEntity) {
                val alarmBean = value.second as DeviceAlarmEntity
                log("sendAlarmsInfo=$alarmBean")
                getOrCreateHealthDevice().sendAlarmsInfo(
                    WatchAlarmBean(
                        alarmBean.id,
                        alarmBean.hour,
                        alarmBean.minute,
                        alarmBean.repeatMode,
                        alarmBean.enable,
                        alarmBean.date
                    )
                )
            }
        } else if (type == 32) {
            // Only the enable flag comes from the caller; the other six fields are fixed values on
            // every call.
            if (value.second is Boolean) {
                log("send FEATURE_SEDENTARY_REMINDER enable: " + value.second)
                getOrCreateHealthDevice().sendSedentaryInfo(
                    WatchSedentaryBean(
                        value.second as Boolean, 60,
                        50, 10, 0, 22, 0
                    )
                )
            }
        } else if (type == 64) {
            if (value.second is DeviceCallEntity) {
                val callEntity = value.second as DeviceCallEntity
                log("sendCallInfo $callEntity")
                getOrCreateHealthDevice().sendCallInfo(
                    WatchCallInfoBean(
                        callEntity.isOppen, callEntity.action,
                        callEntity.content, callEntity.name, callEntity.phoneNum
                    )
                )
            }
        } else if (type == 128) {
            // Only the content and the mapped type come from the entity; the bean is always sent
            // with true and an empty string.
            if (value.second is DeviceMessageEntity) {
                val entity = value.second as DeviceMessageEntity
                log("FEATURE_APP_REMINDER $entity")
                // Known message types are passed through, everything else is sent as 128
                val mappedType = when (entity.type) {
                    in 1..17 -> entity.type
                    else -> 128
                }
                val watchPushEntity = WatchPushMessageBean(
                    true, "", entity.content,
                    mappedType
                )
                getOrCreateHealthDevice().sendPushMessageInfo(watchPushEntity)
            }
        } else if (type == 131072) {
            // Updates the shared drinkWater before sending, so a later query returns the new
            // enable flag without asking the watch.
            if (value.second is Boolean) {
                val enable = value.second as Boolean
                drinkWater.enable = enable
                operateStates.put(131072, enable)
                sendDrinkWaterReminder(drinkWater)
            }
        } else if (type == 16777216) {
            // Builds the same alarm bean as type 16 but passes it to deleteAlarm.
            log("del clock")
            if (value.second is DeviceAlarmEntity) {
                val alarmBean = value.second as DeviceAlarmEntity
                getOrCreateHealthDevice().deleteAlarm(
                    WatchAlarmBean(
                        alarmBean.id,
                        alarmBean.hour,
                        alarmBean.minute,
                        alarmBean.repeatMode,
                        alarmBean.enable,
                        alarmBean.date
                    )
                )
            }
        } else {
            return OperateFeature.OperateResult.FAIL
        }
        return OperateFeature.OperateResult.SUCCESS
    }

    /**
     * Both bright-screen queries return the cached period without asking the watch; the result is
     * null until sendBrightScreenTime runs or after a disconnect.
     */
    override suspend fun queryBrightScreenEntity(): DeviceQuickViewEntity? {
        return brightScreenTime
    }

    override fun queryBrightScreenTime(): DeviceQuickViewEntity? {
        return brightScreenTime
    }

    /**
     * Parses the stored period string; with the initial value "60", this returns 60.
     */
    override fun queryDrinkWaterPeriod(): Int {
        return drinkWater.period.toInt()
    }

    /**
     * Copies the watch's values into the shared drinkWater and returns that shared object, not the
     * SDK bean. A period of 0 or below is replaced by 60 (the SDK bean is changed as well), so 0
     * becomes "60" and 90 stays "90".
     */
    override suspend fun queryDrinkWaterReminder(): WatchDrinkWaterBean? {
        val drinkWaterBean = getOrCreateHealthDevice().queryDrinkWaterInfo()
        log("queryDrinkWaterReminder=$drinkWaterBean")
        drinkWater.enable = drinkWaterBean.enable
        drinkWater.startHour = drinkWaterBean.startHour
        drinkWater.startMinute = drinkWaterBean.startMinute
        if (drinkWaterBean.period <= 0) {
            drinkWaterBean.period = 60
        }
        drinkWater.period = drinkWaterBean.period.toString()
        return drinkWater
    }

    /**
     * data must not be null because of the !!. The result type depends on the operation: a
     * Boolean, a list, an entity or a version for queries; Unit for branches that only send
     * something; and a bare Any() for an operate type not listed.
     */
    override suspend fun queryOperateState(operateType: Int, data: Pair<Any, Any>?): Any {
        val value: Pair<Any?, Any?> = data!!
        log("queryOperateState, operateType=$operateType, value=$value")
        when (operateType) {
            // Dial operations are handled by getWatchDialOperateResult, whose return value is
            // passed back unchanged.
            1 -> {
                isCircleDial()
                return getWatchDialOperateResult(value)
            }
            2 -> {
                val isOn = getOrCreateHealthDevice().queryBrightScreenSwitchState()
                operateStates.put(2, isOn)
                log("brightScreenSwitchState=$isOn")
                return isOn
            }
            4 -> {
                val is24hHeartRateSwitchOn =
                    getOrCreateHealthDevice().query24hHeartRateSwitchState()
                log("query FEATURE_HEART_RATE $is24hHeartRateSwitchOn")
                operateStates.put(4, is24hHeartRateSwitchOn)
                return is24hHeartRateSwitchOn
            }
            16 -> {
                val alarmList = getOrCreateHealthDevice().queryAlarmsInfo()
                log("alarmList=$alarmList")
                return alarmList.map {
                    DeviceAlarmEntity(it.id, it.hour, it.minute, it.repeatMode, it.enable, it.date)
                }
            }
            // Only the enable flag of the watch's sedentary settings is returned; the other fields
            // are logged.
            32 -> {
                val sedentaryBean = getOrCreateHealthDevice().querySedentaryInfo()
                val enable = sedentaryBean.enable
                log("qeury FEATURE_SEDENTARY_REMINDER $sedentaryBean")
                return enable
            }
            256 -> {
                val noDisturb = getOrCreateHealthDevice().queryDoNotDisturbInfo()
                log("query FEATURE_NO_DISTURB_MODEL $noDisturb")
                return DeviceNoDisturbEntity(
                    noDisturb.startHour, noDisturb.startMinute,
                    noDisturb.endHour, noDisturb.endMinute, noDisturb.enable
                )
            }
            512 -> return getOrCreateHealthDevice().queryFirmwareVersion()
            // Starts the firmware upgrade and falls through to return Unit.
            1024 -> getOrCreateHealthDevice().sendStartFirmwareUpgrade()
            131072 -> {
                log("queryDrinkWaterEnable: " + drinkWater.enable)
                return drinkWater.enable
            }
            524288 -> return getOrCreateHealthDevice().queryWatchContactsNumber()
            // The whole list is rebuilt from the payload, so the watch receives the complete set
            // each time. The unchecked cast requires value.second to be a List of
            // DeviceContactEntity; each avatar is copied into a new mutable list.
            1048576 -> {
                contacts.clear()
                val contactsBeans = value.second as List<DeviceContactEntity>
                for (contactBean in contactsBeans) {
                    contacts.add(
                        WatchContactBean(
                            contactBean.id,
                            contactBean.name,
                            contactBean.number,
                            contactBean.avatar.toMutableList()
                        )
                    )
                }
                getOrCreateHealthDevice().sendWatchContacts(contacts)
            }
            // value.first selects the card operation and value.second carries its payload: a card
            // for add, an id for delete and an id list for sort. Every path returns a bare Any(),
            // except a successful get.
            2097152 -> {
                val operate = value.first as OperateFeature.ElectronCardOperate
                val data = value.second
                when (operate) {
                    OperateFeature.ElectronCardOperate.OPERATE_GET_ELECTRON_CARD -> {
                        val electronCardBean = getOrCreateHealthDevice().queryElectronCard()
                        log("electronCardBean:$electronCardBean")
                        // A null answer from the watch is returned as a bare Any(), not as null.
                        if (electronCardBean == null) {
                            return Any()
                        }
                        val watchElectronCardInfoBean =
                            com.transsion.spi.devicemanager.device.watch.WatchElectronCardInfoBean(
                                electronCardBean.count,
                                electronCardBean.urlBytesLimit, ArrayList()
                            )
                        // The cast to MutableList works because the bean above was created with a
                        // new ArrayList, so each SDK card can be appended as an app-side card with
                        // the same id, title and url.
                        electronCardBean.electronCardList.forEachIndexed { _, electronCardBean1 ->
                            (watchElectronCardInfoBean.electronCardList as MutableList<com.transsion.spi.devicemanager.device.watch.WatchElectronCardBean>).add(
                                com.transsion.spi.devicemanager.device.watch.WatchElectronCardBean(
                                    electronCardBean1.id, electronCardBean1.title, electronCardBean1.url
                                )
                            )
                        }
                        log("cardInfoBean:$watchElectronCardInfoBean")
                        return watchElectronCardInfoBean
                    }
                    OperateFeature.ElectronCardOperate.OPERATE_ADD_ELECTRON_CARD -> {
                        val watchElectronCardBean =
                            data as com.transsion.spi.devicemanager.device.watch.WatchElectronCardBean
                        getOrCreateHealthDevice().sendElectronicCard(
                            WatchElectronCardBean(
                                watchElectronCardBean.id,
                                watchElectronCardBean.title,
                                watchElectronCardBean.url
                            )
                        )
                    }
                    OperateFeature.ElectronCardOperate.OPERATE_DELETE_ELECTRON_CARD -> getOrCreateHealthDevice().sendRemoveElectronCard(
                        data as Int
                    )
                    OperateFeature.ElectronCardOperate.OPERATE_SORT_ELECTRON_CARD -> getOrCreateHealthDevice().sendSortElectronicCards(
                        data as List<Int>
                    )
                    else -> return Any()
                }
                return Any()
            }
            8388608 -> {
                val count = getOrCreateHealthDevice().queryMaxMessagesCount()
                log("queryMaxMessagesCount=$count")
                return count
            }
            // runCatching wraps the call, so the caller receives a Result holding either the
            // Boolean or the exception thrown by the SDK, not a plain Boolean.
            16777221 -> {
                return runCatching {
                    val isSupport = getOrCreateHealthDevice().isSupportMenstrual()
                    log("isSupportMenstrual=$isSupport")
                    isSupport
                }
            }
            // The map carries the period start in seconds as an Int or a Long; any other type, or
            // a missing key, becomes 0. For example, 86400 is sent as 86,400,000 ms. The duration
            // and cycle length must be Ints, or the casts throw.
            16777222 -> {
                val menstrualPeriod =
                    value.second as HashMap<String, Any>
                val mTimestamp: Long = when (val timestamp = menstrualPeriod["menstrualPeriod"]) {
                    is Int -> timestamp.toLong()
                    is Long -> timestamp
                    else -> 0L
                }
                log("menstrualPeriod=" + INT_MILLISECOND_SECOND.times(mTimestamp))
                val durationOfMenstrualPeriod =
                    menstrualPeriod["durationOfMenstrualPeriod"] as Int
                val lengthOfMenstrualCycle =
                    menstrualPeriod["lengthOfMenstrualCycle"] as Int

                // The watch receives an MD5 hash of the stored open id, not the id itself.
                val accountMd5 = MD5Util.md5(UserRepository.getOpenIdFromStore())
                log("accpuntOfLogin2Md5=$accountMd5")
                getOrCreateHealthDevice().sendMenstrual3Elements(
                    accountMd5,
                    mTimestamp.times(INT_MILLISECOND_SECOND),
                    durationOfMenstrualPeriod,
                    lengthOfMenstrualCycle
                )
            }
            // The "month" string is passed to the watch unchanged, and the list it returns goes
            // straight back to the caller.
            16777224 -> {
                val menstrualPeriod = value.second as HashMap<String, Any>
                val currentTimeInMillis = menstrualPeriod["month"] as String

                log("queryMenstrualDataForMonth------------month=$currentTimeInMillis")
                val menstrualDatas =
                    getOrCreateHealthDevice().queryMenstrualDataForMonth(currentTimeInMillis)
                val dataSize = menstrualDatas.size
                log("queryMenstrualDataForMonth=$menstrualDatas------------month=$currentTimeInMillis----dataSize=$dataSize")
                return menstrualDatas
            }
            // The start and end days are passed to the watch as the string found under the "date"
            // key.
            16777225 -> {
                val menstrualPeriod =
                    value.second as HashMap<String, Any>
                val determinedMenstrualStartTimeStamp = menstrualPeriod["date"] as String
                log("sendMenstrualStartDay=$determinedMenstrualStartTimeStamp")
                getOrCreateHealthDevice().sendMenstrualStartDay(determinedMenstrualStartTimeStamp)
            }
            16777232 -> {
                val menstrualPeriod =
                    value.second as HashMap<String, Any>
                val determinedMenstrualEndTimeStamp = menstrualPeriod["date"] as String
                log("sendMenstrualEndDay=$determinedMenstrualEndTimeStamp")
                getOrCreateHealthDevice().sendMenstrualEndDay(determinedMenstrualEndTimeStamp)
            }
            16777233 -> {
                // Notify the widget to update
                (deviceManager.updateCardMenstrualDataFlow as? MutableSharedFlow<Boolean>)?.emit(true)
                log("updateCardMenstrualData")
            }
            // Returns the watch's quick-reply list as the SDK gives it.
            23068672 -> {
                val queryQuickReplyMessages = getOrCreateHealthDevice().queryQuickReplyMessages()
                log("queryQuickReplyMessages=$queryQuickReplyMessages")
                return queryQuickReplyMessages
            }
            // value.second must be a List of String; it replaces the watch's quick-reply list.
            52428800 -> {
                val messages = value.second as List<String>
                log("sendQuickReplyMessages=$messages")
                getOrCreateHealthDevice().sendQuickReplyMessages(messages)
            }
            // The Boolean decides whether the watch shows the quick-reply entrance; onConnectInit
            // sends the same flag based on the SMS permission.
            104857600 -> {
                val quickMessagePermission = value.second as Boolean
                log("send_quick_reply_messages_permission=$quickMessagePermission")
                getOrCreateHealthDevice().sendShowQuickReplyEntrance(quickMessagePermission)
            }
            else -> return Any()
        }
        return Unit
    }

    /**
     * Branches on value.first. GET reads the selected dial from the watch, caches it and returns
     * it. SET updates the cache, tells the device manager and the watch. SET_DIAL_BIN sends a dial
     * file. CANCEL aborts that transfer. Any other value returns an empty string; the branches
     * that only send return Unit.
     */
    private fun getWatchDialOperateResult(value: Pair<Any?, Any?>): Any {
        log("getWatchDialOperateResult() value: $value")
        val first = value.first
        if (first == OperateFeature.OperateType.OPERATE_GET_DIAL_TYPE_INDEX) {
            val selectedDialInfo = getOrCreateHealthDevice().querySelectedDialInfo()!!
            log(
                "getWatchDialOperateResult() selectedDialInfo: [dialType: " + selectedDialInfo.dialType
                        + ", dialIndex: " + selectedDialInfo.dialIndex
                        + ", isCircleWatch: " + selectedDialInfo.isCirCle + "]"
            )
            dialEntity = toWatchDialEntity(selectedDialInfo)
            return dialEntity!!
        }
        if (first == OperateFeature.OperateType.OPERATE_SET_DIAL_TYPE_INDEX) {
            val entity = value.second as WatchDialEntity
            val dialBean = toWatchDialBean(entity)
            val current = dialEntity
            // The cached object is updated in place, so anyone already holding it sees the new
            // index and type; the incoming entity is stored only when nothing was cached.
            if (current != null) {
                current.dialIndex = entity.dialIndex
                current.dialType = entity.dialType
            } else {
                dialEntity = entity
            }
            dialEntity?.let {
                deviceManager.sendSelectDial(it)
            }
            getOrCreateHealthDevice().sendSelectedDialInfo(dialBean)
        } else if (first == OperateFeature.OperateType.OPERATE_SET_DIAL_BIN) {
            val filePath = value.second as String
            val file: File
            // A path starting with "/data" is sent as a file on disk. Any other path is treated as
            // a Flutter asset key and copied to a temp.bin file in the cache directory, which
            // every asset dial overwrites because FileOutputStream truncates it.
            if (filePath.startsWith("/data")) {
                file = File(filePath)
            } else {
                // Asset dials are copied to a temporary file in the cache directory first
                val inputStream = mApplication.assets.open(FlutterMain.getLookupKeyForAsset(filePath))
                val tempPath = mApplication.cacheDir.path + File.separator + "temp.bin"
                file = File(tempPath)
                if (!file.exists()) {
                    file.createNewFile()
                }
                var outputStream: FileOutputStream? = null
                try {
                    outputStream = FileOutputStream(tempPath)
                    val buffer = ByteArray(1024)
                    // Copies in 1 KB chunks until read returns 0 or less, which includes -1 at end
                    // of stream.
                    while (true) {
                        val read = inputStream.read(buffer)
                        if (read <= 0) {
                            break
                        }
                        outputStream.write(buffer, 0, read)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    outputStream?.close()
                    inputStream.close()
                }
            }
            // The transfer starts only when the file is present; progress is reported through a
            // WatchFaceTransListener bound to this device.
            if (!file.exists()) {
                log("setDialBin:file no exists")
            } else {
                getOrCreateHealthDevice().sendDialBinFile(file, WatchFaceTransListener(this))
            }
        } else if (first == OperateFeature.OperateType.OPERATE_CANCEL_DIAL_BIN) {
            getOrCreateHealthDevice().sendAbortDialBinFile()
        } else {
            return ""
        }
        return Unit
    }

    /**
     * The when covers both enum values, so the result is 0 for Celsius and 1 for Fahrenheit;
     * sendTemperatureFormat maps the same numbers back.
     */
    override fun queryTemperatureFormat(): Int? {
        log("queryTemperatureFormat=" + getOrCreateHealthDevice().queryTemperatureFormat())
        val temperatureFormat = getOrCreateHealthDevice().queryTemperatureFormat()
        return when (temperatureFormat) {
            TemperatureFormat.TEMPERATURE_CELSIUS -> 0
            TemperatureFormat.TEMPERATURE_FAHRENHEIT -> 1
        }
    }

    /**
     * Returns 1 for 24-hour and 0 otherwise; sendTimeFormat reads 1 as 24-hour and any other value
     * as 12-hour, so the two round-trip.
     */
    override fun queryTimeFormat(): Int? {
        val format = getOrCreateHealthDevice().queryTimeFormat()
        log("queryTimeFormat(),format: $format")
        return if (format == TimeFormat.TIME_FORMAT_24) 1 else 0
    }

    /**
     * Copies the SDK layout into the app's layout bean field by field, in the same order.
     */
    override suspend fun queryWatchDialLayout(): WatchDialLayoutBean? {
        val layoutBean = getOrCreateHealthDevice().queryWatchDialLayout()

        return WatchDialLayoutBean(
            layoutBean.timePosition,
            layoutBean.timeTopContent,
            layoutBean.timeBottomContent,
            layoutBean.textColor,
            layoutBean.backgroundPictureMd5,
            layoutBean.height,
            layoutBean.width,
            layoutBean.thumHeight,
            layoutBean.thumWidth
        )
    }

    /**
     * A null listener is ignored.
     */
    override fun registerCameraOperationListener(listener: IDeviceCameraListener?) {
        listener?.let { cameraListeners.add(it) }
    }

    /**
     * Stores the period before sending it, so that switching the bright screen on later in
     * onOperate sends the same period again.
     */
    override fun sendBrightScreenTime(deviceQuickViewEntity: DeviceQuickViewEntity) {
        brightScreenTime = deviceQuickViewEntity
        applyBrightScreenPeriod(
            WatchBrightScreenPeriodBean(
                deviceQuickViewEntity.startHour,
                deviceQuickViewEntity.startMinute,
                deviceQuickViewEntity.endHour,
                deviceQuickViewEntity.endMinute
            )
        )
    }

    /**
     * When the device cannot set a custom period, the passed bean is overwritten with 8:00 to
     * 22:00 before sending, whatever the caller asked for.
     */
    fun applyBrightScreenPeriod(periodBean: WatchBrightScreenPeriodBean) {
        if (!isCanSetBrightScreenPeriod()) {
            periodBean.startHour = 8
            periodBean.startMinute = 0
            periodBean.endHour = 22
            periodBean.endMinute = 0
        }
        log("sendBrightScreenEntity=$periodBean")
        getOrCreateHealthDevice().sendBrightScreenPeriod(periodBean)
    }

    /**
     * ORing with 0xff000000 forces a fully opaque text colour; for example, 0x00FF0000 becomes
     * 0xFFFF0000. The send runs in a new IO scope, so this returns at once, and progress is
     * reported through a WatchDialTransListener.
     */
    override fun sendCustomWatchDialFile(watchDialLayoutBean: WatchDialLayoutBean, imagePath: String) {
        val wearableLayoutBean =
            com.transsion.wearablelinksdk.bean.WatchDialLayoutBean(
                watchDialLayoutBean.timePosition,
                watchDialLayoutBean.timeTopContent,
                watchDialLayoutBean.timeBottomContent,
                0xff000000.toInt() or watchDialLayoutBean.textColor,
                watchDialLayoutBean.backgroundPictureMd5,
                watchDialLayoutBean.height,
                watchDialLayoutBean.width,
                watchDialLayoutBean.thumHeight,
                watchDialLayoutBean.thumWidth
            )
        log("sendCustomWatchDialFile imagePath=$imagePath, wearableLayoutBean=$wearableLayoutBean")
        CoroutineScope(Dispatchers.IO).launch {
            getOrCreateHealthDevice().sendCustomWatchDialFile(
                wearableLayoutBean,
                imagePath,
                WatchDialTransListener(this@BaseWearableDevice)
            )
        }
    }

    /**
     * Caches the time first, so getDisplayTime reflects it even before the watch answers.
     */
    override fun sendDisplayTime(time: Int) {
        log("sendDisplayTime(), time: $time")
        displayTime = time
        getOrCreateHealthDevice().sendBrightScreenTime(time)
    }

    /**
     * Only enable and the parsed period come from the argument; the four fields between them are
     * sent as fixed values.
     */
    override fun sendDrinkWaterReminder(watchDrinkWaterBean: WatchDrinkWaterBean) {
        log("sendDrinkWaterReminder = $watchDrinkWaterBean")
        val bean = com.transsion.wearablelinksdk.bean.WatchDrinkWaterBean(
            watchDrinkWaterBean.enable,
            8,
            0,
            20,
            0,
            watchDrinkWaterBean.period.toInt()
        )
        getOrCreateHealthDevice().sendDrinkWaterInfo(bean)
    }

    /**
     * Each forecast keeps its low and high temperatures, and its weather id is translated through
     * mapWeatherId.
     */
    override fun sendFutureWeather(futureWeatherBeans: List<WatchFutureWeatherBean>) {
        log("sendFutureWeather=$futureWeatherBeans")
        getOrCreateHealthDevice().sendFutureWeatherInfo(
            futureWeatherBeans.map {
                com.transsion.wearablelinksdk.bean.WatchFutureWeatherBean(
                    mapWeatherId(it.weatherId),
                    it.lowTemperature,
                    it.highTemperature
                )
            }
        )
    }

    /**
     * Sends nothing when enable is null; otherwise the four time fields are copied as they are.
     */
    override fun sendNoDisturbTime(deviceNoDisturbEntity: DeviceNoDisturbEntity) {
        log("sendNoDisturbTime $deviceNoDisturbEntity")
        deviceNoDisturbEntity.enable?.let {
            val bean = WatchDoNotDisturbBean(
                it, deviceNoDisturbEntity.startHour,
                deviceNoDisturbEntity.startMinute, deviceNoDisturbEntity.endHour,
                deviceNoDisturbEntity.endMinute
            )
            log("deviceNoDisturbEntity $deviceNoDisturbEntity")
            getOrCreateHealthDevice().sendDoNotDisturbInfo(bean)
        }
    }

    override fun sendStepGoal(step: Int) {
        log("sendStepGoal=$step")
        getOrCreateHealthDevice().sendStepGoal(step)
    }

    /**
     * 0 selects Celsius and any other value Fahrenheit. The last known weather is then pushed
     * again through WeatherDataManager after the unit changes.
     */
    override fun sendTemperatureFormat(format: Int) {
        log("sendTemperatureFormat=$format")
        getOrCreateHealthDevice().sendTemperatureFormat(
            (if (format == 0) TemperatureFormat.TEMPERATURE_CELSIUS else TemperatureFormat.TEMPERATURE_FAHRENHEIT)
        )
        WeatherDataManager.notifyDevicesWithWeather(WeatherDataManager.lastWeather)
    }

    /**
     * Only adds a log line after the base class has handled the goals.
     */
    override fun sendThreeCircleGoals(stepGoal: Int, caloriesGoal: Int, durationGoal: Int) {
        super.sendThreeCircleGoals(stepGoal, caloriesGoal, durationGoal)
        log("sendThreeCircleGoals threeCircleData: " + threeCircleData.get() + " stepGoal=" + stepGoal + ", caloriesGoal=" + caloriesGoal + ", durationGoal=" + durationGoal)
    }

    override fun sendTimeFormat(format: Int) {
        getOrCreateHealthDevice().sendTimeFormat(
            if (format == 1) TimeFormat.TIME_FORMAT_24 else TimeFormat.TIME_FORMAT_12
        )
    }

    override fun sendTodayWeather(todayWeatherBean: WatchTodayWeatherBean) {
        log("sendTodayWeather=$todayWeatherBean")
        getOrCreateHealthDevice().sendTodayWeatherInfo(
            com.transsion.wearablelinksdk.bean.WatchTodayWeatherBean(
                todayWeatherBean.city, todayWeatherBean.temp,
                mapWeatherId(todayWeatherBean.weatherId),
                todayWeatherBean.lowTemp, todayWeatherBean.highTemp
            )
        )
    }

    /**
     * Passed through unchanged; crpGender is forwarded as it is.
     */
    override fun sendUserInfo(weight: Float, height: Int, crpGender: Int, age: Int) {
        log("weight: $weight, height: $height, crpGender: $crpGender, age: $age")
        getOrCreateHealthDevice().sendUserInfo(weight, height, crpGender, age)
    }

    /**
     * Both bitmaps must be present and not recycled, or the method returns without sending;
     * transfer progress goes to dialBackgroundListener.
     */
    override suspend fun sendWatchDialBackgroundInfo(watchDialBackgroundBean: WatchDialBackgroundBean): Unit {
        val bitmap: Bitmap? = watchDialBackgroundBean.bitmap
        val thumBitmap: Bitmap? = watchDialBackgroundBean.thumBitmap
        if (bitmap == null || bitmap.isRecycled || thumBitmap == null || thumBitmap.isRecycled) {
            log("sendWatchDialBackgroundInfo: bitmap is null")
            return
        }
        val wileWatchDialBackgroundBean =
            com.transsion.wearablelinksdk.bean.WatchDialBackgroundBean(
                bitmap, thumBitmap,
                30
            )
        getOrCreateHealthDevice().sendWatchDialBackground(wileWatchDialBackgroundBean, dialBackgroundListener)
    }

    /**
     * Applies the same forced-opaque text colour as sendCustomWatchDialFile, then sends the
     * layout.
     */
    override suspend fun sendWatchDialLayout(watchDialLayoutBean: WatchDialLayoutBean): Unit {
        val layoutBean =
            com.transsion.wearablelinksdk.bean.WatchDialLayoutBean(
                watchDialLayoutBean.timePosition,
                watchDialLayoutBean.timeTopContent,
                watchDialLayoutBean.timeBottomContent,
                0xff000000.toInt() or watchDialLayoutBean.textColor,
                watchDialLayoutBean.backgroundPictureMd5,
                watchDialLayoutBean.height,
                watchDialLayoutBean.width,
                watchDialLayoutBean.thumHeight,
                watchDialLayoutBean.thumWidth
            )
        getOrCreateHealthDevice().sendWatchDialLayout(layoutBean)
    }

    /**
     * Logs only the dial file length and the thumbnail byte count; the file, thumbnail and timeout
     * are passed to the SDK bean unchanged.
     */
    override fun sendWatchDynamicDialBackgroundInfo(watchDialLayoutBean: WatchDynamicDialBackgroundBean) {
        log(
            "sendWatchDynamicDialBackgroundInfo(), watchDialLayoutBean: "
                    + watchDialLayoutBean.dialFile.length() + ", " + watchDialLayoutBean.thumBitmap.byteCount
        )
        val layoutBean =
            com.transsion.wearablelinksdk.bean.WatchDynamicDialBackgroundBean(
                watchDialLayoutBean.dialFile, watchDialLayoutBean.thumBitmap,
                watchDialLayoutBean.timeout
            )
        getOrCreateHealthDevice().sendWatchDynamicDialBackground(layoutBean, dialBackgroundListener)
    }

    override fun startMeasureBloodOxygen() {
        log("startMeasureBloodOxygen")
        getOrCreateHealthDevice().startMeasureBloodOxygen()
    }

    override fun stopMeasureBloodOxygen() {
        log("stopMeasureBloodOxygen")
        getOrCreateHealthDevice().stopMeasureBloodOxygen()
    }

    override fun switchCameraView(isOpen: Boolean) {
        log("switchCameraView $isOpen")
        getOrCreateHealthDevice().sendWatchEnterCamera(isOpen)
    }

    /**
     * The lan argument is only logged; the SDK call takes no language argument.
     */
    override fun syncLanguage(lan: String) {
        log("syncLanguage=$lan")
        getOrCreateHealthDevice().syncLanguage()
    }

    override fun syncTime() {
        getOrCreateHealthDevice().syncTime()
    }

    override fun unRegisterCameraOperationListener(iDeviceCameraListener: IDeviceCameraListener) {
        cameraListeners.remove(iDeviceCameraListener)
    }

    /**
     * Disconnecting first clears the caches and reports DISCONNECTED, and only then is UNTYING
     * reported, so observers see both states in that order.
     */
    override fun unbind(mac: String) {
        super.unbind(mac)
        log("unbind() mac: $mac")
        disconnect(mac, "unbind")
        onConnectChange(mac, ConnectState.STATE_UNTYING)
    }

    /**
     * Ids 2 to 7, 9 and 11 to 13 pass through unchanged. 16 maps to 10, 20 to 14, 17 to 15, 18 to
     * 16, 19 to 17 and 21 to 18. Any other id, including 1, 8 and 15, becomes 1.
     */
    private fun mapWeatherId(weatherId: Int): Int {
        return when (weatherId) {
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            6 -> 6
            7 -> 7
            9 -> 9
            10, 16 -> 10
            11 -> 11
            12 -> 12
            13 -> 13
            14, 20 -> 14
            17 -> 15
            18 -> 16
            19 -> 17
            21 -> 18
            else -> 1
        }
    }

    /**
     * Runs on each CONNECTED event. It creates one instance of each listener class and registers
     * several of them for more than one SDK callback, sends the quick-reply flag, and starts the
     * quick-reply, user-info and dial coroutines.
     */
    private fun onConnectInit() {
        val eventListener = WearableEventListener(this)
        val watchEventListener = WatchEventListener(this)
        val cameraListener = WatchCameraListener(this)
        val dataListener = WearableDataListener(this)
        getOrCreateHealthDevice().setBatterySavingListener(eventListener)
        getOrCreateHealthDevice().setBrightScreenTimeListener(watchEventListener)
        HeartRateSender.listener = { heartRate ->
            log("sendHeartRate=$heartRate")
        }
        val isAllowSms = isSmsPermissionGranted()
        getOrCreateHealthDevice().sendShowQuickReplyEntrance(isAllowSms)
        log("sendShowQuickReplyEntrance=$isAllowSms")
        // Sent again each time the app comes to the foreground; one collector per connection.
        quickReplyJob?.cancel()
        quickReplyJob = scope.launch { collectQuickReplyEntrance() }
        // User info is synced in the background, and the selected dial is read in a separate scope
        // whose job is kept in dialJob so that disconnect can cancel it.
        scope.launch { syncUserInfo() }
        dialJob = CoroutineScope(Dispatchers.IO).launch {
            dialEntity = toWatchDialEntity(getOrCreateHealthDevice().querySelectedDialInfo()!!)
            log("onConnectInit dialEntity=$dialEntity")
        }
        getOrCreateHealthDevice().setOnQuickReplyMessageListener(cameraListener)
        getOrCreateHealthDevice().setContactListener(dataListener)
        getOrCreateHealthDevice().setOnCallOperationListener(eventListener)
        getOrCreateHealthDevice().setWatchDialSwitchListener(watchEventListener)
        getOrCreateHealthDevice().setOnMediaControlActionListener(watchEventListener)
        // The watch's find-phone events go to a new FindPhoneListener, and FindPhoneUtil is given
        // a FindPhoneExitListener for this device.
        getOrCreateHealthDevice().setWatchFindPhoneListener(FindPhoneListener())
        FindPhoneUtil.listener = FindPhoneExitListener(this)
        getOrCreateHealthDevice().setBloodOxygenChangeListener(BloodOxygenListener(this))
        getOrCreateHealthDevice().setSportDataListener(dataListener)
        getOrCreateHealthDevice().setOnWatchBatteryChangeListener(WearableBatteryListener(this))
        getOrCreateHealthDevice().setOnFirmwareUpgradeListener(FirmwareUpgradeListener(this))
        getOrCreateHealthDevice().setSleepChangeListener(BaseWearableDeviceSleepListener(this))
        getOrCreateHealthDevice().setWatchStepsDataListener(BaseWearableDeviceStepsListener(this))
        getOrCreateHealthDevice().setOnWatchCameraListener(cameraListener)
        getOrCreateHealthDevice().setOnHeartRateChangeListener(HeartRateListener(this))
        getOrCreateHealthDevice().setAlarmChangeListener(dataListener)
        getOrCreateHealthDevice().setOnGoalsListener(GoalsListener(this))
    }

    /**
     * Connection status monitoring
     */
    protected val mConnectionStateListener: OnConnectionStateListener =
        object : OnConnectionStateListener {
            // Maps the SDK state to the app's ConnectState and reports it for macAddress, or for
            // an empty string when that is null. On CONNECTED, listeners are registered and the
            // data query is launched before the new state is reported.
            override fun onStateChanged(state: OnConnectionStateListener.ConnectState) {
                log("onStateChanged, state = $state")
                val mac = macAddress ?: ""
                val newState: com.transsion.spi.devicemanager.device.ConnectState = when (state) {
                    OnConnectionStateListener.ConnectState.STATE_CONNECTING ->
                        com.transsion.spi.devicemanager.device.ConnectState.STATE_CONNECTING

                    OnConnectionStateListener.ConnectState.STATE_CONNECTED -> {
                        onConnectInit()
                        scope.launch {
                            scheduledQueryWatchData(this)
                        }
                        com.transsion.spi.devicemanager.device.ConnectState.STATE_CONNECTED
                    }

                    // Goal data from the previous connection is dropped.
                    OnConnectionStateListener.ConnectState.STATE_DISCONNECTED -> {
                        threeCircleData.set(null)
                        com.transsion.spi.devicemanager.device.ConnectState.STATE_DISCONNECTED
                    }
                }
                onConnectChange(mac, newState)
            }
        }

    /**
     * Reports the transfer of a dial background to the device manager
     */
    private val dialBackgroundListener: OnTransDialBackgroundListener =
        object : OnTransDialBackgroundListener {
            // Forwards each transfer event to the device manager under classicMac.
            override fun onTransStart() {
                log("sendWatchDialBackgroundInfo#onTransStart()")
                deviceManager2.transDialProgressState(
                    DeviceUploadDialEntity.DeviceUploadDialStartEntity(classicMac)
                )
            }

            override fun onTransProgress(progress: Int) {
                log("sendWatchDialBackgroundInfo#onTransProgress, progress: $progress")
                deviceManager2.transDialProgressState(
                    DeviceUploadDialEntity.DeviceUploadDialProgressEntity(
                        classicMac,
                        progress
                    )
                )
            }

            // Errors are reported as progress values: -2 when the watch lacks space and -1 for any
            // other error.
            override fun onTransError(errorCode: THDError, cause: String) {
                log("sendWatchDialBackgroundInfo#onTransError, errorCode: $errorCode, cause: $cause")
                deviceManager2.transDialProgressState(
                    DeviceUploadDialEntity.DeviceUploadDialProgressEntity(
                        classicMac,
                        if (errorCode == THDError.NotEnoughSpace) -2 else -1
                    )
                )
            }

            // After completion, the dial is marked as the custom type with index 0, both in the
            // cache and on the device manager.
            override fun onTransCompleted() {
                log("sendWatchDialBackgroundInfo#onTransCompleted")
                deviceManager2.transDialProgressState(
                    DeviceUploadDialEntity.DeviceUploadDialCompleteEntity(classicMac)
                )
                val entity = WatchDialEntity("dial_type_custom", 0)
                dialEntity = entity
                deviceManager2.sendSelectDial(entity)
            }
        }
}
