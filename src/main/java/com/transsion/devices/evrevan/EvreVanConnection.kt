/*
 * Connects a watch driven through the VPOperateManager SDK to the app's database, media controls
 * and device manager, as one shared singleton. The object's init loads the device-manager service
 * and, once, sets up the SDK and its Jieli and BLE log files. Later calls send settings, contacts,
 * music state and reads to the watch, and answers come back through SDK listeners. Suspend reads
 * wrap a callback in a coroutine launched in the caller's scope, join it, and cache the result in
 * fields such as screenStyleData and watchDialLayout. Heart-rate and step records are folded into
 * fixed per-day arrays, written to HealthDataBase, and uploaded when the day is before today.
 */
package com.transsion.devices.evrevan

import androidx.core.content.ContextCompat
import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.ApplicationHolder
import app.logging.LogWriterThread
import app.logging.LogFileManager
import dateutil.StringFormatter
import com.inuker.bluetooth.library.log.LogType
import com.jieli.jl_rcsp.util.JL_Log
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchHeartRateListEntity
import com.transsion.common.db.entity.WatchSportListEntity
import com.transsion.common.db.entity.WatchStepListEntity
import com.transsion.common.device.CommonDeviceDataRepo
import com.transsion.common.global.Contants
import com.transsion.common.utils.KolunDataChanelUtil
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.WatchMediaControlUtil
import com.transsion.spi.device.IDeviceCameraListener
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.bean.DeviceContactEntity
import com.transsion.spi.devicemanager.device.watch.WatchTodayWeatherBean
import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.listener.base.IBleNotifyResponse
import com.evmero.protocol.listener.base.IBleWriteResponse
import com.evmero.protocol.listener.base.IDataResponse
import com.evmero.protocol.listener.data.IBatteryDataListener
import com.evmero.protocol.listener.data.IMusicControlListener
import com.evmero.protocol.listener.data.ISocialMsgDataListener
import com.evmero.protocol.listener.data.ISportModelOriginListener
import com.evmero.protocol.listener.data.ISportModelStateListener
import com.evmero.protocol.model.datas.BatteryData
import com.evmero.protocol.model.datas.Contact
import com.evmero.protocol.model.datas.FunctionDeviceSupportData
import com.evmero.protocol.model.datas.FunctionSocailMsgData
import com.evmero.protocol.model.datas.HalfHourSportData
import com.evmero.protocol.model.datas.MusicData
import com.evmero.protocol.model.datas.NightTurnWristeData
import com.evmero.protocol.model.datas.OriginData3
import com.evmero.protocol.model.datas.PersonInfoData
import com.evmero.protocol.model.datas.ScreenStyleData
import com.evmero.protocol.model.datas.SportModelOriginHeadData
import com.evmero.protocol.model.datas.SportModelOriginItemData
import com.evmero.protocol.model.datas.SportModelStateData
import com.evmero.protocol.model.datas.TimeData
import com.evmero.protocol.model.datas.UIDataCustom
import com.evmero.protocol.model.enums.EFunctionStatus
import com.evmero.protocol.model.settings.CustomSetting
import com.evmero.protocol.model.settings.CustomSettingData
import com.evmero.protocol.model.settings.OadSetting
import com.evmero.protocol.shareprence.VpSpGetUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.ServiceLoader
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex

object EvreVanConnection {
    /**
     * Read from ApplicationHolder on each access, so it is never captured at init time.
     */
    val mContext: Application
        get() = ApplicationHolder.sApplication

    /**
     * Stored as the device MAC in heart-rate entities, newly created step entities and sport
     * entities built here.
     */
    @JvmField
    var deviceMac = ""
    /**
     * Assigned in init from the first IDeviceManagerSpi provider; first() throws
     * NoSuchElementException when no provider is registered, and the object then fails to
     * initialise.
     */
    @JvmField
    val deviceManager: IDeviceManagerSpi

    /**
     * 初始化状态
     */
    val isInitialized = AtomicBoolean()
    /**
     * When set, startDeviceAuth skips the Jieli authentication and goes straight to listing the
     * watch dials.
     */
    val isBusy = AtomicBoolean()

    var maxRetry = 3
    var defaultLimit = 5

