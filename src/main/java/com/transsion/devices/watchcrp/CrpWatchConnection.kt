/*
 * Wraps one watch link made through the CRP BLE client and turns its callback-based queries into
 * suspend calls for the device manager. Most query methods follow one pattern. They launch a job
 * that sends a request through bleConnection and then delays for a timeout, and hand that job to a
 * callback through a shared reference so an answer can cancel it. They then join the job and read
 * the result from a field the callback filled. Answers land in shared state such as featureStates,
 * alarmMap, quickViewEntity and watchFaceLayoutInfo, which later calls reuse as a cache until
 * disconnect clears it. Sync methods go day by day, oldest first, skipping days the local database
 * already holds, while upgrade events drive upgradeState and defaultLevel.
 */
package com.transsion.devices.watchcrp

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.util.Log
import app.ApplicationHolder
import com.caltenex.ble.CRPBleClient
import com.caltenex.ble.conn.CRPBleConnection
import com.caltenex.ble.conn.CRPBleDevice
import com.caltenex.ble.conn.bean.CRPAlarmInfo
import com.caltenex.ble.conn.bean.CRPContactInfo
import com.caltenex.ble.conn.bean.CRPDeviceInfo
import com.caltenex.ble.conn.bean.CRPDrinkWaterPeriodInfo
import com.caltenex.ble.conn.bean.CRPElectronicCardCountInfo
import com.caltenex.ble.conn.bean.CRPFirmwareVersionInfo
import com.caltenex.ble.conn.bean.CRPHeartRateInfo
import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo
import com.caltenex.ble.conn.bean.CRPSleepInfo
import com.caltenex.ble.conn.bean.CRPStepsCategoryInfo
import com.caltenex.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.caltenex.ble.conn.callback.CRPDeviceNewFirmwareVersionCallback
import com.caltenex.ble.conn.listener.CRPAlarmListener
import com.caltenex.ble.conn.listener.CRPBleFirmwareUpgradeListener
import com.caltenex.ble.conn.type.CRPCategoryHistoryDay
import com.caltenex.ble.conn.type.CRPHistoryDay
import com.caltenex.ble.conn.type.CRPHistoryDynamicRateType
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.ApiLogUtil
import com.transsion.common.api.UserRepository
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.SleepBean
import com.transsion.common.db.entity.WatchSportListEntity
import com.transsion.common.db.entity.WatchStepListEntity
import com.transsion.common.device.BtUnpairedManager
import com.transsion.common.utils.KolunDataChanelUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.NetworkUtil
import com.transsion.common.utils.ToolsUtil
import com.transsion.common.utils.WatchMediaControlUtil
import com.transsion.common.utils.hasPermission
import com.transsion.hubsdk.api.bluetooth.TranBluetoothDeviceManager
import com.transsion.module.device.view.share.WeatherDataManager
import com.transsion.spi.device.IDeviceCameraListener
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.bean.DeviceAlarmEntity
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import com.transsion.spi.devicemanager.bean.DeviceContactEntity
import com.transsion.spi.devicemanager.bean.DeviceFirmwareUpdateEntity
import com.transsion.spi.devicemanager.bean.DeviceNoDisturbEntity
import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity
import com.transsion.spi.devicemanager.bean.DeviceUploadContactProcessEntity
import com.transsion.spi.devicemanager.bean.SalesStatisticsBean
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity
import com.transsion.spi.devicemanager.device.watch.WatchDialLayoutBean
import com.transsion.spi.devicemanager.device.watch.WatchElectronCardBean
import com.transsion.spi.devicemanager.device.watch.WatchElectronCardInfoBean
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import java.util.ServiceLoader
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import kotlin.Triple
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.context.GlobalContext
import profile.ProfileStateUtil

/**
 * Holds per-device state for one watch. The constructor scope is the one most queries launch on,
 * while deviceAddress keys database rows, stored settings and outgoing entities.
 */
