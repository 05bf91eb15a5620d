/*
 * An abstract base for a watch device that checks a MAC address, drives the connection state
 * machine and runs the work tied to being connected. connect() takes the connecting flag held by
 * deviceManager, waits if needed so a reconnect comes at least 3 s after the last disconnect, and
 * then calls onConnectChange. While connecting, onConnectChange arms a 30 s timeout. On connect or
 * disconnect it starts or stops the scheduled sync, the volume receiver and the history
 * timestamps. Subclasses supply scheduledQueryWatchData, onUntying and the empty hooks such as
 * log, trace and calibrateMediaVolume. Daily analytics events are sent no more than once per day
 * or per device, tracked through DataStore keys.
 */
package com.transsion.common.device

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils

import analytics.event.TrackEvent
import dateutil.StringFormatter.isSameDay
import app.ApplicationHolder
import app.health.dao.WeightDao
import athena.AthenaConfig

import com.transsion.baselib.utils.BaseLibConfig
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.ApiLogUtil
import com.transsion.common.db.HealthDataBase
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.WatchMediaControlUtil
import com.transsion.module.device.view.share.WeatherDataManager
import com.transsion.spi.device.IDeviceCameraListener
import com.transsion.spi.devicemanager.IDeviceManagerSpi
import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity
import com.transsion.spi.devicemanager.device.AbsHealthDevice
import com.transsion.spi.devicemanager.device.ConnectState
import com.transsion.spi.devicemanager.device.HealthDeviceClient

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.ServiceLoader
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseDevice : AbsHealthDevice() {
    /**
     * Set by connect and by every onConnectChange. getMacAddress returns "" while it is null, and
     * uploadAthenaBuriedUsers asserts it is non-null.
     */
    private var macAddress: String? = null
    /**
     * The pending 30 s connect timeout. It is replaced each time the state becomes CONNECTING and
     * cancelled on connect or disconnect.
     */
    private var timeOutJob: Job? = null
    /**
     * Holds the elapsedRealtime of the last disconnect, and stays 0 until one happens. With 0, the
     * interval in connect is the whole uptime, so no delay is added.
     */
    private var lastDisconnectTime = 0L
    private val timeOutInterval = 30 * 1000L
    private var volumeBroadcastReceiver: VolumeBroadcastReceiver? = null
    private val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
    private val EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"
    private val lastSyncDataTime = AtomicLong(0)//最后一次同步手环数据时间，0表示未在定时同步

    /**
     * The application from ApplicationHolder. It is used for DataStore, the receiver and system
     * services.
     */
    private val mContext: Application get() = ApplicationHolder.sApplication

    companion object {
        /**
         * The first IDeviceManagerSpi found by ServiceLoader. first() throws if none is
         * registered. It is shared by every device, and so is its connecting flag.
         */
        val deviceManager: IDeviceManagerSpi =
            ServiceLoader.load(IDeviceManagerSpi::class.java, Companion::class.java.classLoader).first()

        @JvmStatic
        fun getContext(): Application = ApplicationHolder.sApplication
    }

    //上传本日手表活跃用户数据
    private suspend fun uploadAthenaBuriedActive() {
        // A stored default of 0 is never the same day as now, so the first call sends the event.
        val lastUploadTime = DataStoreUtil.output(mContext, "device_active_time", 0L)
        val today = System.currentTimeMillis()
        log("uploadAthenaBuriedActive() lastUploadTime: $lastUploadTime, today: $today")
        // A stored time later than now is reset to now.
        if (lastUploadTime > today) {
            //系统时间被修改
            DataStoreUtil.input(mContext, "device_active_time", today)
        } else {
            // The timestamp is stored even when AthenaConfig.appId is null and no event is
            // submitted, so that day is still marked as done.
            val sameDay = isSameDay(lastUploadTime, today)
            log("uploadAthenaBuriedActive() isSameDay: $sameDay")
            if (!sameDay) {
                val bundle = Bundle()
                bundle.putString("type", getDeviceName())
                val athenaPage = "mh_device_active"
                BaseLibConfig.logInfo("${athenaPage}sendAthenaData:")
                AthenaConfig.appId?.let { TrackEvent(athenaPage, it).apply { addParams(bundle) }.submit() }
                DataStoreUtil.input(mContext, "device_active_time", today)
            }
        }
    }

    //上传本日用户数据(用户当前连接的手表)
    private suspend fun uploadAthenaBuriedUsers() {
        // A comma-separated list of MACs already reported. It is empty on first use, then "A",
        // then "A,B". contains is a substring test against the whole string.
        val devices = DataStoreUtil.output(mContext, "device_users_devices", "")
        LogUtil.info("BaseDevice#uploadAthenaBuriedUsers, mac: $macAddress, devices: $devices")
        if (devices.isEmpty() || !devices.contains(macAddress!!)) {
            val bundle = Bundle()
            bundle.putString("type", getDeviceName())
            val athenaPage = "mh_device_users"
            BaseLibConfig.logInfo("${athenaPage}sendAthenaData:")
            AthenaConfig.appId?.let { TrackEvent(athenaPage, it).apply { addParams(bundle) }.submit() }
            DataStoreUtil.input(mContext, "device_users_devices", if (devices.isEmpty()) macAddress!! else "$devices,$macAddress")
        }
    }

    suspend fun getLocalGender(): Int =
        DataStoreUtil.output(mContext.applicationContext, "key_gender", 0)

    //优先取最近一次体重记录，没有则取体重目标
    suspend fun getLocalWeight(): Float {
        // The latest weight record comes first. If there is none, the stored weight goal is used,
        // and if no goal is stored it falls back to 60.
        val weightEntity = WeightDao.getCurrentWeight(HealthDataBase.getInstance().getWeightDao())
        if (weightEntity != null) {
            return weightEntity.weight
        }
        return DataStoreUtil.output(mContext.applicationContext, "key_weight_goal", 60f)
    }

    //根据生日计算年龄，没有生日时默认16岁
    suspend fun getLocalAge(): Int {
        val birthday = DataStoreUtil.output(mContext.applicationContext, "key_birthday", "")
        if (TextUtils.isEmpty(birthday)) {
            return 16
        }
        // These four locales store birthdays day-first, for example "15-03-1990". All others store
        // them year-first. Parsing always uses Locale.US so the digits are read the same way
        // everywhere.
        val pattern = if (Locale.getDefault().toString() == "ru_RU" || Locale.getDefault().toString() == "vi_VN"
            || Locale.getDefault().toString() == "pt_BR" || Locale.getDefault().toString() == "pt_PT"
        ) "dd-MM-yyyy" else "yyyy-MM-dd"
        var birthdayTime = 0L
        runCatching {
            // If parsing fails or returns null, birthdayTime stays 0, so the birth year becomes
            // the year of the epoch in the default time zone.
            birthdayTime = SimpleDateFormat(pattern, Locale.US).parse(birthday)?.time ?: 0L
        }
        val birthdayCalendar = Calendar.getInstance()
        birthdayCalendar.timeInMillis = birthdayTime
        // Only the years are subtracted, so a birthday later this year still counts as a full
        // year.
        return Calendar.getInstance().get(Calendar.YEAR) - birthdayCalendar.get(Calendar.YEAR)
    }

    //身高，未设置或无效时默认170
    suspend fun getLocalHeight(): Int {
        // A stored height of 0 or less is replaced by 170, the same as when no height is stored.
        val height = DataStoreUtil.output(mContext.applicationContext, "key_height", 170)
        return if (height > 0) height else 170
    }

    /**
     * 判断手表数据同步是否异常
     */
    final override fun checkSyncDataTimeout() {
        // A value of 0 means no periodic sync is running, so nothing is restarted. Otherwise,
        // 1,200,000 ms (two 10-minute ticks) with no new trigger restarts the schedule.
        val lastSyncTime = lastSyncDataTime.get()
        //超过20分钟未同步完成则重新启动定时同步
        if (lastSyncTime > 0 && (SystemClock.elapsedRealtime() - lastSyncTime) >= 20 * 60 * 1000L) {
            LogUtil.info("BaseDevice#checkSyncDataTimeout")
            startScheduledQueryData()
        }
    }

    override fun unbind(mac: String) {
        // The mac argument is not used. The ignore-reconnect counters are cleared in the
        // background.
        CoroutineScope(Dispatchers.Default).launch {
            BtUnpairedManager.clearIgnoreReconnectTimes()
        }
    }

    final override fun timeChangedReClocking() {
        //时间修改后重新启动定时器
        startScheduledQueryData()
    }

    final override fun connect(mac: String, reason: String): ConnectState {
        // The address must be exactly 17 characters, made of six hex pairs joined by colons, such
        // as "0A:1B:2C:3D:4E:5F". Anything else fails at once, before any state changes.
        if (TextUtils.isEmpty(mac) || mac.length != 17 || !Pattern.compile("^[a-fA-F0-9]{2}(:[a-fA-F0-9]{2}){5}$").matcher(mac).find()) {
            LogUtil.error("BaseDevice, error mac address: mac")
            return ConnectState.STATE_CONNECT_FAIL//返回错误的连接状态
        }
        // When the connect comes from a QR scan, the logical device for this pid is looked up. If
        // found, a proxy client is registered before connecting.
        if(reason == "device_scan_qrcode"){
            log("connect() proxy is empty!!!")
            val supportMap = deviceManager.getSupportDeviceMap()
            val logicDevice = supportMap[pid]
            if(logicDevice != null){
                log("connect() proxyDevice is not empty!!!")
                val deviceClient = HealthDeviceClient(logicDevice,mac)
                setProxy(mac,deviceManager.getProxyDeviceOperateCallback(deviceClient))
                deviceManager.addQrScanClient(deviceClient)
            }
        }
        macAddress = mac
        log("connect mac $mac,reason=$reason," + deviceManager.isDeviceConnecting())
        // Only the caller that flips the shared flag from false to true starts a connect. Any
        // later call just reports CONNECTING until the flag is cleared by connected, disconnected
        // or failed.
        if (deviceManager.isDeviceConnecting().compareAndSet(false, true)) {
            CoroutineScope(Dispatchers.Main).launch {
                trace("connect()")
                val timeInterval = SystemClock.elapsedRealtime() - lastDisconnectTime
                // For example, a disconnect 1200 ms ago gives an interval of 1200, so the code
                // waits 1800 ms. An interval of 0 or of 3000 and above is not delayed.
                if (timeInterval in 1..2999) {
                    delay(3000 - timeInterval)//距上次断开不足3000毫秒时延时连接
                }
                log("connect .." + timeInterval)
                init()
                // The default resolveConnectState returns CONNECTING, which arms the timeout. A
                // subclass can return a different state instead.
                onConnectChange(mac, resolveConnectState(mac,reason))
            }
        }
        return ConnectState.STATE_CONNECTING
    }

    open fun resolveConnectState(mac: String, reason: String) : ConnectState = ConnectState.STATE_CONNECTING

    open fun trace(action: String?) {

    }

    /**
     * The base class is notified before local handling. Any exception from the handlers is logged
     * and swallowed, so callers never see it.
     */
    final override fun onConnectChange(mac: String, newConectState: ConnectState) {
        log("onConnectChange: mac=${mac.preview()}, newConectState=$newConectState")
        super.onConnectChange(mac, newConectState)
        this@BaseDevice.macAddress = mac
        try {
            when (newConectState) {
                ConnectState.STATE_CONNECTED -> {//处理连接成功
                    commonOnConnected()
                }
                ConnectState.STATE_CONNECTING -> {
                    //超时处理
                    timeOutJob?.cancel("timeoutJob cancel before connect")
                    // Any earlier timeout was cancelled just above, so only one is pending. If it
                    // fires after 30 s, it disconnects and reports CONNECT_FAIL, which releases
                    // the connecting flag.
                    timeOutJob = CoroutineScope(Dispatchers.IO).launch {
                        delay(timeOutInterval)
                        log("timeout disconnect")
                        macAddress?.let {
                            //连接30s超时，断开连接
                            disconnect(it, "30s timeout disconnect")
                            onConnectChange(it, ConnectState.STATE_CONNECT_FAIL)
                        }
                    }
                }
                ConnectState.STATE_DISCONNECTED -> {//处理连接断开
                    onCommonDisconnected()
                }
                ConnectState.STATE_UNTYING -> {//解绑
                   onUntying()
                }
                ConnectState.STATE_CONNECT_FAIL -> {//处理连接失败,重置连接标志
                    deviceManager.isDeviceConnecting().compareAndSet(true, false)
                }
                else -> {
                    LogUtil.info("BaseDevice, onConnectChange() other")
                }
            }
        } catch (exception: Exception) {
            LogUtil.warn("BaseDevice#onConnectChange() error: " + exception.message)
        }
    }

    fun commonOnConnected() {
        // Releasing the flag and cancelling the timeout come first, so a late timeout cannot turn
        // a successful connection into a failure.
        deviceManager.isDeviceConnecting().compareAndSet(true, false)
        timeOutJob?.cancel("disconnected")
        timeOutJob = null
        calibrateMediaVolume()
        //1:连接后开启定时同步和同步数据
        startScheduledQueryData()
        updateHistoryDeviceConnect(true)
        //2:通知监听连接状态
        CoroutineScope(Dispatchers.IO).launch {
            deviceManager.saveHasConnectedDeviceState()
            deviceManager.resetAutoConnectWatchTimes()
            deviceManager.disableAutoConnectWatch()
            uploadAthenaBuriedUsers()
        }
        //3：监听媒体音量
        if (volumeBroadcastReceiver == null) {
            volumeBroadcastReceiver = VolumeBroadcastReceiver()
            val intentFilter = IntentFilter()
            intentFilter.addAction(VOLUME_CHANGED_ACTION)
            mContext.registerReceiver(volumeBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        }
        //4:判断当前播放状态
        val audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        if (audioManager != null) {
            log("isMusicActive = " + audioManager.isMusicActive)
            onMusicActiveChanged(audioManager.isMusicActive)
        }
    }

    open fun calibrateMediaVolume(){

    }

    fun onCommonDisconnected() {
        timeOutJob?.cancel(null)
        deviceManager.isDeviceConnecting().compareAndSet(true, false)
        // This timestamp drives the 3 s reconnect spacing in connect.
        lastDisconnectTime = SystemClock.elapsedRealtime()
        //清除定时器同步和同步数据
        cancelScheduledQueryTask()
        updateHistoryDeviceConnect(false)
        //通知监听连接状态
        deviceManager.enableAutoConnectWatch()
        // The receiver is unregistered only if it was registered, and is then cleared so the next
        // connect registers it again.
        if (volumeBroadcastReceiver != null) {
            mContext.unregisterReceiver(volumeBroadcastReceiver)
            volumeBroadcastReceiver = null
        }
        //注销媒体远程控制
        WatchMediaControlUtil.unRegisterRemoteController(mContext)
    }

    /**
     * 清除定时同步手表数据
     */
    fun cancelScheduledQueryTask() {
        log("cancelScheduledQueryWatchData()")
        // Resetting to 0 stops checkSyncDataTimeout from restarting a sync that was stopped on
        // purpose.
        lastSyncDataTime.set(0)
        CoroutineScheduleTask.cancelCoroutineTask()
    }

    /**
     * 定时同步手表数据
     */
    fun startScheduledQueryData() {
        log("scheduledQueryWatchData()")
        // Cancels first, so repeated calls from connect, a time change or a timeout check leave
        // only one schedule.
        cancelScheduledQueryTask()
        // Does an immediate sync, activity upload and weather refresh. It does not stamp
        // lastSyncDataTime; only scheduled triggers do.
        CoroutineScope(Dispatchers.IO).launch {
            scheduledQueryWatchData(this)
            uploadAthenaBuriedActive()
            WeatherDataManager.updateWeather()
        }
        log("scheduledQueryWatchData() set 10 minutes timer, now = ${System.currentTimeMillis()}")
        //距下一个整10分钟的时间
        val delayTime = 600000L - System.currentTimeMillis() % 600000L
        // startSync records the trigger time that checkSyncDataTimeout reads, then syncs and
        // uploads activity. stopSync only refreshes the weather.
        val action = object : DeviceSuspendAction{
            override suspend fun startSync() {
                lastSyncDataTime.set(SystemClock.elapsedRealtime())
                log("trigger scheduledQueryWatchData")
                scheduledQueryWatchData(CoroutineScope(Dispatchers.Default))
                uploadAthenaBuriedActive()
            }

            override suspend fun stopSync() {
                WeatherDataManager.updateWeather()
            }

        }
        CoroutineScheduleTask.startCoroutineTask(delayTime,action)
    }

    /**
     * Subclasses perform one round of reading data from the watch, using the given scope.
     */
    abstract suspend fun scheduledQueryWatchData(scope: CoroutineScope)

    open fun onMusicActiveChanged(musicActive: Boolean) {

    }

    override fun sendBrightScreenTime(deviceQuickViewEntity: DeviceQuickViewEntity) {

    }

    override suspend fun queryBrightScreenEntity(): DeviceQuickViewEntity? = null

    override fun queryBrightScreenTime(): DeviceQuickViewEntity?  = null

    override suspend fun getInvalidPhoneNumberCharRegular(): String = ""

    /**
     * Returns "" before any connect.
     */
    final override fun getMacAddress(): String = macAddress ?: ""

    override fun isMediaControlPlayPauseMerge(): Boolean = false

    override fun musicPlayState(isPlaying: Boolean) {
        ApiLogUtil.logWithFlag("BaseDevice#musicPlayState, isPlaying: ", isPlaying, LogUtil)
    }

    /**
     * Does nothing if no MAC is known or no history row exists. The row is read on the calling
     * thread, and only the update is moved to IO.
     */
    fun updateHistoryDeviceConnect(isConnected: Boolean) {
        log("updateHistoryDeviceConnect($isConnected)")
        val mac = macAddress ?: return
        val dao = HealthDataBase.getInstance().getDeviceHistoryDao()
        val entity = dao.findByKey(mac)
        if (isConnected) {
            entity?.connectedTime = System.currentTimeMillis()
        } else {
            entity?.disconnectedTime = System.currentTimeMillis()
        }
        if (entity != null) {
            CoroutineScope(Dispatchers.IO).launch {
                HealthDataBase.getInstance().getDeviceHistoryDao().update(entity)
            }
        }
    }

    open fun log(str: String) {
    }

    abstract fun onUntying()

    override fun shareLogFiles(activity: Activity) {}

    /**
     * Clears the registered listener by passing null, whatever listener is given.
     */
    override fun unRegisterCameraOperationListener(iDeviceCameraListener: IDeviceCameraListener) {//注销后会执行
        registerCameraOperationListener(null)
    }

    /**
     * 当校准媒体音量的广播被调用时的监听器
     */
    inner class VolumeBroadcastReceiver : BroadcastReceiver() {
        //收到音量变化广播处理
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action;
            if (VOLUME_CHANGED_ACTION == action) {
                val streamType = intent?.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
                //type 如果是3就是媒体音量
                if (streamType == 3) {
                    LogUtil.debug("VolumeBroadCastReceiver, invoke calibrateMediaVolume()")
                    calibrateMediaVolume()
                }
            }
        }
    }

    /**
     * Keeps only the last count characters for logs. For example, "AA:BB:CC:DD:EE:FF" becomes
     * "EE:FF". Strings of count characters or fewer are returned unchanged.
     */
    private fun String.preview(count: Int = 5): String {
        if(length > count){
            return substring(length - count, length)
        }
        return this
    }
}