    /**
     * deviceManager is assigned before the flag check, and the compareAndSet lets only the caller
     * that flips isInitialized from false to true run the SDK and logging setup.
     */
    init {
        deviceManager = ServiceLoader.load(
            IDeviceManagerSpi::class.java, this.javaClass.classLoader
        ).first()

        if (isInitialized.compareAndSet(false, true)) {
            VPOperateManager.getInstance().init(mContext)

            // JieliLog.
            JL_Log.setTagPrefix("HealthLife_JLLog")
            JL_Log.configureLog(mContext, true, true)
            com.jieli.jl_bt_ota.util.JL_Log.setLog(true)
            com.jieli.jl_bt_ota.util.JL_Log.setIsSaveLogFile(mContext, true)

            // VpSDK log files
            val context: Context = mContext
            // Points the SDK's BLE write, change and connect logs at files in a VpSDK folder under
            // the app's external files dir, then gives the logger a writer thread.
            val logger = LogFileManager.LoggerHolder.INSTANCE
            val separator = File.separator
            logger.logDir = "${context.getExternalFilesDir(null)}${separator}VpSDK"
            logger.bleWritePath = logger.logDir + separator + LogType.BLE_WRITE.fileName
            logger.bleChangePath = logger.logDir + separator + LogType.BLE_CHANGE.fileName
            logger.bleConnectPath = logger.logDir + separator + LogType.BLE_CONNECT.fileName
            Objects.toString(context.getExternalFilesDir(null))
            Objects.toString(context.getExternalFilesDir(null))
            context.packageName
            val loggerThread = LogWriterThread()
            logger.writerThread = loggerThread
            logger.enabled = true
            // A thread that was just created is not alive, so this branch names and starts it.
            if (!loggerThread.isAlive) {
                loggerThread.name = "VpSDK-Logger"
                LogUtil.d("开始日志写入线程.....")
                loggerThread.start()
            }
        }
    }

    var pendingCount = 0
    val mutex = Mutex()
    @JvmField
    val pendingList = arrayListOf<Any>()

    var allowEarlyFinish = false

    /**
     * 15000 ms, that is 15 seconds.
     */
    val timeoutMillis = 15000L

    /**
     * Calls the package-level syncPersonInfo, not this member, inside the given scope; a null data
     * does nothing and a null traceId becomes "".
     */
    fun syncPersonInfo(traceId: String?, data: PersonInfoData?, scope: CoroutineScope) {
        scope.launch {
            data?.let { com.transsion.devices.evrevan.syncPersonInfo(it, traceId.orEmpty()) }
        }
    }

    /**
     * Emits -1 only when the manager exposes the blood-oxygen flow as a MutableSharedFlow of Int;
     * otherwise the safe cast gives null and nothing happens, and tryEmit never suspends.
     */
    fun resetBloodOxyMeasureResult() {
        (deviceManager.getBloodOxyMeasureResulFlow() as? MutableSharedFlow<Int>)?.tryEmit(-1)
    }

    /**
     * Asks the watch for its stored original data; records come back through HistoryDataListener,
     * and the write result is only logged.
     */
    fun get5MinuteOriginalData() {
        LogUtil.d("EvreVanConnection#get5MinuteOriginalData")
        // 读取5分钟原始数据
        VPOperateManager.getInstance()
            .readOriginData(NamedBleWriteResponse("get5MinuteOriginalData"), HistoryDataListener(0), 1)
    }

    /**
     * With isBusy set, the watch list is requested at once; otherwise Jieli RCSP authentication
     * runs first, and the list is requested only from onRcspAuthSuccess, so a failed auth leaves
     * it unrequested.
     */
    fun startDeviceAuth() {
        if (isBusy.get()) {
            LogUtil.d("EvreVanConnection#startDeviceAuth auth is passed")
            VPOperateManager.getInstance().listJLWatchList(WatchDialInfoListener(null))
        } else {
            VPOperateManager.getInstance()
                .startJLDeviceAuth(object : df.a_2 {
                    override fun onRcspAuthFailed() {
                        LogUtil.d("EvreVanConnection#startDeviceAuth#onRcspAuthFailed")
                    }

                    override fun onRcspAuthStart() {
                        LogUtil.d("EvreVanConnection#startDeviceAuth#onRcspAuthStart")
                    }

                    override fun onRcspAuthSuccess() {
                        LogUtil.d("EvreVanConnection#startDeviceAuth#onRcspAuthSuccess")
                        VPOperateManager.getInstance()
                            .listJLWatchList(WatchDialInfoListener(null))
                    }

                })
        }
    }

    /**
     * Sends play state and songState to the watch; enable true maps to 1 and false to 2, as the
     * inline notes say. Callers in musicControlListener pass the phone's volume percent as
     * songState.
     */
    fun syncMusicData(songState: Int, enable: Boolean) {
        val play = if (enable) 1 else 2 // 1 播放
        // 2 暂停

        val data = MusicData(" ", " ", " ", songState, play)

        VPOperateManager.getInstance()
            .settingMusicData(
                NamedBleWriteResponse("settingMusicData"),
                data, musicControlListener
            )
    }

