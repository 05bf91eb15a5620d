/*
 * Receives sleep records from the device and stores the detailed ones in the health database. Each
 * SleepPrecisionData becomes a list of SleepBean runs keyed by the start of the reported day. That
 * list is inserted under a lock on EvreVanConnection and, for days before today, uploaded on a
 * background coroutine. The companion converts a TimeData to epoch milliseconds, and the other
 * callbacks only log.
 */
package com.transsion.devices.evrevan

import dateutil.StringFormatter
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.SleepBean
import com.transsion.common.db.entity.WatchSleepListEntity
import com.transsion.common.utils.LogUtil
import com.evmero.protocol.listener.data.ISleepDataListener
import com.evmero.protocol.model.datas.SleepData
import com.evmero.protocol.model.datas.SleepPrecisionData
import com.evmero.protocol.model.datas.TimeData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

class SleepDataListener: ISleepDataListener {
    companion object {
        /**
         * TimeData months are 1-based while Calendar's are 0-based, so month 3 is set as 2. Fields
         * are read in the default time zone, and milliseconds are zeroed.
         */
        fun timeDataToMillis(timeData: TimeData): Long {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, timeData.year)
            calendar.set(Calendar.MONTH, timeData.month - 1)
            calendar.set(Calendar.DATE, timeData.day)
            calendar.set(Calendar.HOUR_OF_DAY, timeData.hour)
            calendar.set(Calendar.MINUTE, timeData.minute)
            calendar.set(Calendar.SECOND, timeData.second)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

        var sleepRecordCount = 0
    }
    override fun onReadSleepComplete() {
        LogUtil.info("EvreVanConnection#readSleepData#onReadSleepComplete")
    }

    override fun onSleepDataChange(day: String?, sleepData: SleepData?) {
        LogUtil.info("EvreVanConnection#readSleepData#onSleepDataChange, day: $day, sleepData: $sleepData")
        // Other SleepData types are only logged.
        if (sleepData is  SleepPrecisionData) {
            // Saves are serialized with any other code that locks on EvreVanConnection.
            synchronized(EvreVanConnection) {
                saveSleepData(day, sleepData)
            }
        }
    }

    override fun onSleepProgress(progress: Float) {
        LogUtil.info("EvreVanConnection#readSleepData#onProgress, progress: $progress")
    }

    override fun onSleepProgressDetail(day: String, progress: Int) {
        LogUtil.info("EvreVanConnection#readSleepData#onOringinFiveMinuteDataChange, day: $day, packageNumber: $progress")
    }

    /**
     * Null or empty inputs are logged and dropped.
     */
    private fun saveSleepData (day: String?, sleepPrecisionData: SleepPrecisionData?) {
        if (day.isNullOrEmpty()) {
            LogUtil.info("EvreVanConnection#saveSleepData, day is empty")
            return
        }
        if (sleepPrecisionData == null) {
            LogUtil.info("EvreVanConnection#saveSleepData, sleepData is empty")
            return
        }
        val sleepDownDate = sleepPrecisionData.sleepDown.getDateAndClockForDb()
        val sleepUpDate = sleepPrecisionData.sleepUp.getDateAndClockForDb()
        val deepSleepTime = sleepPrecisionData.deepSleepTime
        val lowSleepTime = sleepPrecisionData.lowSleepTime
        val sleepLine = sleepPrecisionData.sleepLine
        LogUtil.info("EvreVanConnection#saveSleepData, day: $day, " +
                "sleepDown: $sleepDownDate, sleepUp: $sleepUpDate deepSleepTime: $deepSleepTime lowSleepTime: $lowSleepTime sleepLine: $sleepLine")
        val now = StringFormatter.startOfDay(System.currentTimeMillis())
        // day is an offset from today: "0" is today's midnight, "1" is one day earlier, and any
        // other value is two days earlier.
        val timestamp = when (day) {
            "0" -> {
                now
            }
            "1" -> {
                now - 86400000L * 1
            }
            else -> {
                now - 86400000L * 2
            }
        }
        val sleepUpTime = EvreVanConnection.getCalendarByTimeData(sleepPrecisionData.sleepUp).timeInMillis
        // Only today's record is checked: its wake-up time must fall on today, or it is skipped.
        if (day == "0" && !StringFormatter.isSameDay(timestamp, sleepUpTime)) {
            LogUtil.info("EvreVanConnection#saveSleepData, query time and sleep time do not match, time: $timestamp, sleepUpTime: $sleepUpTime")
            return
        }
        val sleepDownTime = EvreVanConnection.getCalendarByTimeData(sleepPrecisionData.sleepDown).timeInMillis
        val sleepList = arrayListOf<SleepBean>()
        val calendar = Calendar.getInstance()
        var startTime = 0
        var endTime: Int
        var continuous = 1
        var previousType = 0
        // Each character of the sleep line is one minute; runs of the same type become one SleepBean
        sleepLine.toCharArray().forEachIndexed { index, char ->
            val sleepType = if(char == '0') 2 else if(char == '1') 1 else 0
            // The first minute only opens a run at the sleep-down time, counted as minutes of the
            // day, so a one-character line yields no SleepBean.
            if(index == 0){
                println("sleepList, index = 0, sleepType: $sleepType")
                calendar.timeInMillis = sleepDownTime
                startTime = (calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE])
                previousType = sleepType
                return@forEachIndexed
            } else {
                if (sleepType == previousType){
                    // A matching minute that is not the last extends the current run.
                    if (index < sleepLine.length - 1 && sleepType == previousType) {
                        continuous++
                        return@forEachIndexed
                    }
                }
                // The last minute is added to the run being closed.
                if (index == sleepLine.length - 1) {
                    continuous++
                }
            }
            println("sleepList, index != 0, sleepType: $previousType")
            val endCalendar = Calendar.getInstance()
            // The end is the run start plus its length, as minutes of the day, so it wraps past
            // midnight: 23:50 plus 20 minutes gives 10. For line "0011" starting at 23:00, the
            // runs are (1380, 1382, 2, 2) and (1382, 1384, 2, 1).
            endCalendar.timeInMillis = calendar.timeInMillis + continuous * 60 * 1000L
            endTime = (endCalendar[Calendar.HOUR_OF_DAY] * 60 + endCalendar[Calendar.MINUTE])
            sleepList.add(SleepBean(startTime, endTime, continuous, previousType))
            if (index < sleepLine.length - 1) {
                // The new run starts index minutes after sleep-down, at the minute that broke the
                // old run.
                calendar.timeInMillis = sleepDownTime + index * 60 * 1000L
                startTime = (calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE])
                previousType = sleepType
                continuous = 1
            }
        }
        val watchSleepListEntity = WatchSleepListEntity(
            timestamp,
            sleepList,
            EvreVanConnection.deviceMac,
            timestamp < now // days before today count as complete
        )
        LogUtil.info("EvreVanConnection#saveSleepData, sleepList: $watchSleepListEntity")
        HealthDataBase.getInstance().getWatchSleepDao().insert(watchSleepListEntity)
        // The insert runs on the callback's thread. Only complete days are uploaded, on
        // Dispatchers.Default, outside the lock.
        if (watchSleepListEntity.complete) {
            CoroutineScope(Dispatchers.Default).launch {
                uploadSleepList(watchSleepListEntity)
            }
        }
    }
}
