/*
 * Receives sleep data from the watch and stores it in the local health database. History callbacks
 * pass only if their timestamp's time of day is within five minutes of the current clock.
 * Yesterday and the day before are saved as complete entries keyed to local midnight. The
 * day-before branch also marks, saves and uploads incomplete rows dated before lastSyncTime. The
 * live callback saves today's data as incomplete and does not upload it.
 */
package com.transsion.devices.watchcrp

import com.caltenex.ble.conn.bean.CRPSleepInfo
import com.caltenex.ble.conn.listener.CRPSleepChangeListener
import com.caltenex.ble.conn.type.CRPHistoryDay
import com.transsion.common.api.UserRepository
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchSleepListEntity
import com.transsion.common.utils.LogUtil
import dateutil.StringFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.launch

internal class SleepChangeListener(private  val connection: CrpWatchConnection) : CRPSleepChangeListener {

    override fun onHistorySleepChange(historyDay: CRPHistoryDay?, crpSleepInfo: CRPSleepInfo?) {
        // A null info or date gives 0, which the check below rejects. The formatted date is used
        // only for logging.
        val timeInMillis = crpSleepInfo?.getDate()?.getTime() ?: 0L
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(timeInMillis))
        LogUtil.info(connection.logTag + ", onHistorySleepChange historyDay: " + historyDay + ", date:" + date + ", timeInMillis:" + timeInMillis + ", crpSleepInfo:" + crpSleepInfo)

        val sleepInfoSize = crpSleepInfo?.getDetails()?.size ?: 0
        // Data is used only if it is non-null, has at least one detail segment and has a nonzero
        // timestamp.
        if (crpSleepInfo != null && sleepInfoSize > 0 && timeInMillis > 0) {
            val crpCalendar = Calendar.getInstance()
            crpCalendar.timeInMillis = timeInMillis
            // Minutes since local midnight, e.g. 23:58 gives 23*60+58 = 1438.
            val crpMinutes = crpCalendar[Calendar.HOUR_OF_DAY] * 60 + crpCalendar[Calendar.MINUTE]
            val nowCal = Calendar.getInstance()
            val nowMinutes = nowCal[Calendar.HOUR_OF_DAY] * 60 + nowCal[Calendar.MINUTE]
            // Only time of day is compared, not the date. A record at 07:03 checked at 07:10
            // differs by 7 and is dropped. Across midnight, 23:58 vs 00:01 differs by 1437 and is
            // also dropped.
            if (abs(crpMinutes - nowMinutes) > 5) {
                LogUtil.info(connection.logTag + ", onHistorySleepChange historyDay: " + historyDay + ", crpMinutes:" + crpMinutes + " nowMinutes:" + nowMinutes + ", it is invalid data")
                // This early return skips the sleepJob cancel at the end of the method.
                return
            }

            // Database and upload work runs in connection.scope, so this method returns and
            // cancels sleepJob before that work finishes.
            connection.scope.launch {
                when (historyDay) {
                    CRPHistoryDay.YESTERDAY -> {
                        // midnight of the sleep day
                        val sleepStartTimeInMillis = timeInMillis
                        // The timestamp is truncated to 00:00:00.000 in the default time zone, so
                        // a 02:30 stamp maps to that same day's midnight.
                        val yesterdayCal = Calendar.getInstance()
                        yesterdayCal.timeInMillis = sleepStartTimeInMillis
                        yesterdayCal[Calendar.HOUR_OF_DAY] = 0
                        yesterdayCal[Calendar.MINUTE] = 0
                        yesterdayCal[Calendar.SECOND] = 0
                        yesterdayCal[Calendar.MILLISECOND] = 0
                        val yesterday = yesterdayCal.timeInMillis
                        val crpSleepSegmentList = connection.toSleepBeans(crpSleepInfo.details)
                        val addressOfDevice = connection.deviceAddress
                        // The final true marks the entry complete, and it is uploaded right after
                        // insertion.
                        val sleepBean = WatchSleepListEntity(yesterday, crpSleepSegmentList, addressOfDevice, true)
                        HealthDataBase.getInstance().getWatchSleepDao().insert(sleepBean)
                        LogUtil.verbose("${connection.logTag}, upload yesterday sleep data!!! sleepBean: $sleepBean")
                        UserRepository.uploadWatchSleep(sleepBean)
                    }

                    CRPHistoryDay.THE_DAY_BEFORE_YESTERDAY -> {
                        // midnight of the sleep day
                        val sleepStartTimeInMillis = crpCalendar.getTimeInMillis()
                        val yesterdayCal = Calendar.getInstance()
                        yesterdayCal.timeInMillis = sleepStartTimeInMillis
                        yesterdayCal[Calendar.HOUR_OF_DAY] = 0
                        yesterdayCal[Calendar.MINUTE] = 0
                        yesterdayCal[Calendar.SECOND] = 0
                        yesterdayCal[Calendar.MILLISECOND] = 0
                        val yesterday = yesterdayCal.timeInMillis
                        val crpSleepSegmentList = connection.toSleepBeans(crpSleepInfo.details)
                        val addressOfDevice = connection.deviceAddress
                        val sleepBean = WatchSleepListEntity(yesterday, crpSleepSegmentList, addressOfDevice, true)
                        HealthDataBase.getInstance().getWatchSleepDao().insert(sleepBean)
                        // Unlike the yesterday branch, the bean saved here is not uploaded
                        // directly.
                        LogUtil.verbose(connection.logTag + ", upload the days before today sleep data!!! sleepBean: " + sleepBean)

                        val lastSyncTime = connection.lastSyncTime
                        // Fetches incomplete rows dated before lastSyncTime. A null or empty
                        // result ends the coroutine with nothing uploaded.
                        @Suppress("UNCHECKED_CAST")
                        val pastSleepData = HealthDataBase.getInstance().getWatchSleepDao().getIncompleteBefore(lastSyncTime) as ArrayList<WatchSleepListEntity>?
                        if (pastSleepData == null || pastSleepData.isEmpty()) {
                            return@launch
                        }
                        LogUtil.verbose("${connection.logTag}, upload ${pastSleepData.size} sleep data!!!")
                        for (pastSleepBean in pastSleepData) {
                            // Each row is flagged complete and upserted before it is uploaded.
                            pastSleepBean.complete = true
                            HealthDataBase.getInstance().getWatchSleepDao().upsert(pastSleepBean)
                            LogUtil.verbose(connection.logTag + ", upload the day before yesterday sleep data!!! pastSleepBean: " + pastSleepBean)
                            UserRepository.uploadWatchSleep(pastSleepBean)
                        }
                    }

                    else -> {
                        // Any other historyDay, including null, is only logged.
                        LogUtil.info("onHistorySleepChange() other days do not need to be processed")
                    }
                }
            }

        }