    /**
     * From Android 12 (API 31) on, GATT calls need the runtime BLUETOOTH_CONNECT permission, so
     * without it the method logs and returns. Otherwise disconnect() runs before close() on the
     * SDK's current GATT, and each ?. skips its call when no GATT is held.
     */
    fun closeGatt(reason: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            mContext.let {
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            } != PackageManager.PERMISSION_GRANTED
        ) {
            LogUtil.d("EvreVanConnection#closeGatt, no permission<${Manifest.permission.BLUETOOTH_CONNECT}>")
            return
        }

        LogUtil.d("EvreVanConnection#closeGatt, reason: $reason, gatt: ${VPOperateManager.getInstance().currentConnectGatt}")
        VPOperateManager.getInstance().currentConnectGatt?.disconnect()
        VPOperateManager.getInstance().currentConnectGatt?.close()
    }

    /**
     * Sends the watch-side disconnect first, then, after a 2 s pause, drops the Bluetooth link to
     * the SDK's current address. The pause runs in a new Default-dispatcher scope that no caller
     * owns, and the disconnectBT result is ignored.
     */
    fun disconnect() {
        var response = BatterySavingListener(1)
        VPOperateManager.getInstance().disconnectWatch(response)
        CoroutineScope(Dispatchers.Default).launch {
            delay(2000L)
            LogUtil.d("EvreVanConnection#disconnect#disconnectBT")
            VPOperateManager.getInstance().disconnectBT(
                VPOperateManager.getCurrentDeviceAddress(),
                object : IBleWriteResponse {
                    override fun onResponse(state: Int) {
                    }
                }
            )
        }
    }

    /**
     * Folds a day's raw records into 144 slots of 10 minutes each, taking the highest ppgs value
     * across each pair of records. Pairs are (0,1), (2,3) and so on, so with an odd count the last
     * record is dropped. The result is inserted with deviceMac, and a day before today also
     * triggers uploadUnsyncedHeartRates.
     */
    @Synchronized
    fun saveHeartRate(time: Long, originDataList: List<OriginData3>?) {
        if (originDataList.isNullOrEmpty()) {
            LogUtil.d("EvreVanConnection#saveHeartRate heart-rate's data is empty!")
            return
        }

        LogUtil.d("EvreVanConnection#saveHeartRate time: $time, originDataList's size: ${originDataList.size}")
        // array is the 5-minute index of the first record's time: 00:03 gives 3/5 = 0, and 14:35
        // gives (14*60+35)/5 = 175.
        val array = originDataList[0].getmTime().let {
            val calendar = getCalendarByTimeData(it)
            calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        }.let {
            it / 5
        }

        // 24 h * 60 / 10 = 144 ten-minute slots; a slot that is never written stays 0.
        val sum = IntArray(144)

        // 每两条原始数据取一次最大值
        for (index in 1 until originDataList.size step 2) {
            val originData = originDataList[index]
            val lastOriginData = originDataList[index - 1]
            LogUtil.d("EvreVanConnection#saveHeartRate, index: ${index - 1}-$index, ppgs: ${lastOriginData.ppgs.contentToString()},${originData.ppgs.contentToString()}")
            val max = originData.ppgs.maxOrNull() ?: 0
            val lastMax = lastOriginData.ppgs.maxOrNull() ?: 0
            val pairMax = maxOf(max, lastMax)

            // When the first record falls in 00:00-00:04, slots follow pair order: index 1 gives
            // slot 0 and index 3 gives slot 1. Otherwise the slot comes from the time of the
            // pair's first record: 14:35 gives 5-minute index 175 and slot 87.
            val slot = if (array == 0) {
                index / 2
            } else {
                val calendar = getCalendarByTimeData(lastOriginData.getmTime())
                val lastIndex =
                    (calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) / 5
                LogUtil.d("EvreVanConnection#saveHeartRate, lastIndex: $lastIndex")
                lastIndex / 2
            }
            sum[slot] = pairMax
        }
        // A day with no nonzero slot is neither stored nor uploaded.
        if (sum.all { it == 0 }) {
            LogUtil.d("EvreVanConnection#saveHeartRate, all of saveHeartRate are 0")
            return
        }
        val heartRateListEntity = WatchHeartRateListEntity(
            time, sum.toMutableList(),
            deviceMac,
            false,
            10,
        )
        // Inserted on the calling thread while the object lock is held.
        HealthDataBase.getInstance().getWatchHeartRateDao().insert(heartRateListEntity)
        LogUtil.d("EvreVanConnection#saveHeartRate, upload history data, time: $time")

        // Midnight today in local time. Only data dated before it starts an upload, so today's
        // partial array is stored but not uploaded from here.
        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.time = Date(currentTimeMillis)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        val startTime = calendar.time.time
        if (time < startTime) {
            CoroutineScope(Dispatchers.Default).launch {
                uploadUnsyncedHeartRates()
            }
        }
    }

    /**
     * Sums half-hour step records into 24 hourly buckets for a yyyy-MM-dd date and stores them. It
     * also pushes the steps when the date is today and uploads pending rows when the date is
     * earlier.
     */
    @Synchronized
    fun saveSteps(date: String?, originDataList: List<HalfHourSportData>?) {
        if (date.isNullOrEmpty()) {
            LogUtil.d("EvreVanConnection#saveSteps date is empty!")
            return
        }

        if (originDataList.isNullOrEmpty()) {
            LogUtil.d("EvreVanConnection#saveSteps sport's data is empty!")
            return
        }

        // Parsed with Locale.US in the default time zone, so time is that day's local midnight.
        val time = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)?.time ?: 0L
        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTimeMillis
        // currentHour is read before the calendar is reset to midnight, and the same calendar is
        // reused below for each record.
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val todayStartTime = calendar.timeInMillis
        val today = StringFormatter.isSameDay(time, todayStartTime)

        val stepCount = IntArray(24)
        for (halfHourSportData in originDataList) {
            val timeDataForSleepSecond = halfHourSportData
                .time.dateAndClockForSleepSecond
            // A record time that fails to parse falls back to 0L, so its hour is read from the
            // epoch in the local zone.
            val halfHourTime = runCatching {
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.US
                ).parse(timeDataForSleepSecond).time
            }.getOrDefault(0L)

            calendar.timeInMillis = halfHourTime
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            // 当天只统计当前小时之前的步数
            if (!today || hour < currentHour) {
                LogUtil.d("EvreVanConnection#saveSteps, today: $todayStartTime, time: $time, hour: $hour, todayCurrentHour: $currentHour")
                // For today, only hours strictly before the current one count. At 14:20, the 13:00
                // and 13:30 records add into bucket 13, while 14:00 and 14:30 are skipped. Both
                // half-hour records of an hour add into the same bucket.
                stepCount[hour] = stepCount[hour] + halfHourSportData.stepValue
            }
            LogUtil.d("EvreVanConnection#saveSteps, date: $date, stepsOneHour[$hour]: ${stepCount[hour]} halfHourSportData: $halfHourSportData")
        }

        // insert data into DB
        val hdb = HealthDataBase.getInstance()
        // An existing row for this date is reused, with its step list and device name replaced;
        // otherwise a new entity is made with deviceMac.
        var stepEntity =
            hdb.getWatchStepListDao().findByTime(time)
        if (stepEntity == null) {
            stepEntity = WatchStepListEntity(time, deviceMac, stepCount.toMutableList(), false, "")
        }

        // deviceName becomes "" when no device is connected.
        val device = deviceManager.getConnectedDevice()
        stepEntity.deviceName = device?.deviceName ?: ""
        stepEntity.stepList = stepCount.toMutableList()
        LogUtil.d("EvreVanConnection#saveSteps, time: $time, stepEntity: $stepEntity")
        // The insert runs only when the entity's time falls on the same day as the parsed date.
        if (StringFormatter.isSameDay(time, stepEntity.time)) {
            HealthDataBase.getInstance().getWatchStepListDao().insert(stepEntity)
        }

        // Today's steps are also pushed through KolunDataChanelUtil.
        if (StringFormatter.isSameDay(time, todayStartTime)) {
            KolunDataChanelUtil.pushDeviceSteps("EvreVanConnection#saveSteps")
        }
        LogUtil.d("EvreVanConnection#saveSteps, stepEntity: $stepEntity")
        // A past date starts an upload of pending step rows, with today's midnight passed to
        // uploadUnsyncedSteps.
        if (time < todayStartTime) {
            CoroutineScope(Dispatchers.Default).launch {
                uploadUnsyncedSteps(todayStartTime)
            }
        }
    }

    /**
     * Builds a local Calendar from a TimeData. TimeData months start at 1 and Calendar months at
     * 0, so month 3 becomes Calendar.MONTH 2. Milliseconds are not set and keep the value from
     * Calendar.getInstance().
     */
    fun getCalendarByTimeData(timeData: TimeData): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, timeData.year)
        calendar.set(Calendar.MONTH, timeData.month - 1)
        calendar.set(Calendar.DATE, timeData.day)
        calendar.set(Calendar.HOUR_OF_DAY, timeData.hour)
        calendar.set(Calendar.MINUTE, timeData.minute)
        calendar.set(Calendar.SECOND, timeData.second)
        LogUtil.d("EvreVanConnection#getCalendarByTimeData, timeData: ${timeData.year}-${timeData.month}-${timeData.day} ${timeData.hour}:${timeData.minute}:${timeData.second}")
        return calendar
    }

    /**
     * Logs each notification as lowercase two-digit hex: a byte of -1 prints as ff, and a null
     * value prints as null.
     */
    class SyncDataBleNotifyResponse() : IBleNotifyResponse() {
        val tag = "syncData"

        override fun onNotify(service: UUID?, character: UUID?, value: ByteArray?) {
            super.onNotify(service, character, value)
            val names = value?.map { String.format("%02x", it) }?.toTypedArray()
            val p2 = names?.contentToString()
            LogUtil.d("EvreVanConnection#VpBleNotifyResponse#$tag, p2: $p2")
        }
    }

    /**
     * A write callback that only logs the state under its tag, so failed writes sent with it show
     * up only in the log.
     */
    class NamedBleWriteResponse : IBleWriteResponse {
        val tag: String

        constructor(tag: String) {
            this.tag = tag
        }

        override fun onResponse(state: Int) {
            LogUtil.d("EvreVanConnection#$tag#onResponse, state: $state")
        }
    }

    /**
     * Replaced by queryBattery with the latest reading; until then it holds a default BatteryData.
     */
    var batteryData = BatteryData()

    /**
     * Turns media buttons pressed on the watch into phone actions through
     * WatchMediaControlUtil.doAction. After play, pause and volume changes, it reads whether music
     * is playing and the volume percent and sends both back with syncMusicData. Next and previous
     * only act; the success, fail and pauseAndPlayMusic callbacks only log.
     */
    val musicControlListener: IMusicControlListener = object : IMusicControlListener {
        override fun nextMusic() {
            LogUtil.d("EvreVanConnection, nextMusic")
            WatchMediaControlUtil.doAction(mContext, 3)
        }

        override fun oprateMusicFail() {
            LogUtil.d("EvreVanConnection, oprateMusicFail")
        }

        override fun oprateMusicSuccess() {
            LogUtil.d("EvreVanConnection, oprateMusicSuccess")
        }

        override fun pauseAndPlayMusic() {
            LogUtil.d("EvreVanConnection, pauseAndPlayMusic")
        }

        override fun pauseMusic() {
            LogUtil.d("EvreVanConnection, pauseMusic")
            WatchMediaControlUtil.doAction(mContext, 2)
            val music = WatchMediaControlUtil.isMusicPlaying(mContext)
            syncMusicData(WatchMediaControlUtil.getVolumePercent(mContext), music)
        }

        override fun playMusic() {
            LogUtil.d("EvreVanConnection, playMusic")
            WatchMediaControlUtil.doAction(mContext, 1)

            val music = WatchMediaControlUtil.isMusicPlaying(mContext)

            syncMusicData(WatchMediaControlUtil.getVolumePercent(mContext), music)
        }

        override fun previousMusic() {
            LogUtil.d("EvreVanConnection, previousMusic")
            WatchMediaControlUtil.doAction(mContext, 4)

        }

        override fun voiceDown() {
            LogUtil.d("EvreVanConnection, voiceDown")

            WatchMediaControlUtil.doAction(mContext, 6)

            val music = WatchMediaControlUtil.isMusicPlaying(mContext)
            syncMusicData(WatchMediaControlUtil.getVolumePercent(mContext), music)
        }

        override fun voiceUp() {
            LogUtil.d("EvreVanConnection, voiceUp")

            WatchMediaControlUtil.doAction(mContext, 5)

            val music = WatchMediaControlUtil.isMusicPlaying(mContext)
            syncMusicData(WatchMediaControlUtil.getVolumePercent(mContext), music)
        }
    }

    /**
     * Returns the cached screenStyleData when it is set. Otherwise it reads the value from the
     * watch in a coroutine launched in scope, keeps that job in screenStyleJob, and waits with
     * join. A null answer is stored as null, so the next call reads from the watch again.
     */
    suspend fun readScreenStyle(scope: CoroutineScope): ScreenStyleData? {
        LogUtil.d("EvreVanConnection#readScreenStyle")
        if (screenStyleData != null) {
            LogUtil.d("EvreVanConnection#readScreenStyle, from cache, mScreenStyleData: $screenStyleData")
            return screenStyleData
        }

        // The SDK callback resumes the continuation, and its value is assigned to screenStyleData
        // before the job ends.
        val task = scope.launch {
            screenStyleData = suspendCoroutine { c ->
                VPOperateManager.getInstance().readScreenStyle(object :
                    IDataResponse<ScreenStyleData?> {
                    override fun onDataResponse(data: ScreenStyleData?) {
                        LogUtil.d("EvreVanConnection#readScreenStyle#onDataResponse, ScreenStyleData: $data")
                        c.resume(data)
                    }
                }, NamedBleWriteResponse("readScreenStyle"))
            }
        }
        screenStyleJob = task
        task.join()
        return screenStyleData
    }

    /**
     * Proceeds only when checkProgress equals 0x01 or 0x02 or 0x04 or 0x08 or 0x10, which is 31
     * with all five low bits set; a partial value such as 15 does nothing. It then runs onFinished
     * and resets the bits to 0, so a repeat call does nothing. Device auth starts at once if the
     * Jieli notify channel is open; otherwise the channel is opened through JlNotifyListener.
     */
    @Synchronized
    fun checkAuthFinished(onFinished: () -> Unit) {
        LogUtil.d("EvreVanConnection#checkAuthFinished, mCheckProgress: $checkProgress")
        if (checkProgress == 0x01 or 0x02 or 0x04 or 0x08 or 0x10) {
            onFinished()
            checkProgress = 0

            if (VPOperateManager.getInstance().isJLNotifyOpened()) {
                LogUtil.d("EvreVanConnection#openJLNotify, jl notify is opened")
                startDeviceAuth()
            } else {
                VPOperateManager.getInstance()
                    .openJLDataNotify(JlNotifyListener())
            }
        }
    }

    /**
     * Follows the same cached read pattern as readScreenStyle, for the watch's custom UI layout
     * through deviceUserCustom, with the job kept in dialLayoutJob.
     */
    suspend fun queryWatchDialLayout(scope: CoroutineScope): UIDataCustom? {
        if (watchDialLayout != null) {
            LogUtil.d("EvreVanConnection#queryWatchDialLayout, from cache")
            return watchDialLayout
        }

        val task = scope.launch {
            watchDialLayout = suspendCoroutine { c ->
                VPOperateManager.getInstance().deviceUserCustom(object :
                    IDataResponse<UIDataCustom?> {
                    override fun onDataResponse(data: UIDataCustom?) {
                        LogUtil.d("EvreVanConnection#queryWatchDialLayout#onDataResponse, ScreenStyleData: $data")
                        c.resume(data)
                    }
                }, NamedBleWriteResponse("deviceUserCustom"))
            }
        }
        dialLayoutJob = task
        task.join()
        return watchDialLayout
    }

    /**
     * Maps the cached customSettingData into a CustomSetting, with the ninth field fixed to
     * EFunctionStatus.UNSUPPORT; returns null while that cache is empty.
     */
    fun getCustomSetting(): CustomSetting? {
        return customSettingData?.let {
            CustomSetting(
                it.isHaveMetricSystem,
                it.isMetricSystemValue(),
                it.is24Hour,
                it.isOpenAutoHeartDetect,
                it.isOpenAutoBpDetect,
                it.sportOverRemain,
                it.voiceBpHeart,
                it.findPhoneUi,
                EFunctionStatus.UNSUPPORT,
                it.lowSpo2hRemain,
                it.skin,
                it.autoIncall,
                it.autoHrv,
                it.disconnectRemind,
            )
        }
    }

    /**
     * Deletes the given contacts one at a time, setting contactID to 1 on each before its delete
     * is sent. Each delete waits until the continuation passed to ContactDeleteListener is
     * resumed, and afterwards data is uploaded with sendContact.
     */
    suspend fun delContact(
        contact: List<Contact>,
        data: List<DeviceContactEntity>,
    ) {
        for (d in contact) {
            d.contactID = 1
            suspendCancellableCoroutine<Boolean> { c ->
                VPOperateManager.getInstance().deleteContact(
                    d,
                    ContactDeleteListener(c),
                    NamedBleWriteResponse("delContact")
                )
            }
        }
        sendContact(data)
    }

    /**
     * Adds contacts one by one, waiting for each before sending the next. pro is the fraction done
     * after this contact, so 4 contacts give 0.25, 0.5, 0.75 and 1.0. An empty list sends nothing
     * and never divides by zero.
     */
    suspend fun sendContact(data: List<DeviceContactEntity>) {
        data.forEachIndexed { index, d ->
            val pro = (index + 1) / data.size.toFloat()
            suspendCancellableCoroutine<Boolean> { c ->
                VPOperateManager.getInstance()
                    .addContact(
                        Contact(
                            d.id, d.name, d.number, false
                        ),
                        ContactUploadListener(c, pro),
                        NamedBleWriteResponse("sendContact")
                    )
            }
        }
    }

    /**
     * Reads the battery in a coroutine launched in scope, stores the reading in batteryData and
     * calls onBattery with it. After join it returns batteryData; the job is kept in batteryJob.
     */
    suspend fun queryBattery(scope: CoroutineScope, onBattery: (BatteryData) -> Unit): BatteryData {
        val task = scope.launch {
            val data = suspendCoroutine<BatteryData> { c ->
                VPOperateManager.getInstance().readBattery(
                    NamedBleWriteResponse("readBattery"),
                    object : IBatteryDataListener {
                        override fun onDataChange(data: BatteryData) {
                            LogUtil.d("EvreVanConnection#queryBattery#onDataChange, data: $data")
                            c.resume(data)
                        }
                    }
                )
            }
            batteryData = data
            onBattery(data)
        }
        batteryJob = task
        task.join()

        return batteryData
    }

    var batteryJob: Job? = null

    /**
     * Only the phone switch follows isOn; every other channel, including other and shieldPolice,
     * is sent as SUPPORT_OPEN on each call.
     */
    fun syncSocialMsgSwitch(isOn: Boolean) {

        val data = FunctionSocailMsgData()
        data.phone =
            if (isOn) EFunctionStatus.SUPPORT_OPEN else EFunctionStatus.SUPPORT_CLOSE
        data.msg = EFunctionStatus.SUPPORT_OPEN
        data.wechat = EFunctionStatus.SUPPORT_OPEN
        data.qq = EFunctionStatus.SUPPORT_OPEN
        data.sina = EFunctionStatus.SUPPORT_OPEN
        data.facebook = EFunctionStatus.SUPPORT_OPEN
        data.twitter = EFunctionStatus.SUPPORT_OPEN
        data.flickr = EFunctionStatus.SUPPORT_OPEN
        data.linkin = EFunctionStatus.SUPPORT_OPEN
        data.whats = EFunctionStatus.SUPPORT_OPEN
        data.line = EFunctionStatus.SUPPORT_OPEN
        data.instagram = EFunctionStatus.SUPPORT_OPEN
        data.snapchat = EFunctionStatus.SUPPORT_OPEN
        data.skype = EFunctionStatus.SUPPORT_OPEN
        data.gmail = EFunctionStatus.SUPPORT_OPEN
        data.dingding = EFunctionStatus.SUPPORT_OPEN
        data.wxWork = EFunctionStatus.SUPPORT_OPEN
        data.tikTok = EFunctionStatus.SUPPORT_OPEN
        data.telegram = EFunctionStatus.SUPPORT_OPEN
        data.connected2_me = EFunctionStatus.SUPPORT_OPEN
        data.kakaoTalk = EFunctionStatus.SUPPORT_OPEN
        data.messenger = EFunctionStatus.SUPPORT_OPEN
        data.other = EFunctionStatus.SUPPORT_OPEN
        data.shieldPolice = EFunctionStatus.SUPPORT_OPEN

        VPOperateManager.getInstance().settingSocialMsg(
            NamedBleWriteResponse("setSocialMsgData"),
            object : ISocialMsgDataListener {

                override fun onSocialMsgSupportDataChange(data: FunctionSocailMsgData) {
                    LogUtil.d("EvreVanConnection,onSocialMsgSupportDataChange---${data}")
                }

                override fun onSocialMsgSupportDataChange2(data: FunctionSocailMsgData) {
                    LogUtil.d("EvreVanConnection,onSocialMsgSupportDataChange2---${data}")
                }

            }, data
        )
    }

    var oadSetting: OadSetting? = null
    var customSettingData: CustomSettingData? = null
    var nightTurnWristData: NightTurnWristeData? = null
    @JvmField
    var screenStyleData: ScreenStyleData? = null
    var watchDialLayout: UIDataCustom? = null
    var deviceSupportData: FunctionDeviceSupportData? = null
    var todayWeather: WatchTodayWeatherBean? = null
    @JvmField
    var cameraListener: IDeviceCameraListener? = null

    var isEnabled = false

    /**
     * 检查任务进度
     */
    var checkProgress = 0

    var scanJob: Job? = null
    @JvmField
    var screenStyleJob: Job? = null
    var dialLayoutJob: Job? = null

    private val isSportSyncing = AtomicBoolean(false)

    /**
     * Reads sport-mode records only when the saved device flags support them. The state listener
     * is registered only by the call that flips isSportSyncing from false to true, and its
     * onSportStopped calls this method again. The origin read below is sent on every supported
     * call.
     */
    fun syncSportData() {
        if (!VpSpGetUtil.getVpSpVariInstance(mContext).isSupportSportModel) {
            // 不支持不支持同步模式
            LogUtil.e("EvreVanConnection#syncSportData, sport model is not support!!!")
            return
        }

        if (isSportSyncing.compareAndSet(false, true)) {
            VPOperateManager.getInstance()
                .readSportModelState(
                    NamedBleWriteResponse("readSportModelState"),
                    object : ISportModelStateListener {
                        override fun onSportModelStateChange(sportModelStateData: SportModelStateData) {
                            LogUtil.i("EvreVanConnection,onSportModelStateChange $sportModelStateData")

                        }

                        override fun onSportStopped() {
                            LogUtil.i("EvreVanConnection,onSportStopped")
                            syncSportData()
                        }
                    }
                )
        }

        VPOperateManager.getInstance()
            .readSportModelOrigin(NamedBleWriteResponse("syncSportData"),
                object : ISportModelOriginListener {
                    // Each head starts a fresh SportRecord in onHeadChangeListListener, and the
                    // next item batch fills it; items that arrive before any head are only logged.
                    var sportRecord: SportRecord? = null

                    override fun onReadOriginComplete() {
                        LogUtil.d("EvreVanConnection#syncSportData, 运动模式数据[读取结束]")
                    }

                    override fun onReadOriginProgressDetail(
                        day: Int, date: String, allPackage: Int,
                        currentPackage: Int,
                    ) {
                        LogUtil.d("EvreVanConnection#syncSportData, " + "运动模式数据[读取详情]:$day,allPackage=$allPackage,currentPackage=$currentPackage")
                    }

                    /**
                     * 读取数据的进度
                     */
                    override fun onReadOriginProgress(progress: Float) {
                        LogUtil.d("EvreVanConnection#syncSportData, " + "运动模式数据[读取进度]:$progress")
                    }

                    override fun onHeadChangeListListener(bean: SportModelOriginHeadData) {
                        LogUtil.d("EvreVanConnection#syncSportData, 运动模式数据[头部]:$bean")
                        sportRecord = SportRecord(bean, arrayListOf())
                    }

                    /**
                     * 获取到的详情信息
                     */
                    override fun onItemChangeListListener(beans: MutableList<SportModelOriginItemData>) {
                        val sb = StringBuffer("运动模式数据[详细]:")
                        for (sportModelOriginItemData in beans) {
                            sb.append("\n")
                            sb.append(sportModelOriginItemData.toString())
                        }
                        LogUtil.d("EvreVanConnection#syncSportData, $sb")

                        sportRecord?.let {
                            it.items = beans
                            val head = it.head
                            // A record is skipped when its type maps to -1, or when both kcals and
                            // distance*1000 truncate to 0. For example, a distance of 0.0004 with
                            // 0 kcals gives 0.4, which truncates to 0, so the record is dropped.
                            if (convertSportType(head.sportType) < 0) {
                                // unsupport
                                LogUtil.i("unsupport sport $it")
                            } else if (head.kcals.toInt() == 0 && (head.distance * 1000).toInt() == 0) {
                                // zero sport
                                LogUtil.i("zero sport $it")
                            } else {
                                // insert received sport data
                                val service = ServiceLoader.load(
                                    IDeviceManagerSpi::class.java,
                                    this.javaClass.classLoader
                                ).firstOrNull()
                                val deviceName = service?.getConnectedDevice()?.deviceName
                                    ?: ""
                                // Start and stop become millis through
                                // SleepDataListener.timeDataToMillis, and each item adds its rate
                                // to the heart-rate list in arrival order.
                                val start = SleepDataListener.timeDataToMillis(head.startTime)
                                val end = SleepDataListener.timeDataToMillis(head.stopTime)
                                val heartRates = arrayListOf<Int>()

                                for (data in it.items) {
                                    heartRates.add(data.rate)
                                }

                                // The stored distance is distance times 1000 truncated to Int, and
                                // kcals is truncated to Int as well.
                                CommonDeviceDataRepo.saveSportData(
                                    WatchSportListEntity(
                                        start,
                                        end,
                                        head.sportTime,
                                        convertSportType(head.sportType),
                                        head.stepCount,
                                        (head.distance * 1000).toInt(),
                                        head.kcals.toInt(),
                                        heartRates,
                                        deviceMac,
                                        deviceName
                                    ), deviceMac
                                )
                            }
                        }
                    }

                })
    }

    // A device sport type that is one of the app's sport types is kept; any other gives -1.
    private fun convertSportType(type: Int): Int = if (type in Contants.Options.values) type else -1
}
