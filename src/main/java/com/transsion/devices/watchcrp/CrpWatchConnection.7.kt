package com.transsion.devices.watchcrp

import android.graphics.Color
import android.util.Log
import com.caltenex.ble.conn.CRPBleConnection
import com.caltenex.ble.conn.bean.CRPContactInfo
import com.caltenex.ble.conn.bean.CRPDrinkWaterPeriodInfo
import com.caltenex.ble.conn.bean.CRPWatchFaceLayoutInfo
import com.transsion.common.utils.LogUtil
import com.transsion.spi.devicemanager.bean.DeviceBatteryEntity
import com.transsion.spi.devicemanager.bean.DeviceContactEntity
import com.transsion.spi.devicemanager.bean.DeviceUploadContactProcessEntity
import com.transsion.spi.devicemanager.device.watch.WatchDialLayoutBean
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.x1_2

/**
 * Wraps one watch's BLE link and caches the dial layout and drink-water settings between calls.
 */
class CrpWatchConnection(
    val device: CrpWatchDevice,
    private var deviceAddress: String?,
    private val scope: CoroutineScope
) {
    private val logTag = "(C)CrpWatchConnection"
    private val batteryEntity = DeviceBatteryEntity(deviceAddress, 0, null)
    private var bleConnection: CRPBleConnection? = null
    private var versionInfo: Triple<Int, String, String>? = null
    private var isConnected: Boolean = false
    
    private var watchFaceLayoutInfo: CRPWatchFaceLayoutInfo? = null

    private val drinkWaterPeriodInfo = CRPDrinkWaterPeriodInfo()
    private val enabledFeature = ConcurrentHashMap<Int, Boolean>()

    internal var contactType = 0
    internal var contactGroup = 0

    suspend fun queryWatchDialLayout(): CRPWatchFaceLayoutInfo? {
        LogUtil.info("$logTag, queryWatchDialLayout() mCRPWatchFaceLayoutInfo=$watchFaceLayoutInfo")

        if (watchFaceLayoutInfo == null) {
            // the callback gets the job so that it can end the wait early
            val queryLayoutJob = Ref.ObjectRef<Job>()
            queryLayoutJob.element = scope.launch {
                bleConnection?.queryWatchFaceLayout(WatchInfoCallback(this@CrpWatchConnection, queryLayoutJob))
                // Caps the wait at 500 ms. The callback holds the job, so it can end this wait
                // earlier.
                delay(500)
            }
            queryLayoutJob.element.join()
        }

        // If the watch gives no layout, the defaults below are stored in the field, so later calls
        // return them without asking the watch again.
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

    private var lastSyncTime: Long = 0

    private var lastBatteryTime: Long = 0

    private var lastSleepSyncTime: Long = 0

    /**
     * Sync order is time, battery, then each data type. The three timestamps are set before any
     * sync starts.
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

        // lastSyncTime is today's 00:00:00.000. lastBatteryTime is one calendar day before it, and
        // lastSleepSyncTime is two.
        lastSyncTime = calendar.timeInMillis
        calendar.add(Calendar.DATE, -1) // 往前推一天
        lastBatteryTime = calendar.timeInMillis
        calendar.add(Calendar.DATE, -1) // 再往前推一天
        lastSleepSyncTime = calendar.timeInMillis
        LogUtil.verbose("CrpWatchConnection: mTodayDate = $lastSyncTime, yesterday = $lastBatteryTime, mTheDayBeforeYesterdayDate = $lastSleepSyncTime")

        syncStep(coroutineScope)
        syncHeartRate(coroutineScope)
        syncBloodOxygen(coroutineScope)
        syncSleep(coroutineScope)
        syncSport(coroutineScope)
    }

    suspend fun sendContact(contactList: List<DeviceContactEntity>) {
        // Clears the watch's list first, so the contacts sent below replace it rather than add to
        // it.
        bleConnection?.clearContact()

        for (i in contactList.indices) {
            // Sends one contact per suspension. The listener is replaced each time so that the
            // callback resumes the current contact's wait.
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

            // Truncates to an integer. For 3 contacts this reports 33, 66, then 100. An empty list
            // reports nothing.
            val progress = ((i + 1) / contactList.size.toFloat() * 100).toInt()
            LogUtil.info("contact# process:$progress")
            getDeviceManagerSpi()?.sendContactUploadState(
                DeviceUploadContactProcessEntity(deviceAddress, progress)
            )
        }
    }

    fun sendDrinkWaterInfo(periodInfo: CRPDrinkWaterPeriodInfo?) {
        // A null periodInfo counts as disabled.
        val enable = (periodInfo?.isEnable ?: false)
        
        // One shared object is reused, so disabling keeps the previous start time, count and
        // period.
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
        
        // Records the resulting enabled state under key 131072, whether or not the watch was
        // connected.
        enabledFeature.put(131072, info.isEnable)
    }

    private var batteryJob: x1_2? = null
    private var dataJob: x1_2? = null
    private var queryJob: x1_2? = null
    private var bloodOxygenJob: x1_2? = null
}
