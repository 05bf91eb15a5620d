package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.CRPBleConnection
import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo
import com.caltenex.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.caltenex.ble.conn.type.CRPHistoryDay
import com.transsion.common.db.HealthDataBase
import com.transsion.common.utils.LogUtil
import com.transsion.module.device.view.share.WeatherDataManager
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CrpWatchConnection(
    private val device: CrpWatchDevice,
    private val scope: CoroutineScope,
    private val autoReconnect: Boolean
) {
    private val logTag = "CrpWatchConnection"
    private var bleConnection: CRPBleConnection? = null
    private var deviceAddress: String = ""
    private val batteryEntity = DeviceBatteryEntity()
    private var lastBatteryTime = 0L
    private var lastSleepSyncTime = 0L
    private var dataJob: Job? = null
    private var heartRateJob: Job? = null
    private var sleepJob: Job? = null
    private var bloodOxygenSyncJob: Job? = null
    private var bloodOxygenJob: Job? = null
    private var syncJob: Job? = null
    private val dataJobQueue = arrayListOf<Any>()
    private val featureStates = ConcurrentHashMap<Int, Boolean>()
    private val counter = AtomicInteger(0)
    private var logLevel = false
    private var quickViewEntity: DeviceQuickViewEntity? = null
    private var deviceVersion = 0
    private var state = 0
    private var defaultLevel = 0
    private var watchFaceLayoutInfo: CRPWatchFaceLayoutInfo? = null
    private var infoTriple: Triple<Int, String, String>? = null

    /**
     * Returns at once. The task runs on the IO dispatcher in the caller's scope, not in this
     * class's scope.
     */
    fun sendMessage(scope: CoroutineScope, action: String, type: Int) {
        // 日志记录动作
        LogUtil.d("$logTag, sendMessage: $action, type: $type")
        // 启动协程执行动作
        scope.launch(Dispatchers.IO) { sendMessageTask(action, type) }
    }

    fun sendQuickView(enable: Boolean) {
        LogUtil.v("$logTag, sendQuickView() enable: $enable")
        bleConnection?.sendQuickView(enable)
        // The enabled state is recorded even when there is no connection.
        featureStates[2] = enable
        if (enable) {
            // A period is resent only when enabling, and only if one was set before.
            quickViewEntity?.let { sendQuickViewPeriod(it) }
        }
    }

    fun sendQuickViewPeriod(entity: DeviceQuickViewEntity) {

        val periodTimeInfo = CRPPeriodTimeInfo()
        val canSetBrightScreenPeriod = device.isCanSetBrightScreenPeriod
        // Only devices that allow a custom bright-screen period use the entity's times; all others
        // always get a fixed 08:00–22:00 window.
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
        // The stored entity is overwritten with the values actually sent, so a later
        // sendQuickView(true) resends the same window. The caller's object is changed too, since
        // it is the same reference.
        quickViewEntity = entity
        quickViewEntity?.startHour = periodTimeInfo.startHour
        quickViewEntity?.startMinute = periodTimeInfo.startMinute
        quickViewEntity?.endHour = periodTimeInfo.endHour
        quickViewEntity?.endMinute = periodTimeInfo.endMinute
        bleConnection?.sendQuickViewTime(periodTimeInfo)
    }


    suspend fun startUpgrade(scope: CoroutineScope): Int {

        // dataJob holds the running upgrade. defaultLevel is read only after the job completes.
        val job = scope.launch(Dispatchers.IO) { startUpgradeTask() }
        dataJob = job
        job.join()
        return defaultLevel
    }


    suspend fun syncData(scope: CoroutineScope) {
        WeatherDataManager.updateWeather()
        syncSleep(scope)
        queryWatchData()
    }

    suspend fun syncBloodOxygen(scope: CoroutineScope) {
        LogUtil.w("$logTag, syncBloodOxygen")
        //定时血氧
        val timingJob = scope.launch(Dispatchers.IO) {
            LogUtil.v("$logTag syncBloodOxygen->Timing")
            bleConnection?.queryTimingBloodOxygenMeasureState()
            // Keeps the job alive for 10 s after the query, so the next step starts no sooner than
            // that.
            delay(10000L)
        }
        // bloodOxygenSyncJob always points at the step currently running. The steps run one after
        // another because of join.
        bloodOxygenSyncJob = timingJob
        timingJob.join()
        val stepJob = scope.launch(Dispatchers.IO) {
            syncBloodOxygenStep()
        }
        bloodOxygenSyncJob = stepJob
        stepJob.join()
    }

    suspend fun syncHeartRate(scope: CoroutineScope) {
        LogUtil.w("$logTag, syncHeartRate")
        // A missing entry counts as off, just like false.
        if (featureStates[4] != true) {
            LogUtil.i("$logTag, syncHeartRate, feature not open")
            return
        }
        //心率过往第三天
        if (HealthDataBase.getInstance().menstrualDao().exists(lastSleepSyncTime, deviceAddress) != true) {
            val dayBeforeYesterdayJob = scope.launch(Dispatchers.IO) {
                LogUtil.v("$logTag syncHeartRate->the day before yesterday")
                bleConnection?.queryHistoryTimingHeartRate(CRPHistoryDay.THE_DAY_BEFORE_YESTERDAY)
                delay(10000L)
            }
            heartRateJob = dayBeforeYesterdayJob
            dayBeforeYesterdayJob.join()
        }
        if (HealthDataBase.getInstance().menstrualDao().exists(lastBatteryTime, deviceAddress) != true) {
            val earlierJob = scope.launch(Dispatchers.IO) {
                syncHeartRateEarlier()
            }
            heartRateJob = earlierJob
            earlierJob.join()
        }
        // The latest heart-rate sync always runs, whatever the earlier checks returned.
        val latestJob = scope.launch(Dispatchers.IO) {
            syncHeartRateLatest()
        }
        heartRateJob = latestJob
        latestJob.join()
    }


}
