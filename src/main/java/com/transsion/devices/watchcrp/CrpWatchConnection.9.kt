package com.transsion.devices.watchcrp

import android.content.Context
import com.caltenex.ble.CRPBleClient
import com.caltenex.ble.conn.CRPBleConnection
import com.caltenex.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.caltenex.ble.conn.type.CRPCategoryHistoryDay
import com.caltenex.ble.conn.type.CRPHistoryDay
import com.caltenex.ble.conn.type.CRPHistoryDynamicRateType
import com.transsion.common.db.HealthDataBase
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import kotlin.Triple
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList

class CrpWatchConnection private constructor(
    context: Context,
    val device: CrpWatchDevice,
    val autoReconnect: Boolean
) {

    var isConnected = false
    var bleConnection: CRPBleConnection? = null
    var watchFaceLayoutInfo: CRPWatchFaceLayoutInfo? = null
    var versionInfo: Triple<Int, String, String>? = null

    var lastSleepSyncTime: Long = 0L
    var lastBatteryTime: Long = 0L

    var dataSyncJob: Job? = null
    var sleepJob: Job? = null
    var bloodOxygenJob: Job? = null

    //设备当前地址
    var deviceAddress: String = device.address
    //创建ble客户端
    val bleClient: CRPBleClient = CRPBleClient.getInstance(context.applicationContext)

    /**
     * The hex hash code tells apart log lines from different connection instances.
     */
    val logTag = "CrpWatchConnection@" + Integer.toHexString(hashCode())

    //发送命令的队列
    val commandQueue = ArrayList<Runnable>()
    //电量实体
    val  _batteryEntity = DeviceBatteryEntity("", 0)

    suspend fun CoroutineScope.syncSleep() {
        LogUtil.apply {
            info("$logTag, syncSleep")
        }
        val heartBloodTagDao = HealthDataBase.getInstance().heartBloodTagDao()
        heartBloodTagDao.exists(lastSleepSyncTime, deviceAddress).let {
            // Only a true result skips the query; false or null both query that day.
            if (it != true) {
                val job = launch(Dispatchers.Default) {
                    LogUtil.apply {
                        info("$logTag#syncSleep, sync the day before yesterday' Sleep")
                    }
                    bleConnection?.queryHistorySleep(CRPHistoryDay.THE_DAY_BEFORE_YESTERDAY)
                    // The delay keeps the job alive 10 seconds after the query, so join() holds
                    // back the next day's query until then; it still runs when bleConnection is
                    // null.
                    delay(10000)
                }
                // Holds whichever sleep job is currently being joined and is replaced at each
                // step.
                sleepJob = job
                job.join()
            }
        }
        val heartBloodO2TagDao = HealthDataBase.getInstance().heartBloodTagDao()
        heartBloodO2TagDao.exists(lastBatteryTime, deviceAddress).let {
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
        // Today's sleep is always queried, so a full run suspends the caller for 10 to 30 seconds.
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

    suspend fun CoroutineScope.syncSport() {
        LogUtil.apply {
            info("$logTag, syncSport")
        }
        // These two queries go out back to back with no pause between them.
        bleConnection?.queryHistoryTraining()
        bleConnection?.queryMovementHeartRate()
        // Each dynamic rate query is sent only after the previous 2-second job finishes, so this
        // method suspends for at least 8 seconds.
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

    suspend fun CoroutineScope.syncStep() {
        LogUtil.apply {
            info("$logTag, syncStep")
        }
        val phoneBloodOxygenDao = HealthDataBase.getInstance().phoneBloodOxygenDao()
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
        // Today's steps are always queried; yesterday's only when exists() is not true.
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
        // Bits are checked in the order 1, 4, 2, 8, so for type 6 (4 | 2) blood oxygen runs before
        // sleep; unset bits and type 0 sync nothing.
        if (type and 1 > 0) {
            syncData()
        }
        if (type and 4 > 0) {
            syncBloodOxygen()
        }
        if (type and 2 > 0) {
            syncSleep()
        }
        if (type and 8 > 0) {
            syncStep()
        }
    }
}