class CrpWatchConnection(
    context: Context,
    val device: CrpWatchDevice,
    var deviceAddress: String,
    val autoReconnect: Boolean,
    val scope: CoroutineScope
) {
    /**
     * Starts as deviceAddress, but disconnect blanks it while deviceAddress keeps its value;
     * logTag and batteryEntity read address only once, when the object is built.
     */
    var address: String = deviceAddress

    /**
     * Returns a code with the current and newest version: 1 with empty strings when nothing is
     * known, 2 when the watch reports it is current, 3 with the new version string when an upgrade
     * exists. Each of the two steps waits up to 10 s, and versionJob is repointed to the step now
     * running so a reply cancels the right job. versionInfo is not cleared first, so an answer
     * kept from an earlier call is returned when this call gets none.
     */
    suspend fun checkFirmwareVersion(scope: CoroutineScope): Triple<Int, String, String> {
        val versionJob: Ref.ObjectRef<Job> = Ref.ObjectRef()
        val queryJob = scope.launch(Dispatchers.IO) {
            bleConnection?.queryFrimwareVersion(
                CrpWatchStatusCallback(
                    this@CrpWatchConnection,
                    versionJob
                )
            )
            delay(10 * 1000L)
        }
        versionJob.element = queryJob
        queryJob.join()

        // The check runs only when the query stored a version, and that value is passed on as the
        // current version.
        deviceFirmwareVersion?.let { oldVersion ->
            val checkJob = scope.launch(Dispatchers.IO) {
                // Each answer cancels the job, which ends the 10 s wait early
                val callback = object : CRPDeviceNewFirmwareVersionCallback {
                    override fun onLatestVersion() {
                        versionInfo = Triple(2, oldVersion, "")
                        LogUtil.verbose("${this@CrpWatchConnection.logTag}, onLatestVersion() oldVersion: $oldVersion")
                        versionJob.element?.cancel()
                    }

                    override fun onNewFirmwareVersion(info: CRPFirmwareVersionInfo) {
                        LogUtil.verbose("${this@CrpWatchConnection.logTag}, onNewFirmwareVersion() oldVersion: [version:${info.version}, mcu:${info.mcu}, tpUpgrade:${info.isTpUpgrade}, type:${info.type}]")
                        firmwareVersion = info
                        versionInfo = Triple(3, oldVersion, info.version)
                        versionJob.element?.cancel()
                    }
                }
                bleConnection?.checkFirmwareVersion(callback, oldVersion, 0)
                delay(10 * 1000L)
            }
            versionJob.element = checkJob
            checkJob.join()
        }
        return versionInfo ?: Triple(1, "", "")
    }

    /**
     * The callback gets both references: callMac is the slot getCallMac reads afterwards, and job
     * is the wait it may end before the 10 s pass.
     */
    private suspend fun queryCallMac(callMac: Ref.ObjectRef<String>, job: Ref.ObjectRef<Job>) {
        LogUtil.info("$logTag#getCallMac()#queryBtAddress()")
        bleConnection?.queryBtAddress(CrpWatchQueryCallback(job, callMac))
        delay(10 * 1000L)
    }

    /**
     * Bond listener for classic Bluetooth. Once bonding completes it checks the audio profiles
     * after 30 s and again 10 s later, connecting any that are down. The checks run in their own
     * Default-dispatcher scope, so cancelling the connection's scopes does not stop them.
     */
    class ClassicBtCallback(private val connection: CrpWatchConnection) : BondHolder.BondCallback {
        override fun onBondStateChanged(device: BluetoothDevice?, i: Int) {
            LogUtil.info("${connection.logTag}#connectClassicBt#onBondStateChanged, state:$i")
            if (i == BluetoothDevice.BOND_BONDED) {
                CoroutineScope(Dispatchers.Default).launch {
                    delay(30 * 1000L)
                    // Profile 4 is the headset, profile 1 the a2dp; state 0 means disconnected
                    if (ProfileStateUtil.getProfileState(device, 4) == 0) {
                        LogUtil.info("${connection.logTag}#connectClassicBt#onBondStateChanged, headset is disconnected, try to connect")
                        ProfileStateUtil.connectHeadset(device)
                    }
                    delay(10 * 1000L)
                    if (ProfileStateUtil.getProfileState(device, 1) == 0) {
                        LogUtil.info("${connection.logTag}#connectClassicBt#onBondStateChanged, a2dp is disconnected, try to connect")
                        ProfileStateUtil.connectA2dp(device)
                    }
                }
            }
        }

        override fun onConnectionState(BluetoothDevice: BluetoothDevice?, i: Int, i2: Int) {
            LogUtil.info("${connection.logTag}#connectClassicBt#onConnectionState, profile:${i}, state:${i2}")
        }

        override fun onBleDisconnect() {
            LogUtil.info("${connection.logTag}#connectClassicBt#onBleDisconnect, close gatt")
        }
    }

    /**
     * Every command goes through this with ?., so while it is null each request is skipped and
     * each wait simply runs to its timeout.
     */
    var bleConnection: CRPBleConnection? = null
    /**
     * Running upgrade job of startUpgrade; the upgrade listener cancels it on error, abort or
     * completion, which is what lets startUpgrade return early.
     */
    private var dataJob: Job? = null
    /**
     * Alarms by id, filled by AlarmSyncListener and read by queryAlarm; cleared on disconnect.
     */
    private var alarmMap = mutableMapOf<Int, DeviceAlarmEntity>()
    /**
     * Result of startUpgrade: 5 after an error or abort, 4 after completion, 0 until the listener
     * sets one.
     */
    var defaultLevel = 0
    /**
     * Upgrade phase: 1 when the firmware download starts, 2 once it completes or progress is
     * reported, back to 0 after error, abort or completion.
     */
    internal var upgradeState = AtomicInteger(0)

    // The last implementation found by the ServiceLoader wins
    val mIDeviceManagerSpi by lazy {
        // Null when no provider is registered, in which case every SPI call made through it is
        // skipped.
        ServiceLoader.load(IDeviceManagerSpi::class.java, this.javaClass.classLoader)
            .fold<IDeviceManagerSpi, IDeviceManagerSpi?>(
                null
            ) { _, impl -> impl }
    }

    val mFirmwareUpgradeListener: CRPBleFirmwareUpgradeListener = FirmwareUpgradeListener(this)

    /**
     * 闹钟同步
     */
    private suspend fun waitForAlarmList(job: Ref.ObjectRef<Job?>) {
        // No query is sent here: the listener is only registered, and the 10 s wait ends early
        // only when the watch delivers a list and AlarmSyncListener cancels job.
        bleConnection?.setAlarmListener(AlarmSyncListener(this, job))
        delay(10 * 1000)
    }

    /**
     * 电池同步
     */
    private suspend fun queryBatteryWait() {
        // Requests the battery level and waits a fixed 10 s; nothing here ends the wait early.
        bleConnection?.queryDeviceBattery()
        delay(10 * 1000)
    }

    /**
     * 版本查询
     */
    @Suppress("detekt:UnusedPrivateMember")
    private suspend fun queryFirmwareVersionWait() {
        // 查询设备版本
        bleConnection?.queryDeviceInfo(FirmwareVersionCallback(this))
        // 等待设备返回
        delay(10 * 1000)
    }

    /**
     * Packs the device's ua, sn, version and type with the given country code into one bean. It is
     * emitted only when the SPI's flow really is a MutableSharedFlow; otherwise the cast yields
     * null and nothing is sent.
     */
    internal suspend fun emitSalesStatistics(deviceInfo: CRPDeviceInfo, countryCode: String) {
        val saleStatisticsBean = SalesStatisticsBean(
            deviceInfo.ua,
            deviceInfo.sn,
            deviceInfo.version, deviceInfo.type, countryCode
        )
        (mIDeviceManagerSpi?.getSaleStatisticInfoFlow() as? MutableSharedFlow<SalesStatisticsBean>)?.emit(saleStatisticsBean)
    }

    // 设备信息
    private class FirmwareVersionCallback(val connection: CrpWatchConnection) : DeviceVersionCallback {
        override fun onError(p0: Int) {
            LogUtil.info("queryFrimwareVersion failed")
        }

        override fun onResult(p0: CRPDeviceInfo?) {
            LogUtil.info("queryFrimwareVersion success: $p0}")
            // The country comes from the default Locale when the reply arrives, for example DE on
            // a German phone; a null info sends nothing.
            val countryCode = Locale.getDefault().country
            p0?.let {
                connection.scope.launch {
                    connection.emitSalesStatistics(it, countryCode)
                }
            }
        }
    }

    // 设备闹钟同步
    private class AlarmSyncListener(
        private val connection: CrpWatchConnection,
        private val job: Ref.ObjectRef<Job?>
    ) : CRPAlarmListener {
        /**
         * Merges each alarm into alarmMap by id: an id seen again overwrites the older entry, and
         * ids missing from this list stay in the map. Cancelling job ends the 10 s wait in
         * waitForAlarmList.
         */
        override fun onAlarmList(clockList: MutableList<CRPAlarmInfo>?) {
            LogUtil.info("CrpWatchConnection onAlarmList(), clockList:$clockList")
            clockList?.forEach {
                connection.alarmMap[it.id] = DeviceAlarmEntity(
                    it.id, it.hour, it.minute, it.repeatMode,
                    it.isEnable, it.date
                )
            }
            job.element?.cancel()
        }

        /**
         * Same merge as onAlarmList for lists the watch sends on its own, which also ends a
         * pending wait.
         */
        override fun onNewAlarmList(clockList: MutableList<CRPAlarmInfo>?) {
            LogUtil.info("CrpWatchConnection onNewAlarmList(), clockList:$clockList")
            clockList?.forEach {
                connection.alarmMap[it.id] = DeviceAlarmEntity(
                    it.id, it.hour, it.minute, it.repeatMode,
                    it.isEnable, it.date
                )
            }
            job.element?.cancel()
        }
    }

    /**
     * Maps upgrade events onto upgradeState and defaultLevel and forwards each event to the
     * connection's matching handler in a new coroutine on scope, so the SDK's callback thread is
     * not held up. Error, abort and completion also cancel dataJob, which releases the join in
     * startUpgrade.
     */
    private class FirmwareUpgradeListener(val connection: CrpWatchConnection) : CRPBleFirmwareUpgradeListener {
        override fun onError(p0: Int, s: String) {
            // defaultLevel is set to 5 before dataJob is cancelled, so startUpgrade reads 5 once
            // its join returns.
            connection.upgradeState.set(0)
            LogUtil.info("mFirmwareUpgradeListener, onError: $s")
            connection.defaultLevel = 5
            connection.dataJob?.cancel()
            connection.scope.launch {
                connection.onFirmwareError()
            }
            clearFirmwareFiles()
        }

        override fun onFirmwareDownloadComplete() {
            LogUtil.info("mFirmwareUpgradeListener, onFirmwareDownloadComplete")
            // State 2 stops analogProgress: its next step reports 100 and then returns.
            connection.upgradeState.set(2)
            connection.scope.launch {
                connection.onFirmwareDownloadComplete()
            }
        }

        override fun onFirmwareDownloadStarting() {
            LogUtil.info("mFirmwareUpgradeListener, onFirmwareDownloadStarting")
            // State 1 is the only state in which analogProgress keeps running.
            connection.upgradeState.set(1)
            connection.scope.launch {
                connection.onFirmwareDownloadStarting()
            }
        }

        override fun onUpgradeAborted() {
            connection.upgradeState.set(0)
            LogUtil.info("mFirmwareUpgradeListener, onUpgradeAborted")
            connection.defaultLevel = 5
            connection.dataJob?.cancel()
            connection.scope.launch {
                connection.onUpgradeAborted()
            }
            clearFirmwareFiles()
        }

        override fun onUpgradeCompleted() {
            LogUtil.info("mFirmwareUpgradeListener, onUpgradeCompleted")
            // 4 is set before the cancel for the same reason as in onError; the state returns to 0
            // only after the handler has been launched.
            connection.defaultLevel = 4
            connection.dataJob?.cancel()
            connection.scope.launch {
                connection.onUpgradeCompleted()
            }
            connection.upgradeState.set(0)
            clearFirmwareFiles()
        }

        override fun onUpgradeProgressChanged(p0: Int, p1: Float) {
            // Only the integer progress p0 is forwarded; p1 is not used.
            connection.upgradeState.set(2)
            LogUtil.info("mFirmwareUpgradeListener, onUpgradeProgressChanged: $p0")
            connection.scope.launch {
                connection.onUpgradeProgressChanged(p0)
            }
        }

        override fun onUpgradeProgressStarting(p0: Boolean) {
            ApiLogUtil.logWithFlag("mFirmwareUpgradeListener, onUpgradeProgressStarting(), isRecovered: ", p0, LogUtil)
            // p0 is only logged; a start after recovery moves the state to 2 like any other start.
            connection.upgradeState.set(2)
            connection.scope.launch {
                connection.onUpgradeProgressStarting()
            }
        }
    }

    var pendingJob: Job? = null
    var delayedJob: Job? = null
    /**
     * Cached quick-view period: queryQuickViewAsync returns it without asking the watch,
     * sendQuickViewPeriod replaces it, disconnect clears it.
     */
    var quickViewEntity: DeviceQuickViewEntity? = null
    var deviceStatus: Int = 0
    var scheduledJob: Job? = null
    var lastSyncTime: Long = 0
    var lastQueryTime: Long = 0
    var stepDayTime: Long = 0
    var stepsJob: Job? = null
    var backgroundJob: Job? = null
    var followUpJob: Job? = null
    var deferredJob: Job? = null
    var queuedJob: Job? = null
    var timerJob: Job? = null
    var batteryJob: Job? = null
    var supportedLanguages: IntArray? = null
    var isConnected: Boolean = false
    var bleDevice: CRPBleDevice? = null
    var dialEntity: WatchDialEntity? = null
    var dialIndex: Int = 0
    /**
     * Cache for queryWatchDialLayout, which stores a default layout here when the watch gives
     * none; cleared on disconnect.
     */
    var watchFaceLayoutInfo: CRPWatchFaceLayoutInfo? = null
    var firmwareVersion: CRPFirmwareVersionInfo? = null
    var deviceFirmwareVersion: String? = null
    /**
     * checkFirmwareVersion's answer as (code, current version, new version).
     */
    var versionInfo: Triple<Int, String, String>? = null

    // Only the last 5 characters of the mac go into the log tag
    val logTag = "CrpWatchConnection, mac:${
        address.let {
            if (it.length > 5) it.substring(
                it.length - 5
            ) else it
        }
    }"
    /**
     * Classic-Bluetooth address last stored by getCallMac; it keeps its old value when a query
     * yields none.
     */
    var callMac: String = ""
    val commandList = ArrayList<Any>()
    /**
     * Entity sent by queryBatteryAsync, built once with the address current at construction.
     */
    val batteryEntity = DeviceBatteryEntity(address, 0, false)
    var retryLimit = 5
    var syncMode = 1
    val switchStateMap = ConcurrentHashMap<Int, Boolean>()
    val drinkWaterPeriodInfo = CRPDrinkWaterPeriodInfo(false, 8, 0, 12, 60, 0)
    /**
     * A CopyOnWriteArraySet ignores duplicate listeners and can be iterated while listeners are
     * added or removed.
     */
    val cameraListeners = CopyOnWriteArraySet<IDeviceCameraListener>()
    val pendingItems = ArrayList<Any>()
    val cachedMap = LinkedHashMap<Any, Any>()
    var cachedText: String = ""
    /**
     * Read by getMaxVolume and adjustVolume for the music and system streams.
     */
    val audioManager = application.getSystemService("audio") as AudioManager
    val mainScope = CoroutineScope(Dispatchers.Main)
    var ratio: Float = 1.0f
    val typeConvert: (Int) -> Int = CrpWatchConnectionSportTypeConvert
    val requestCounter = AtomicInteger(0)
    var queryLimit = 5

    // Language code -> index used by the watch
    val languageMap = LinkedHashMap<String, Int>().apply {
        // LinkedHashMap keeps the listed order, so iteration runs from index 0 to 40. 'zh-TW' maps
        // to 9 and plain 'zh' to 1, so the key used for a lookup decides between them.
        put("en", 0)
        put("zh", 1)
        put("ja", 2)
        put("ko", 3)
        put("de", 4)
        put("fr", 5)
        put("es", 6)
        put("ar", 7)
        put("ru", 8)
        put("zh-TW", 9)
        put("uk", 10)
        put("it", 11)
        put("pt", 12)
        put("nl", 13)
        put("pl", 14)
        put("sv", 15)
        put("fi", 16)
        put("da", 17)
        put("nb", 18)
        put("hu", 19)
        put("cs", 20)
        put("bg", 21)
        put("ro", 22)
        put("sk", 23)
        put("lv", 24)
        put("in", 25)
        put("th", 26)
        put("tr", 27)
        put("vi", 28)
        put("hi", 29)
        put("ps", 30)
        put("lt", 31)
        put("ee", 32)
        put("sl", 33)
        put("hr", 34)
        put("el", 35)
        put("fil", 36)
        put("he", 37)
        put("ms", 38)
        put("sr", 39)
        put("fa", 40)
    }
    var lowerLimit = 8
    var upperLimit = 40
    var defaultLimit = 40

    /**
     * Copies each detail's start, end, total and type into a SleepBean in the same order; a null
     * or empty list gives an empty list.
     */
    fun toSleepBeans(list: List<CRPSleepInfo.DetailBean>?): ArrayList<SleepBean> {
        val sleepBeans = ArrayList<SleepBean>()
        list?.forEach {
            sleepBeans.add(SleepBean(it.startTime, it.endTime, it.totalTime, it.type))
        }
        return sleepBeans
    }

    /**
     * Validates a step report, folds its half-hour values into hourly sums and, for today, merges
     * them with the stored row for stepDayTime and saves it. Yesterday's data is only logged.
     * Except on the early returns for invalid data, it always ends by pushing a steps update and
     * cancelling stepsJob.
     */
    fun onStepsCategoryChange(info: CRPStepsCategoryInfo) {
        LogUtil.info("StepsCategory:dateType:${info.dateType}  list:${info.stepsList}")
        // A report with no list or no dateType skips storing but still reaches the push and the
        // cancel at the end.
        if (!info.stepsList.isNullOrEmpty() && info.dateType != null) {
            // Every hour is reported as two half-hour values
            if (info.stepsList.size % 2 != 0) {
                LogUtil.warn("$logTag, invalid steps data!!!")
                return
            }
            // One negative value rejects the whole report.
            if ((info.stepsList?.filter { it < 0 }?.size ?: 0) > 0) {
                LogUtil.warn("$logTag, invalid steps data!!!")
                return
            }
            // An all-zero list is not rejected here but leaves hourSteps empty; for today it is
            // rejected below.
            val isAllZero = info.stepsList?.filter { it != 0 }?.size == 0
            if (isAllZero) {
                LogUtil.warn("$logTag, every hour's step-count is 0!!!")
            }
            val hourSteps = ArrayList<Int>()
            if (!isAllZero) {
                // Example: 48 values [10, 20, 0, 5, ...] give 24 sums [30, 5, ...].
                for (i in 0 until info.stepsList.size step 2) {
                    hourSteps.add(info.stepsList[i] + info.stepsList[i + 1])
                }
            }
            when (info.dateType!!) {
                CRPCategoryHistoryDay.YESTERDAY -> {
                    scope.launch {
                        LogUtil.debug("$logTag, onStepsCategoryChange(), yesterday allZero: $isAllZero, steps: $hourSteps")
                    }
                }

                CRPCategoryHistoryDay.TODAY -> {
                    if (isAllZero) {
                        LogUtil.warn("$logTag, today's step data is invalid!!!")
                        return
                    }
                    // Copies only the hours already finished, 0 up to the current hour, and is
                    // used just for the log line below.
                    val stepsOneHour = IntArray(24)
                    val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                    for (i in 0 until minOf(hour, hourSteps.size)) {
                        stepsOneHour[i] = hourSteps[i]
                    }
                    // The current hour is still running, so the watch's value for it is dropped
                    // and then taken from the stored row when that row belongs to this device.
                    // Example at 14:20 with 24 sums: hourSteps[14] becomes 0, then
                    // entity.stepList[14].
                    if (hourSteps.isNotEmpty() && hourSteps.size > hour) {
                        hourSteps[hour] = 0
                    }
                    LogUtil.debug("$logTag, onStepsCategoryChange(), stepsOneHour: ${stepsOneHour.toList()}")
                    // stepDayTime is the day key; when no row exists, one is created with
                    // hourSteps and this device's address and name.
                    var entity = HealthDataBase.getInstance().getWatchStepListDao().findByTime(stepDayTime)
                    if (entity == null) {
                        entity = WatchStepListEntity(stepDayTime, address, hourSteps, false, getBleDeviceName())
                    }
                    LogUtil.debug("$logTag, onStepsCategoryChange(), cache-stepList: ${entity.stepList}")
                    // A row saved by another device gives up nothing for the current hour and is
                    // taken over by this address instead.
                    if (entity.mac == address) {
                        if (hour < hourSteps.size && hour < entity.stepList.size) hourSteps[hour] = entity.stepList[hour]
                    } else {
                        entity.mac = address
                    }
                    // toMutableList stores a copy, so later changes to hourSteps do not reach the
                    // entity.
                    entity.stepList = hourSteps.toMutableList()
                    LogUtil.debug("$logTag, onStepsCategoryChange(), reset-stepList: ${entity.stepList}")
                    HealthDataBase.getInstance().getWatchStepListDao().insert(entity)
                }

                else -> {}
            }
        }
        KolunDataChanelUtil.pushDeviceSteps("$logTag#registerListeners()")
        stepsJob?.cancel()
    }

    /**
     * Reads the watch's classic-Bluetooth address, stores it in callMac and starts classic pairing
     * or connection. It stops first when BLUETOOTH_CONNECT is not granted, then when no address
     * came back, and after storing when the address is unpaired and BtUnpairedManager says not to
     * continue.
     */
    suspend fun getCallMac() {
        LogUtil.info("$logTag, call# getCallMac")
        val mac = Ref.ObjectRef<String>()
        val job = Ref.ObjectRef<Job>()
        // job is handed to queryCallMac so its callback can reach the running wait.
        job.element = scope.launch {
            queryCallMac(mac, job)
        }
        job.element.join()
        LogUtil.info("$logTag#getCallMac() done and connect bt")
        if (!application.hasPermission(android.Manifest.permission.BLUETOOTH_CONNECT)) {
            return
        }
        val queriedMac = mac.element ?: return
        callMac = queriedMac
        if (!ToolsUtil.isBluetoothPaired(queriedMac)) {
            if (!BtUnpairedManager.isContinuePaired(queriedMac)) {
                LogUtil.warn("$logTag, give up binding!!!")
                return
            }
        }
        connectClassicBt(queriedMac)
    }

    /**
     * Always replaces ClassicBtConnector's result callback. When the client knows a device for
     * mac, it also resets the connector's shared state and retry counts, points the connector at
     * that device, and acts on the bond state. BOND_NONE starts bonding, BOND_BONDED posts message
     * 1 to the connector's handler after 5 s, and any other state, such as BOND_BONDING, does
     * nothing further.
     */
    fun connectClassicBt(mac: String) {
        val mDevice: BluetoothDevice? = bleClient.getBleDevice(mac)?.bluetoothDevice
        ClassicBtConnector.onConnectResult = { connected ->
            LogUtil.info("$logTag#connectClassicBt, connected: $connected")
        }
        LogUtil.info("$logTag#connectClassicBt#start to connect classic bt, device:$mDevice")
        if (mDevice != null) {
            ClassicBtConnector.isConnecting = true
            ClassicBtConnector.isConnected = false
            ClassicBtConnector.connectRetryCount = 0
            ClassicBtConnector.profileRetryCount = 0
            ClassicBtConnector.bluetoothDevice = mDevice
            val bondState = mDevice.bondState
            LogUtil.debug("bondState: $bondState")
            when (bondState) {
                BluetoothDevice.BOND_NONE -> {
                    LogUtil.debug("createBondOfClassic: ${mDevice.address}")
                    val bondAddress = mDevice.address
                    LogUtil.info("call# createBond:$bondAddress")
                    var res = true
                    try {
                        // Bonding goes through the hub SDK's createBond with argument 1; an
                        // exception is logged and only changes the logged result.
                        val remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bondAddress)
                        TranBluetoothDeviceManager().createBond(remoteDevice, 1)
                    } catch (e: Exception) {
                        LogUtil.error("call# An exception occurred while creating bond:$e")
                        res = false
                    }
                    LogUtil.debug("createBond: $res")
                }

                BluetoothDevice.BOND_BONDED -> {
                    ClassicBtConnector.isWaitingBond = false
                    ClassicBtConnector.handler.sendEmptyMessageDelayed(1, 5000L)
                }
            }
        }
    }

    /**
     * Asks for the battery level through the global client and waits a fixed 2 s, with the job
     * kept in batteryJob. batteryEntity is then sent to the SPI as it stands, whether or not a
     * level arrived and even when the device is not connected.
     */
    suspend fun queryBatteryAsync() {
        LogUtil.debug("$logTag, queryBatteryAsync()")
        val job = scope.launch(Dispatchers.Default) {
            if (!isConnected) {
                LogUtil.error("$logTag, device isn't connected")
                return@launch
            }

            CRPBleClient.get().bleDeviceAction.getElectricQuantity()
            delay(2000)
        }
        batteryJob = job
        job.join()
        mIDeviceManagerSpi?.sendBattery(batteryEntity)
    }

    /**
     * Last firmware number parsed by queryDeviceVersion; 0 until one is parsed.
     */
    var deviceVersion: Int = 0
    val commandQueue = arrayListOf<Any>()
    internal var queryJob: Job? = null
    /**
     * Shared slot that queryDisplayTime's reply writes into.
     */
    var queryReply = 0
    /**
     * Cached feature switches: queryQuickView reads key 2, queryTimingMeasureHeartRateState and
     * syncHeartRate read 4, querySedentaryReminder reads 32, queryTempTimingSwitch reads 32768.
     * The first three ask the watch only while their key is absent; disconnect clears the map.
     */
    val featureStates = ConcurrentHashMap<Int, Boolean>()
    var watchDial: WatchDialEntity? = null

    /**
     * Keeps only the digits of the version string as an Int, for example "V1.2.3" becomes 123, and
     * saves "<deviceAddress>-<number>" under firmware_version_code. No digits, a digit run too
     * long for Int, or no reply within 10 s all leave deviceVersion at its earlier value, which is
     * then saved and returned.
     */
    internal suspend fun queryDeviceVersion(coroutineScope: CoroutineScope): Int {
        val job = coroutineScope.launch(Dispatchers.IO) {
            bleConnection?.queryFirmwareVersion { version ->
                version.filter { it.isDigit() }.toIntOrNull()?.let { deviceVersion = it }
                queryJob?.cancel()
            }
            delay(10000)
        }
        queryJob = job
        job.join()
        DataStoreUtil.input(getApplication(), "firmware_version_code", "$deviceAddress-$deviceVersion")

        return deviceVersion
    }

    internal suspend fun queryDisplayTime(): Int {
        LogUtil.info("$logTag, queryDisplayTime()")
        var job: Job? = null
        // The reply is written into queryReply. Without a reply within 10 s, this returns
        // queryReply's earlier value.
        val displayTimeJob = scope.launch(Dispatchers.IO) {
            bleConnection?.queryDisplayTime { displayTime ->
                queryReply = displayTime
                job?.cancel()
            }
            delay(10000)
        }
        job = displayTimeJob
        displayTimeJob.join()
        return queryReply
    }

    /**
     * The launched block has no wait, so the result is non-null only when the reply callback runs
     * before that block completes; otherwise null is returned.
     */
    private suspend fun querySedentaryReminderAsync(): Boolean? {
        LogUtil.info("$logTag, querySedentaryReminderAsync()")
        var reminderEnabled: Boolean? = null
        val job = scope.launch(Dispatchers.Default) {
            bleConnection?.querySedentaryReminder { enabled -> reminderEnabled = enabled }
        }
        job.join()
        return reminderEnabled
    }

    internal suspend fun queryTimeFormat(): Int {
        LogUtil.info("$logTag, queryTimeFormat()")
        var job: Job? = null
        // Starts at 0, so 0 is what a timeout returns.
        var timeFormat = 0
        // Same timeout pattern as queryDisplayTime, with its own result slot.
        val timeFormatJob = scope.launch {
            bleConnection?.queryTimeSystem { timeSystem ->
                timeFormat = timeSystem
                job?.cancel()
            }
            delay(10000)
        }
        job = timeFormatJob
        timeFormatJob.join()
        return timeFormat
    }

    internal suspend fun queryTimingBloodOxygenMeasureState(coroutineScope: CoroutineScope): Boolean {
        LogUtil.info("$logTag, queryTimingBloodOxygenMeasureState")
        val interval = 0
        coroutineScope.launch(Dispatchers.IO) {
            bleConnection?.queryTimingBloodOxygen()
        }.join()
        val result = interval != 0
        LogUtil.info("$logTag,query blood oxygen result:$result,interval:$interval")
        return result
    }

    //upload watch sport data
    internal suspend fun uploadSportData(watchSportData: WatchSportListEntity) {
        // With heart-rate data present the record is uploaded at once. Otherwise it waits 5 s,
        // reloads the stored record with the same startTime and uploads that one when it has a
        // heart-rate list, else the record it was given.
        val heartRateList = watchSportData.heartRateList
        if (heartRateList != null && heartRateList.isNotEmpty()) {
            UserRepository.uploadWatchSport(watchSportData)
        } else {
            delay(5000)
            var bySortId = HealthDataBase.getInstance().getWatchSportListDao().getByTime(watchSportData.startTime)
            if (bySortId?.heartRateList == null) {
                UserRepository.uploadWatchSport(watchSportData)
            } else {
                UserRepository.uploadWatchSport(bySortId!!)
            }
        }
    }

    /**
     * Deletes the direct children of <filesDir>/crp/firmware. File.delete removes only files and
     * empty folders, so non-empty subfolders stay; a missing folder means nothing happens.
     */
    fun clearFirmwareFiles() {
        val firmwareFile =
            File("${getApplication().filesDir.path}${File.separator}crp${File.separator}firmware")
        LogUtil.verbose("UpdateViewModel, firmwareFile = ${firmwareFile.path}")

        if (firmwareFile.isDirectory) {
            firmwareFile.listFiles()?.let { fileList ->
                fileList.forEach { sub ->
                    LogUtil.verbose("UpdateViewModel, child = ${sub.path}")
                    sub.delete()
                }
            }
        }
    }

    private fun getApplication(): Application = ApplicationHolder.sApplication

    suspend fun queryNoDisturbTime(coroutineScope: CoroutineScope): DeviceNoDisturbEntity {
        LogUtil.info("$logTag, queryNoDisturbTime()")
        val timeInfo = Ref.ObjectRef<DeviceNoDisturbEntity>()
        // Preset DeviceNoDisturbEntity(10, 0, 23, 59) is what comes back unless the callback,
        // which gets timeInfo and job, replaces the element within 10 s.
        timeInfo.element = DeviceNoDisturbEntity(10, 0, 23, 59)
        val job = Ref.ObjectRef<Job>()
        val checkJob = coroutineScope.launch(Dispatchers.IO) {
            bleConnection?.queryDoNotDistrubTime(CrpWatchSettingCallback(this@CrpWatchConnection, timeInfo, job))
            delay(10000) // 等待10秒查询结果
        }
        job.element = checkJob
        checkJob.join()
        return timeInfo.element
    }

    private var rate = 0.0f

    private val feature = ConcurrentHashMap<Int, Boolean>()
    private var connectJob: Job? = null
    /**
     * IO scope named after the class and this object's hash code, for example
     * CrpWatchConnection-123456; queryTempTimingSwitch, getContactNum and getDialLocation launch
     * on it.
     */
    private val coroutineScope =
        CoroutineScope(Dispatchers.IO).plus(CoroutineName(CrpWatchConnection::class.simpleName + '-' + hashCode()))

    /**
     * Asks the watch only while featureStates has no key 2, the key sendQuickView also writes;
     * after that the cached value is returned without a query. A key still missing after the 10 s
     * wait gives false.
     */
    suspend fun queryQuickView(scope: CoroutineScope): Boolean {
        LogUtil.info("$logTag, queryQuickView()")
        if (!featureStates.containsKey(2)) {
            val job = Ref.ObjectRef<Job>()
            job.element = scope.launch(Dispatchers.Default) {
                bleConnection?.queryQuickView(ScreenLightAndSymbolCallback(this@CrpWatchConnection, job))
                // keeps the job alive for up to 10 s while the watch answers
                delay(10000)
            }
            job.element.join()
        }
        LogUtil.info("$logTag, queryQuickView() quickView: $feature[OperateFeature.FEATURE_LIFTING_BRIGHT]")
        return featureStates[2] ?: false
    }

    /**
     * A cached quickViewEntity short-cuts the query; otherwise queryQuickViewTime gets job, and
     * the result is whatever quickViewEntity holds afterwards, possibly null.
     */
    suspend fun queryQuickViewAsync(scope: CoroutineScope): DeviceQuickViewEntity? {
        quickViewEntity?.let {
            LogUtil.info("$logTag, mQuickViewEntity != null ----mQuickViewEntity: $it")
            return quickViewEntity
        }
        LogUtil.info("$logTag, queryQuickViewAsync()")
        val job = Ref.ObjectRef<Job?>()
        job.element = scope.launch(Dispatchers.Default) {
            queryQuickViewTime(job)
        }
        job.element?.join()
        return quickViewEntity
    }

    /**
     * Cached under key 32: the watch is asked only while that key is absent, and a missing or
     * false value returns false.
     */
    suspend fun querySedentaryReminder(scope: CoroutineScope): Boolean {
        LogUtil.info("$logTag, querySedentaryReminder()")
        if (!featureStates.containsKey(32)) {
            val job = Ref.ObjectRef<Job>()
            job.element = scope.launch(Dispatchers.Default) {
                bleConnection?.querySedentaryReminder(CrpWatchStatusCallback(this@CrpWatchConnection, job))
                // keeps the job alive for up to 10 s while the watch answers
                delay(10000)
            }
            job.element.join()
        }
        LogUtil.info("$logTag, querySedentaryReminder() result:${featureStates[32]}")
        return featureStates[32] == true
    }

    /**
     * Waits a fixed 500 ms on coroutineScope, since no job is handed to the callback to end it
     * early, then reads key 32768, false when absent.
     */
    suspend fun queryTempTimingSwitch(): Boolean {
        LogUtil.info("$logTag, queryTempTimingSwitch()")
        coroutineScope.launch {
            bleConnection?.queryTimingMeasureTempState(BatterySavingAndTimingCallback(this@CrpWatchConnection))
            delay(500)
        }.join()
        LogUtil.verbose("queryTempTimingSwitch2, it = ${featureStates[32768]}")
        return featureStates[32768] ?: false
    }

    internal var contactType = 0

    /**
     * Cached under key 4, the key syncHeartRate requires to be true before it syncs. interval is
     * passed to the callback but not read here.
     */
    suspend fun queryTimingMeasureHeartRateState(scope: CoroutineScope): Boolean {
        if (!featureStates.containsKey(4)) {
            LogUtil.info("$logTag, queryTimingMeasureHeartRateState()")
            val interval = Ref.IntRef()
            val job = Ref.ObjectRef<Job?>()
            // The query waits at most 10 seconds for the watch to answer
            val timeoutJob = scope.launch(Dispatchers.Default) {
                bleConnection?.queryTimingMeasureHeartRate(
                    TimingMeasureHeartRateCallback(
                        this@CrpWatchConnection,
                        interval,
                        job
                    )
                )
                delay(10000)
            }
            job.element = timeoutJob
            timeoutJob.join()

        }
        LogUtil.info("$logTag,queryTimingMeasureHeartRateState() result:${featureStates[4]}")
        return featureStates[4] ?: false
    }

    /**
     * Runs all watch data queries concurrently and logs when all of them are done.
     */
    fun queryWatchData() {
        LogUtil.info("$logTag, queryWatchData start")
        // Kept in pendingJob. The tasks are children of this job, so the first one that throws
        // makes awaitAll fail and cancels the others.
        pendingJob = scope.launch {
            val tasks = listOf(
                async { queryWatchDataBattery() },
                async { queryWatchDataQuickViewTime(this) },
                async { queryWatchDataQuickView(this) },
                async { queryWatchDataTimingHeartRate(this) },
                async { queryWatchDataSedentaryReminder(this) },
                async { queryWatchDataNoDisturbTime(this) },
                async { queryWatchDataTimingBloodOxygen(this) },
                async { queryWatchDataSedentaryReminderPeriod() },
                async { queryWatchDataDrinkWater() },
                async { queryWatchDataDisplayTime() },
                async { queryWatchDataTimeFormat() },
                async { queryWatchDataTemperatureFormat() },
                async { queryWatchDataDeviceVersion(this) },
                async { queryWatchDataTempTimingSwitch() },
                async { queryWatchDataFirmwareVersion(this) },
                async { queryWatchDataAlarm(this) },
                async { queryWatchDataCountryCode() }
            )
            // Wait all async done
            tasks.awaitAll()
            LogUtil.info("$logTag, queryWatchData end")
        }
    }

    private val enabledFeature = ConcurrentHashMap<Int, Boolean>()
    internal var contactGroup = 0

    /**
     * Uses the cached layout when there is one; otherwise asks the watch and waits at most 500 ms.
     * If there is still no answer, it stores and returns a default layout: time on top with the
     * date, white text, 240 by 280 pixels, a 140 by 163 thumbnail and LZO compression. So the
     * result is never null.
     */
    suspend fun queryWatchDialLayout(): CRPWatchFaceLayoutInfo? {
        LogUtil.info("$logTag, queryWatchDialLayout() mCRPWatchFaceLayoutInfo=$watchFaceLayoutInfo")

        if (watchFaceLayoutInfo == null) {
            // the callback gets the job so that it can end the wait early
            val queryLayoutJob = Ref.ObjectRef<Job>()
            queryLayoutJob.element = scope.launch {
                bleConnection?.queryWatchFaceLayout(WatchInfoCallback(this@CrpWatchConnection, queryLayoutJob))
                delay(500)
            }
            queryLayoutJob.element.join()
        }

        if (watchFaceLayoutInfo == null) {
            val dhDialLayout = CRPWatchFaceLayoutInfo()
            watchFaceLayoutInfo = dhDialLayout
            // set dial bean default values
            dhDialLayout.timePosition = WatchDialLayoutBean.WatchDialTimePosition.WATCH_FACE_TIME_TOP
            dhDialLayout.timeTopContent = WatchDialLayoutBean.WatchDialTimeContent.WATCH_FACE_CONTENT_DATE
            dhDialLayout.textColor = Color.WHITE
            dhDialLayout.backgroundPictureMd5 = "00000000000000000000000000000000"
            dhDialLayout.width = 240
            dhDialLayout.height = 280
            dhDialLayout.thumWidth = 140
            dhDialLayout.thumHeight = 163
            dhDialLayout.compressionType = CRPWatchFaceLayoutInfo.CompressionType.LZO
        }

        LogUtil.info("$logTag, queryWatchDialLayout() timePosition=${watchFaceLayoutInfo!!.timePosition}," +
                " timeTopContent=${watchFaceLayoutInfo!!.timeTopContent}," +
                " timeBottomContent=${watchFaceLayoutInfo!!.timeBottomContent}, textColor=${watchFaceLayoutInfo!!.textColor}," +
                " width=\$${watchFaceLayoutInfo!!.width},height=${watchFaceLayoutInfo!!.height}" +
                " thumWidth=${watchFaceLayoutInfo!!.thumWidth} thumHeight=${watchFaceLayoutInfo!!.thumHeight} ")

        return watchFaceLayoutInfo
    }

    var lastBatteryTime: Long = 0

    var lastSleepSyncTime: Long = 0

    /**
     * Syncs the watch clock and asks for the battery, then sets the three day-start timestamps. It
     * then syncs steps, heart rate, blood oxygen, sleep and sport one after another. The
     * timestamps must be set first, because the syncs compare them with stored rows to skip days
     * already saved.
     */
    suspend fun scheduledQueryWatchData(coroutineScope: CoroutineScope) {
        LogUtil.info("$logTag, scheduledQueryWatchData")
        syncTime()
        LogUtil.info("$logTag, queryBattery")
        bleConnection?.queryDeviceBattery()

        LogUtil.info("$logTag, resetDate")
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        // Example: at 15:00 on some day, lastSyncTime is that day's 00:00, lastBatteryTime the
        // previous day's 00:00, and lastSleepSyncTime 00:00 two days back; Calendar.add also
        // crosses month and year ends.
        lastSyncTime = calendar.timeInMillis
        calendar.add(Calendar.DATE, -1) // 往前推一天
        lastBatteryTime = calendar.timeInMillis
        calendar.add(Calendar.DATE, -1) // 再往前推一天
        lastSleepSyncTime = calendar.timeInMillis
        LogUtil.verbose("CrpWatchConnection: mTodayDate = $lastSyncTime, yesterday = $lastBatteryTime, mTheDayBeforeYesterdayDate = $lastSleepSyncTime")

        coroutineScope.syncStep()
        syncHeartRate(coroutineScope)
        syncBloodOxygen(coroutineScope)
        coroutineScope.syncSleep()
        coroutineScope.syncSport()
    }

    /**
     * Clears the watch's contacts, then sends them one at a time. Before each next one it waits
     * until ContactSyncCallback resumes the continuation or QUERY_TIME_OUT passes, and a contact
     * that times out is not retried. After each contact the percentage done goes to the SPI, e.g.
     * 3 contacts report 33, 66 and 100; an empty list only clears.
     */
    suspend fun sendContact(contactList: List<DeviceContactEntity>) {
        bleConnection?.clearContact()

        for (i in contactList.indices) {
            withTimeoutOrNull(QUERY_TIME_OUT.toLong()) {
            suspendCancellableCoroutine { continuation ->
                bleConnection?.setContactListener(ContactSyncCallback(continuation))
                bleConnection?.sendContact(
                    CRPContactInfo(
                        contactList[i].id,
                        contactType,
                        contactGroup,
                        0,
                        contactList[i].name,
                        contactList[i].number
                    )
                )
            }
            }

            val progress = ((i + 1) / contactList.size.toFloat() * 100).toInt()
            LogUtil.info("contact# process:$progress")
            deviceManagerSpi?.sendContactUploadState(
                DeviceUploadContactProcessEntity(deviceAddress, progress)
            )
        }
    }

    /**
     * Writes into the shared drinkWaterPeriodInfo and sends it. When enabled, start time, count
     * and period come from periodInfo; when periodInfo is null or disabled, only isEnable is
     * cleared and the earlier settings go along. The final state is recorded in enabledFeature
     * under 131072, which equals FUNC_DRINK_WATER_PERIOD.
     */
    fun sendDrinkWaterInfo(periodInfo: CRPDrinkWaterPeriodInfo?) {
        val enable = (periodInfo?.isEnable ?: false)
        
        val info = drinkWaterPeriodInfo
        if (enable) {
            info.startHour = periodInfo!!.startHour
            info.startMinute = periodInfo.startMinute
            info.count = periodInfo.count
            info.period = periodInfo.period
            info.isEnable = enable
            bleConnection?.sendDrinkWaterReminder(info)
            Log.d(
                logTag,
                "sendDrinkWaterReminder: enable, ${info.isEnable}, ${info.startHour}, ${info.startMinute}, ${info.count}, ${info.period}, ${info.currentCups}"
            )
        } else {
            info.isEnable = enable
            bleConnection?.sendDrinkWaterReminder(info)
            Log.d(logTag, "sendDrinkWaterReminder: disable")
        }
        
        enabledFeature.put(131072, info.isEnable)
    }
    /**
     * Holds syncSport's current 2 s pause.
     */
    var bloodOxygenJob: Job? = null

    internal var heartRateJob: Job? = null
    var sleepJob: Job? = null
    internal var bloodOxygenSyncJob: Job? = null
    private var syncJob: Job? = null
    private val dataJobQueue = arrayListOf<Any>()
    private val counter = AtomicInteger(0)
    private var logLevel = false
    private var state = 0
    private var infoTriple: Triple<Int, String, String>? = null

    fun sendMessage(scope: CoroutineScope, action: String, type: Int) {
        // 日志记录动作
        LogUtil.d("$logTag, sendMessage: $action, type: $type")
        // 启动协程执行动作
        scope.launch(Dispatchers.IO) { sendMessageAsync(this, action, type) }
    }

    /**
     * Records the new state under featureStates key 2, the cache queryQuickView reads, and when
     * enabling also resends the cached period, if any.
     */
    fun sendQuickView(enable: Boolean) {
        LogUtil.v("$logTag, sendQuickView() enable: $enable")
        bleConnection?.sendQuickView(enable)
        featureStates[2] = enable
        if (enable) {
            quickViewEntity?.let { sendQuickViewPeriod(it) }
        }
    }

    /**
     * A device that can't set a bright-screen period gets a fixed 08:00 to 22:00 instead of the
     * entity's times. The times sent are written back into entity, which becomes the cached
     * quickViewEntity, so the caller's object changes too.
     */
    fun sendQuickViewPeriod(entity: DeviceQuickViewEntity) {

        val periodTimeInfo = CRPPeriodTimeInfo()
        val canSetBrightScreenPeriod = device.isCanSetBrightScreenPeriod
        periodTimeInfo.startHour = if (canSetBrightScreenPeriod) {
            entity.startHour
        } else {
            8
        }
        periodTimeInfo.startMinute = if (canSetBrightScreenPeriod) {
            entity.startMinute
        } else {
            0
        }
        periodTimeInfo.endHour = if (canSetBrightScreenPeriod) {
            entity.endHour
        } else {
            22
        }
        periodTimeInfo.endMinute = if (canSetBrightScreenPeriod) {
            entity.endMinute
        } else {
            0
        }
        LogUtil.i("$logTag, sendQuickViewPeriod=$periodTimeInfo")
        quickViewEntity = entity
        quickViewEntity?.startHour = periodTimeInfo.startHour
        quickViewEntity?.startMinute = periodTimeInfo.startMinute
        quickViewEntity?.endHour = periodTimeInfo.endHour
        quickViewEntity?.endMinute = periodTimeInfo.endMinute
        bleConnection?.sendQuickViewTime(periodTimeInfo)
    }

    /**
     * Runs startUpgradeTask on IO and returns defaultLevel after the upgrade listener cancels
     * dataJob or the task ends. defaultLevel is not reset here, so a run that ends without a
     * listener event returns the earlier value.
     */
    suspend fun startUpgrade(scope: CoroutineScope): Int {

        val job = scope.launch(Dispatchers.IO) { startUpgradeTask() }
        dataJob = job
        job.join()
        return defaultLevel
    }

    /**
     * queryWatchData only launches its work, so this returns after the weather update and the
     * sleep sync while the watch queries still run.
     */
    suspend fun syncData(scope: CoroutineScope) {
        WeatherDataManager.updateWeather()
        scope.syncSleep()
        queryWatchData()
    }

    /**
     * Runs the timing-state query with a 10 s wait, then syncBloodOxygenContinue, strictly one
     * after the other; bloodOxygenSyncJob holds whichever step is in progress.
     */
    suspend fun syncBloodOxygen(scope: CoroutineScope) {
        LogUtil.w("$logTag, syncBloodOxygen")
        //定时血氧
        val timingJob = scope.launch(Dispatchers.IO) {
            LogUtil.v("$logTag syncBloodOxygen->Timing")
            bleConnection?.queryTimingBloodOxygenMeasureState()
            delay(10000L)
        }
        bloodOxygenSyncJob = timingJob
        timingJob.join()
        val stepJob = scope.launch(Dispatchers.IO) {
            syncBloodOxygenContinue()
        }
        bloodOxygenSyncJob = stepJob
        stepJob.join()
    }

    /**
     * Does nothing unless featureStates key 4 is true. Days run oldest first: the day before
     * yesterday and yesterday only when the heart-rate table has no row for that day start and
     * deviceAddress, today always. A null from exists counts as missing.
     */
    suspend fun syncHeartRate(scope: CoroutineScope) {
        LogUtil.w("$logTag, syncHeartRate")
        if (featureStates[4] != true) {
            LogUtil.i("$logTag, syncHeartRate, feature not open")
            return
        }
        //心率过往第三天
        if (HealthDataBase.getInstance().getWatchHeartRateDao().exists(lastSleepSyncTime, deviceAddress) != true) {
            val dayBeforeYesterdayJob = scope.launch(Dispatchers.IO) {
                LogUtil.v("$logTag syncHeartRate->the day before yesterday")
                bleConnection?.queryHistoryTimingHeartRate(CRPHistoryDay.THE_DAY_BEFORE_YESTERDAY)
                delay(10000L)
            }
            heartRateJob = dayBeforeYesterdayJob
            dayBeforeYesterdayJob.join()
        }
        if (HealthDataBase.getInstance().getWatchHeartRateDao().exists(lastBatteryTime, deviceAddress) != true) {
            val earlierJob = scope.launch(Dispatchers.IO) {
                syncHeartRateYesterday()
            }
            heartRateJob = earlierJob
            earlierJob.join()
        }
        val latestJob = scope.launch(Dispatchers.IO) {
            syncHeartRateToday()
        }
        heartRateJob = latestJob
        latestJob.join()
    }

    /**
     * Holds syncStep's current wait.
     */
    var dataSyncJob: Job? = null
    //创建ble客户端
    val bleClient: CRPBleClient = CRPBleClient.getInstance(context.applicationContext)
    //电量实体
    val  _batteryEntity = DeviceBatteryEntity("", 0, false)

    /**
     * Same day-by-day order as syncHeartRate, driven by the sleep table's isComplete: the two
     * earlier days are asked only when not complete, today always, each with a wait of up to 10 s
     * held in sleepJob. As an extension on CoroutineScope, its launches become children of the
     * caller's scope.
     */
    suspend fun CoroutineScope.syncSleep() {
        LogUtil.apply {
            info("$logTag, syncSleep")
        }
        val heartBloodTagDao = HealthDataBase.getInstance().getWatchSleepDao()
        heartBloodTagDao.isComplete(lastSleepSyncTime, deviceAddress).let {
            if (it != true) {
                val job = launch(Dispatchers.Default) {
                    LogUtil.apply {
                        info("$logTag#syncSleep, sync the day before yesterday' Sleep")
                    }
                    bleConnection?.queryHistorySleep(CRPHistoryDay.THE_DAY_BEFORE_YESTERDAY)
                    delay(10000)
                }
                sleepJob = job
                job.join()
            }
        }
        val heartBloodO2TagDao = HealthDataBase.getInstance().getWatchSleepDao()
        heartBloodO2TagDao.isComplete(lastBatteryTime, deviceAddress).let {
            if (it != true) {
                val job = launch(Dispatchers.Default) {
                    LogUtil.apply {
                        info("$logTag#syncSleep, sync yesterday Sleep")
                    }
                    bleConnection?.queryHistorySleep(CRPHistoryDay.YESTERDAY)
                    delay(10000)
                }
                sleepJob = job
                job.join()
            }
        }
        val job = launch(Dispatchers.Default) {
            LogUtil.apply {
                info("$logTag#syncSleep, sync today Sleep")
            }
            bleConnection?.queryHistorySleep(CRPHistoryDay.TODAY)
            delay(10000)
        }
        sleepJob = job
        job.join()
    }

    /**
     * Sends the training and movement heart-rate queries together, then the three dynamic-rate
     * queries, pausing 2 s after each batch, so the call takes about 8 s; bloodOxygenJob holds the
     * pause in progress.
     */
    suspend fun CoroutineScope.syncSport() {
        LogUtil.apply {
            info("$logTag, syncSport")
        }
        bleConnection?.queryHistoryTraining()
        bleConnection?.queryMovementHeartRate()
        var job = launch(Dispatchers.Default) {
            delay(2000)
        }
        bloodOxygenJob = job
        job.join()
        bleConnection?.queryLastDynamicRate(CRPHistoryDynamicRateType.FIRST_HEART_RATE)
        job = launch(Dispatchers.Default) {
            delay(2000)
        }
        bloodOxygenJob = job
        job.join()
        bleConnection?.queryLastDynamicRate(CRPHistoryDynamicRateType.SECOND_HEART_RATE)
        job = launch(Dispatchers.Default) {
            delay(2000)
        }
        bloodOxygenJob = job
        job.join()
        bleConnection?.queryLastDynamicRate(CRPHistoryDynamicRateType.THIRD_HEART_RATE)
        job = launch(Dispatchers.Default) {
            delay(2000)
        }
        bloodOxygenJob = job
        job.join()
    }

    /**
     * Asks for yesterday's steps only when no step row exists for lastBatteryTime and
     * deviceAddress, then always for today, each followed by a wait of up to 10 s held in
     * dataSyncJob.
     */
    suspend fun CoroutineScope.syncStep() {
        LogUtil.apply {
            info("$logTag, syncStep")
        }
        val phoneBloodOxygenDao = HealthDataBase.getInstance().getWatchStepListDao()
        phoneBloodOxygenDao.exists(lastBatteryTime, deviceAddress).let {
            if (it != true) {
                val job = launch(Dispatchers.Default) {
                    bleConnection?.queryStepsCategory(CRPCategoryHistoryDay.YESTERDAY)
                    delay(10000)
                }
                dataSyncJob = job
                job.join()
            }
        }
        val job = launch(Dispatchers.Default) {
            LogUtil.apply {
                info("$logTag#syncStep, sync today' step")
            }
            bleConnection?.queryStepsCategory(CRPCategoryHistoryDay.TODAY)
            delay(10000)
        }
        dataSyncJob = job
        job.join()
    }

    fun syncTime() {
        LogUtil.apply {
            info("$logTag, syncTime")
        }
        bleConnection?.syncTime()
    }

    // type is a bit mask selecting which data kinds to sync
    suspend fun CoroutineScope.syncTypeData(type: Int) {
        LogUtil.apply {
            info("$logTag, syncTypeData() type: $type, scope: ${this@syncTypeData}.")
        }
        // Bits are checked in the order 1, 4, 2, 8, and each sync finishes before the next starts.
        // Example: type 6 runs syncBloodOxygen then syncSleep, and type 0 does nothing. Bit 1
        // already syncs sleep through syncData, so type 3 syncs sleep twice.
        if (type and 1 > 0) {
            syncData(this)
        }
        if (type and 4 > 0) {
            syncBloodOxygen(this)
        }
        if (type and 2 > 0) {
            syncSleep()
        }
        if (type and 8 > 0) {
            syncStep()
        }
    }

    /**
     * Main-thread scope for the delayed volume report in adjustVolume.
     */
    private val volumeScope = CoroutineScope(Dispatchers.Main)

    var crpBleDevice: CRPBleDevice? = null

    /**
     * Cleared on disconnect.
     */
    internal val listCache: ArrayList<CRPHeartRateInfo> = arrayListOf()

    private val upgradeStep = AtomicInteger()

    val deviceManagerSpi: IDeviceManagerSpi? by lazy { mIDeviceManagerSpi }

    private var firmwareVersionInfo: CRPFirmwareVersionInfo? = null

    internal var retryCount2 = 5

    var currentTemperatureFormat = 0

    /**
     * When the music stream's maximum exceeds 60, it returns the system stream's maximum and sets
     * rate to music max over system max. Otherwise it returns the music maximum and sets rate to
     * 0, meaning no scaling. Example: music max 150 and system max 15 give 15 and a rate of 10.
     */
    fun getMaxVolume(): Int {
        var maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        if (maxVolume > 60) {
            // crp max volume: 60
            val systemMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM)
            // rate: from local volume to system volume
            rate = maxVolume.toFloat() / systemMaxVolume
            maxVolume = systemMaxVolume
        } else {
            rate = 0F
        }
        LogUtil.debug("$logTag#volumeUnit: $rate")
        LogUtil.debug("$logTag,maxVolume=$maxVolume")
        return maxVolume
    }

    /**
     * Stops the watch-face transfer and deletes this device's dial mappings. A current dial of
     * type dial_type_bin falls back to dial_type_in_watch index 0, which is cached and sent. Any
     * other cached dial is resent with its own fields and true as the last argument. With no
     * cached dial only the abort and the delete happen.
     */
    fun abortSendWatchDial() {
        LogUtil.debug("$logTag, abortSendWatchDial()")
        bleConnection?.abortWatchFace()
        HealthDataBase.getInstance().getDialUsedMappingDao().deleteByMac(deviceAddress)
        if (watchDial?.dialType == "dial_type_bin") {
            val entity = WatchDialEntity("dial_type_in_watch", 0)
            watchDial = entity
            deviceManagerSpi?.sendSelectDial(entity)
        } else {
            watchDial?.let { deviceManagerSpi?.sendSelectDial(WatchDialEntity(it.dialType, it.dialIndex, it.isCirCle, true)) }
        }
    }

    fun adjustVolume(isUp: Boolean) {
        // Cancelling the pending report means quick repeated presses send only the last volume.
        connectJob?.cancel()
        // Action 5 raises and 6 lowers the media volume; 200 ms later the music volume is read,
        // divided by rate when it is set, and sent to the watch. Example with rate 10: a volume of
        // 83 becomes 8.
        WatchMediaControlUtil.doAction(application, if (isUp) 5 else 6)
        connectJob = volumeScope.launch {
            // wait 200ms for the action to take effect, then read volume
            delay(200)
            var volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            if (rate > 0) volume =
                (volume / rate).roundToInt()// scale the local volume to the watch's volume range
            LogUtil.debug("$logTag#Volume Adjusted ---- curVolume=$volume")
            bleConnection?.sendCurrentVolume(volume)
        }
    }

    /**
     * Fakes download progress while upgradeState is 1: every 100 ms it adds 19, reports at most
     * 100 and calls itself with that value, e.g. 0 gives 19, 38, 57, 76, 95, then 100. A state
     * past 1 after the pause reports 100 at once. It stops when the state is not 1 on entry or the
     * network is not validated.
     */
    suspend fun analogProgress(progress: Int) {
        if (upgradeState.get() != 1) return

        delay(100)
        val newProgress = progress + 19
        // capped at 100
        LogUtil.verbose("mFirmwareUpgradeListener, progress: ${progress}, newProgress: ${newProgress}")

        val realProgress = if (upgradeState.get() > 1 || newProgress >= 100) 100 else newProgress
        deviceManagerSpi?.firmwareUpdateProgressState(
            DeviceFirmwareUpdateEntity.DeviceFirmwareUpdateDownloadProgressEntity(deviceAddress, realProgress)
        )
        if (!NetworkUtil.isNetworkValidated(application)) return

        analogProgress(realProgress)
    }

    /**
     * Closes the SDK device and clears the cached answers, so the next queries ask the watch
     * again. address is blanked, while logTag and deviceAddress keep the old address.
     */
    fun disconnect() {
        LogUtil.debug("CrpWatchConnection#disconnect")
        crpBleDevice?.disconnect()
        LogUtil.debug("$logTag, clearData()")
        featureStates.clear()
        alarmMap.clear()
        listCache.clear()
        firmwareVersionInfo = null
        watchFaceLayoutInfo = null
        address = ""
        retryCount2 = 5
        watchDial = null
        quickViewEntity = null
    }

    var contactNum = 0

    /**
     * Waits up to 10 s on coroutineScope for checkSupportQuickContact's callback, which gets job,
     * then returns contactNum as it stands; with no answer that is the earlier value, 0 at first.
     */
    suspend fun getContactNum(): Int {
        val job = Ref.ObjectRef<Job>()
        val launched = coroutineScope.launch(Dispatchers.Default) {
            bleConnection?.checkSupportQuickContact(CrpWatchCardCallback(this@CrpWatchConnection, job))
            delay(10_000)
        }
        job.element = launched
        launched.join()
        return contactNum
    }

    /**
     * Returns the cached watchDial without a query. Otherwise it registers a display-watch-face
     * listener with the lookup function and waits up to 20 s; the result is whatever watchDial
     * holds then, possibly null.
     */
    suspend fun getDialLocation(getDialEntityByLocation: (Int) -> WatchDialEntity?): WatchDialEntity? {
        watchDial?.let { return it }
        val queryDisplayIndexJob = Ref.ObjectRef<Job>()
        val launched = coroutineScope.launch {
            bleConnection?.setDisplayWatchFaceListener(CrpWatchSettingCallback(this@CrpWatchConnection, queryDisplayIndexJob, getDialEntityByLocation))
            delay(20_000)
        }
        queryDisplayIndexJob.element = launched
        launched.join()
        return watchDial
    }

    fun logFirmwareUpdateState() {
        LogUtil.debug("$address, mFirmwareUpdateState = ${firmwareUpdateState.get()}")
    }

    suspend fun isSupportContactNumberSymbol(): Boolean {
        // Starts as false, so a failure or a timeout of QUERY_TIME_OUT returns false. The query
        // runs in a fresh IO scope, not in the connection's scopes.
        val isSupport = Ref.BooleanRef()
        val job = Ref.ObjectRef<Job>()
        job.element = CoroutineScope(Dispatchers.IO).launch {
            bleConnection?.queryContactNumberSymbol(object :
                com.transsion.devices.watchcrp.crp.CrpBleQueryCallback<Boolean?>() {
                override fun onFailed(code: Short) {
                    LogUtil.debug("$TAG isSupportContactNumberSymbol>onFail>code:$code")
                    job.element!!.cancel()
                }

                override fun onResult(support: Boolean?) {
                    isSupport.element = support!!
                    LogUtil.debug("$TAG onResult>support:$support")

                    job.element!!.cancel()
                }
            })
            delay(QUERY_TIME_OUT.toLong())
        }
        job.element!!.join()
        return isSupport.element
    }

    /**
     * Collects alarms through waitForAlarmList, then lists alarmMap's entries in insertion order.
     * For the one-time check, times are compared as minutes of the day: an alarm for 07:30 (450)
     * checked at 09:00 (540) counts as passed when its date is also before now. The flag is
     * cleared on the stored entity itself, since the list holds the same objects.
     */
    suspend fun queryAlarm(scope: CoroutineScope): ArrayList<DeviceAlarmEntity> {
        val queryAlarmJob = Ref.ObjectRef<Job?>()
        queryAlarmJob.element = scope.launch(Dispatchers.IO) {
            waitForAlarmList(queryAlarmJob)
        }
        queryAlarmJob.element!!.join()
        LogUtil.info("$TAG alarmList:$alarmMap")
        val alarmList = ArrayList<DeviceAlarmEntity>()
        val calendar = Calendar.getInstance()
        alarmMap.entries.forEach { entry ->
            val alarm = entry.value
            LogUtil.info("$TAG mAlarmMap-----AlarmBean=$alarm")
            // A one-time alarm whose time has already passed is shown as disabled
            if (alarm.enable && alarm.repeatMode == 0 && alarm.date != null) {
                if (calendar.getTime().hours * 60 + calendar.getTime().minutes > alarm.hour * 60 + alarm.minute && calendar.getTime()
                        .compareTo(alarm.date) > 0
                ) {
                    alarm.enable = false
                }
            }
            alarmList.add(alarm)
        }
        return alarmList
    }

    /**
     * Queries only while mFeatureStates has no FUNC_DRINK_WATER_PERIOD key; either way it returns
     * drinkWaterInfo, which keeps the last answer and is null before the first. Both a result and
     * a failure end the wait, which otherwise lasts QUERY_TIME_OUT.
     */
    suspend fun queryDrinkWaterInfo(): CRPDrinkWaterPeriodInfo? {
        LogUtil.warn("$address, queryDrinkWaterInfo()")
        if (!mFeatureStates.containsKey(FUNC_DRINK_WATER_PERIOD)) {
            val drinkWaterJob = Ref.ObjectRef<Job>()
            drinkWaterJob.element = scope.launch {
                bleConnection?.queryDrinkWaterReminderPeriod(object :
                    com.transsion.devices.watchcrp.crp.CrpBleQueryCallback<CRPDrinkWaterPeriodInfo?>() {
                    override fun onResult(result: CRPDrinkWaterPeriodInfo?) {
                        LogUtil.info("$TAG, queryDrinkWaterInfo()>onResult() " + result.toString())
                        drinkWaterInfo = result
                        drinkWaterJob.element!!.cancel()
                    }

                    override fun onFailed(code: Short) {
                        super.onFailed(code)
                        LogUtil.info("$TAG, queryDrinkWaterInfo()> onFailed()  code $code")
                        drinkWaterJob.element!!.cancel()
                    }
                })
                delay(QUERY_TIME_OUT.toLong())
            }
            drinkWaterJob.element!!.join()
        }
        return drinkWaterInfo
    }

    /**
     * First reads the card count, waiting up to 10 s; no answer or a count of 0 gives null. Each
     * saved id is then read in turn through the queryElectronCard(id, dataList, job) overload. The
     * replies collected in dataList are returned with the count and the URL byte limit.
     */
    suspend fun queryElectronCard(): WatchElectronCardInfoBean? {
        val countInfo = Ref.ObjectRef<CRPElectronicCardCountInfo?>()
        val job = Ref.ObjectRef<Job?>()
        val launch = CoroutineScope(Dispatchers.IO).launch {
            bleConnection?.queryElectronicCardCount(object :
                com.transsion.devices.watchcrp.crp.CrpBleQueryCallback<CRPElectronicCardCountInfo?>() {
                override fun onResult(info: CRPElectronicCardCountInfo?) {
                    info?.run {
                        countInfo.element = this
                    }
                    job.element!!.cancel()
                }
            })
            delay(QUERY_TIME_OUT.toLong())
        }
        job.element = launch
        launch.join()
        val cardNumber = countInfo.element
        if (cardNumber == null) return null
        if (cardNumber.count == 0) return null
        val dataList = ArrayList<WatchElectronCardBean>()
        val savedIdList = countInfo.element?.savedIdList
        if (savedIdList != null) {
            val it: MutableIterator<*> = savedIdList.iterator()
            while (true) {
                if (!it.hasNext()) break
                val id = it.next() as Int
                // Reads are strictly sequential: readCardInfo.join waits for the inner read before
                // the next id is taken.
                val readCardInfo = CoroutineScope(Dispatchers.IO).launch {
                    val launch = scope.launch(Dispatchers.IO) {
                        // Each card reply is added to dataList and ends this read early.
                        queryElectronCard(id, dataList, job)
                    }
                    job.element = launch
                    launch.join()
                }
                job.element = readCardInfo
                readCardInfo.join()
            }
        }
        return WatchElectronCardInfoBean(
            cardNumber.count, cardNumber.urlBytesLimit, dataList
        )
    }

    /**
     * One card's id with its raw data and QR code text, either of which may be null.
     */
    class CrpWatchElectronCardDataBean(
        val id: Int, val data: ByteArray?, val qrCode: String?
    )

    private val mAlarmMap = LinkedHashMap<Int, DeviceAlarmEntity>()
    internal var drinkWaterInfo: CRPDrinkWaterPeriodInfo? = null
    private val mFeatureStates = ConcurrentHashMap<Int, Boolean?>()
    private val firmwareUpdateState = AtomicInteger(0)

    private var market = 0

    /**
     * Prefers the name the SDK device reports and falls back to the device object's own name when
     * bleDevice or its name is null.
     */
    fun getBleDeviceName(): String {
        return bleDevice?.name ?: device.getDeviceName()
    }

    companion object {
        private fun clearFirmwareFiles() {
        }

        private const val TAG = "CrpWatchConnection"

        /**
         * Property initializers such as audioManager read this, so the holder's application must
         * be available when a connection is built.
         */
        val application: Application
            get() = ApplicationHolder.sApplication

        /**
         * In milliseconds; used both as a delay and as the withTimeoutOrNull limit.
         */
        const val QUERY_TIME_OUT = 10000

        /**
         * Equals 131072, the same value sendDrinkWaterInfo uses as its enabledFeature key.
         */
        const val FUNC_DRINK_WATER_PERIOD = 1 shl 17
    }
}