        // Reached whether or not data was stored, except after the time-of-day rejection above.
        connection.sleepJob?.cancel()
    }

    override fun onSleepChange(crpSleepInfo: CRPSleepInfo?) {
        val timeInMillis = crpSleepInfo?.getDate()?.getTime() ?: 0L
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(timeInMillis))
        LogUtil.info(connection.logTag + ", onSleepChange date:" + date + ", timeInMillis: " + timeInMillis + ", crpSleepInfo:" + crpSleepInfo)

        val sleepInfoSize = crpSleepInfo?.getDetails()?.size ?: 0
        if (crpSleepInfo != null && sleepInfoSize > 0) {
            // Unlike the history path, there is no zero-timestamp or time-of-day check here.
            val todayMidnightMillis = StringFormatter.startOfDay(timeInMillis)
            val crpSleepSegmentList = connection.toSleepBeans(crpSleepInfo.details)
            val addressOfDevice = connection.deviceAddress
            // The final false stores today's night as incomplete. Nothing is uploaded from this
            // callback.
            val sleepBean = WatchSleepListEntity(todayMidnightMillis, crpSleepSegmentList, addressOfDevice, false)
            HealthDataBase.getInstance().getWatchSleepDao().insert(sleepBean)
            LogUtil.info(connection.logTag + ", save today sleep data:" + sleepBean)
        }

        // Cancelled whether or not any data arrived.
        connection.sleepJob?.cancel()
    }
}
