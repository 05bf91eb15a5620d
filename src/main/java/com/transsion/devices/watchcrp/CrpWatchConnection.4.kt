package com.transsion.devices.watchcrp

import ac.StringFormatter
import android.app.Application
import com.caltenex.ble.conn.CRPBleConnection
import com.caltenex.ble.conn.CRPBleDevice
import com.caltenex.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.UserRepository
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchSportListEntity
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import com.transsion.spi.devicemanager.bean.DeviceNoDisturbEntity
import com.transsion.spi.devicemanager.device.watch.WatchDialEntity
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.Triple
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CrpWatchConnection(val device: CrpWatchDevice, var deviceAddress: String, val autoReconnect: Boolean) {
    var deviceVersion: Int = 0
    var callMac: String = ""

    private var bleDevice: CRPBleDevice? = null
    private var versionInfo: Triple<Int, String, String>? = null
    var watchFaceLayoutInfo: CRPWatchFaceLayoutInfo? = null
    private val batteryEntity: DeviceBatteryEntity = DeviceBatteryEntity(deviceAddress, 0)
    private val commandQueue = arrayListOf<Any>()

    var bleConnection: CRPBleConnection? = null
    private var queryJob: Job? = null
    private var pendingJob: Job? = null
    var retryCount = 0
    var isConnected = false
    val featureStates = ConcurrentHashMap<Int, Boolean>()
    var lastSyncTime = 0L
    var watchDial: WatchDialEntity? = null
    val scope = MainScope()
    /**
     * Everything from index 12 onward becomes the tag suffix, so a 17-character address like
     * AA:BB:CC:DD:EE:FF gives "EE:FF". An address shorter than 12 characters throws during
     * construction.
     */
    val logTag = "CrpWatchConnection-${deviceAddress.substring(12)}"

    private suspend fun queryDeviceVersion(coroutineScope: CoroutineScope): Int {
        // The job waits 10 s unless the reply callback cancels it first, so join() returns on a
        // reply or on the timeout.
        val job = coroutineScope.launch(Dispatchers.IO) {
            bleConnection?.queryFirmwareVersion { version ->
                version.filter { it.isDigit() }.toIntOrNull()?.let { deviceVersion = it }
                queryJob?.cancel()
            }
            delay(10000)
        }
        queryJob = job
        job.join()
        // Stored as "<address>-<version>". This is still written after a timeout, with whatever
        // deviceVersion already held.
        DataStoreUtil.input(getApplication(), "firmware_version_code", "$deviceAddress-$deviceVersion")

        return deviceVersion
    }

    private suspend fun queryDisplayTime(): Int {
        LogUtil.info("$logTag, queryDisplayTime()")
        var job: Job? = null
        // The reply is written into retryCount. Without a reply within 10 s, this returns
        // retryCount's earlier value.
        val displayTimeJob = scope.launch(Dispatchers.IO) {
            bleConnection?.queryDisplayTime { displayTime ->
                retryCount = displayTime
                job?.cancel()
            }
            delay(10000)
        }
        job = displayTimeJob
        displayTimeJob.join()
        return retryCount
    }

    private suspend fun querySedentaryReminderAsync(): Boolean? {
        LogUtil.info("$logTag, querySedentaryReminderAsync()")
        var reminderEnabled: Boolean? = null
        val job = scope.launch(Dispatchers.Default) {
            bleConnection?.querySedentaryReminder { enabled -> reminderEnabled = enabled }
        }
        // join() waits only for the query call to return. If the callback has not run by then, the
        // result is null.
        job.join()
        return reminderEnabled
    }

    private suspend fun queryTimeFormat(): Int {
        LogUtil.info("$logTag, queryTimeFormat()")
        var job: Job? = null
        // Same timeout pattern as queryDisplayTime, also using retryCount as the result slot.
        val timeFormatJob = scope.launch {
            bleConnection?.queryTimeSystem { timeSystem ->
                retryCount = timeSystem
                job?.cancel()
            }
            delay(10000)
        }
        job = timeFormatJob
        timeFormatJob.join()
        return retryCount
    }

    private suspend fun queryTimingBloodOxygenMeasureState(coroutineScope: CoroutineScope): Boolean {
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
    private suspend fun uploadSportData(watchSportData: WatchSportListEntity) {
        val heartRateList = watchSportData.heartRateList
        // If the watch sent no heart rates, wait 5 s and use the phone's record with the same
        // start time when it has a list.
        if (heartRateList != null && heartRateList.isNotEmpty()) {
            UserRepository.uploadWatchSport(watchSportData)
        } else {
            delay(5000)
            var bySortId = HealthDataBase.getInstance().getPhoneHeartRateDao().queryByStartTime(watchSportData.startTime)
            if (bySortId?.heartRateList == null) {
                UserRepository.uploadWatchSport(watchSportData)
            } else {
                UserRepository.uploadWatchSport(bySortId!!)
            }
        }
    }

    fun clearFirmwareFiles() {
        val firmwareFile =
            File("${getApplication().filesDir.path}${File.separator}crp${File.separator}firmware")
        LogUtil.verbose("UpdateViewModel, firmwareFile = ${firmwareFile.path}")

        if (firmwareFile.isDirectory) {
            firmwareFile.listFiles()?.let { fileList ->
                fileList.forEach { sub ->
                    LogUtil.verbose("UpdateViewModel, child = ${sub.path}")
                    // Only direct children are removed; the firmware directory itself stays.
                    sub.delete()
                }
            }
        }
    }

    private fun getApplication(): Application = StringFormatter.sApplication

    suspend fun queryNoDisturbTime(coroutineScope: CoroutineScope): DeviceNoDisturbEntity {
        LogUtil.info("$logTag, queryNoDisturbTime()")
        val timeInfo = Ref.ObjectRef<DeviceNoDisturbEntity>()
        // This default is returned unchanged if the device does not answer within the wait.
        timeInfo.element = DeviceNoDisturbEntity(10, 0, 23, 59)
        val job = Ref.ObjectRef<Job>()
        val checkJob = coroutineScope.launch(Dispatchers.IO) {
            // The callback gets both refs so it can write the result and cancel the wait.
            bleConnection?.queryDoNotDistrubTime(CrpWatchSettingCallback(this@CrpWatchConnection, timeInfo, job))
            delay(10000) // 等待10秒查询结果
        }
        job.element = checkJob
        checkJob.join()
        return timeInfo.element
    }
}
