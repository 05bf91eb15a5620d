/*
 * Static helpers over the hourly step table: they total phone rows over ranges of hours, merge
 * today's finished hours with the day's watch step list, save, look up and delete rows by hour,
 * and push new counts to registered listeners. Most methods address an hour through
 * HealthCalculator.getTimeOfHour for a date string. getBeforeMultipleStep instead builds hour
 * starts itself from local midnight. The database calls run on the caller's thread; only
 * uploadStep moves its work onto the IO dispatcher.
 */
package com.transsion.common.step

import android.app.Application
import android.text.TextUtils
import com.transsion.common.api.LoadDataUtil
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.StepEntity
import com.transsion.common.utils.CloudUploadManager
import com.transsion.common.utils.HealthCalculator
import com.transsion.common.utils.LogUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StepTool {

    companion object {
        val instance = StepTool()

        /**
         * Listeners that distributeStepChange calls while holding this list's monitor; adding or
         * removing under the same lock keeps the walk from seeing a change mid-way.
         */
        val callbackList = ArrayList<StepListener>()

        /**
         * Date string and hour (0 to 23) come from one Calendar reading, so both describe the same
         * instant; at 14:30 the hour is 14. Locale.US keeps the digits ASCII whatever the device
         * language.
         */
        fun getTodayDateHour(): Pair<String, Int> {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            LogUtil.info("StepTool#getTodayDateHour, calendar.timeInMillis: ${calendar.timeInMillis}, dateFormatStr: ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(calendar.timeInMillis))}")
            val todayDate = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(calendar.timeInMillis)
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            return Pair(todayDate, hour)
        }

        fun clearAfterStep(currentHour: Int, date: String?) {
            val stepDao = HealthDataBase.getInstance().getStepDao()
            val calculator = HealthCalculator
            // Rows from the hour after currentHour through hour 23 of date are deleted only when
            // the lookup over that span returns non-null; currentHour 9 clears hours 10 to 23.
            if (stepDao.findBetween(
                    calculator.getTimeOfHour(currentHour + 1, date),
                    calculator.getTimeOfHour(23, date)
                ) != null
            ) {
                LogUtil.info("StepUtil#clearAfterStep() clear after step date:$date, currentHour:$currentHour")
                stepDao.deleteByTimeRange(
                    calculator.getTimeOfHour(currentHour + 1, date),
                    calculator.getTimeOfHour(23, date)
                )
            }
        }

        // For each finished hour of today the larger of phone and watch steps counts
        fun getBeforeMultipleStep(date: String?): Int {
            if (TextUtils.isEmpty(date)) {
                return 0
            }

            // Date is only checked for emptiness and logged; the hours summed belong to the
            // device's current day, taken from this Calendar.
            val calendar = Calendar.getInstance()
            val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val todayStart = calendar.timeInMillis
            // Phone rows run from local midnight to one hour before now, so the hour still in
            // progress is left out.
            val list = HealthDataBase.getInstance().getStepDao().findBetween(
                calendar.timeInMillis,
                System.currentTimeMillis() - 3600000
            )
            val watchEntity = HealthDataBase.getInstance().getWatchStepListDao().findByTime(todayStart)
            var totalStep = 0
            if (watchEntity != null) {
                // Phone steps keyed by row time, so a row is only picked up below if its time is
                // an exact hour start.
                val hourStepMap = LinkedHashMap<Long, Int>()
                if (list != null) {
                    for (step in list) {
                        hourStepMap[step.time] = step.step
                    }
                }
                for (hour in 0 until currentHour) {
                    // Hour start is midnight plus hour × 3,600,000 ms; hour 3 looks up midnight +
                    // 10,800,000.
                    var hourStep = hourStepMap[calendar.timeInMillis + hour * 3600000] ?: 0
                    // With an empty watch list each hour counts the phone steps alone.
                    if (watchEntity.stepList.isNotEmpty()) {
                        val watchStep = watchEntity.stepList[hour] ?: 0
                        // Phone 300 and watch 450 give 450; phone 500 and watch 450 keep 500.
                        if (hourStep <= watchStep) {
                            hourStep = watchStep
                        }
                    }
                    totalStep += hourStep
                }
            } else if (list != null) {
                for (step in list) {
                    totalStep += step.step
                }
            }
            LogUtil.info("StepUtil#today getBeforeMultipleStep() before step:$totalStep date:$date")
            return totalStep
        }

        fun getBeforeSummation(date: String?): Int {
            if (TextUtils.isEmpty(date)) {
                return 0
            }

            var totalStep = 0
            try {
                val stepDao = HealthDataBase.getInstance().getStepDao()
                val calculator = HealthCalculator
                // The range runs from hour 0 of date to one hour before now, so for today it
                // covers only finished hours.
                val list = stepDao.findBetween(
                    calculator.getTimeOfHour(0, date),
                    System.currentTimeMillis() - 3600000
                )
                if (list != null) {
                    for (step in list) {
                        totalStep += step.step
                    }
                }
            } catch (e: Exception) {
                // The exception is logged and totalStep is returned as it stood, 0 if the lookup
                // itself failed.
                LogUtil.error("StepUtil#today getBeforePhoneStep() error: ${e.message}")
            }
            LogUtil.info("StepUtil#today getBeforePhoneStep() before step:$totalStep date:$date")
            return totalStep
        }

        /**
         * Adds every row findBetween returns between the starts of startHour and endHour of date,
         * giving 0 for a null result; whether endHour's own row counts depends on findBetween's
         * bounds.
         */
        fun getStepTotal(startHour: Int, endHour: Int, date: String): Int {
            val stepDao = HealthDataBase.getInstance().getStepDao()
            val calculator = HealthCalculator
            val list: List<StepEntity>? = stepDao.findBetween(
                calculator.getTimeOfHour(startHour, date),
                calculator.getTimeOfHour(endHour, date)
            )
            var totalSteps = 0

            if (list != null) {
                for (step in list) {
                    totalSteps += step.step
                }
            }

            return totalSteps
        }

        fun distributeStepChange(newPhoneStep: Int, newMultipleStep: Int) {
            LogUtil.info("StepTool#distributeStepChange mCallbackList.size: ${callbackList.size} newPhoneStep: $newPhoneStep newMultipleStep: $newMultipleStep")
            // Listeners run in list order on the caller's thread with the lock held, so a slow
            // listener delays the others and any code waiting to change the list.
            synchronized(callbackList) {
                for (i in callbackList.indices) {
                    callbackList[i].onStepChanged(newPhoneStep, newMultipleStep)
                }
            }
        }

        fun getStepEntity(hour: Int, date: String): StepEntity? {
            val time = HealthCalculator.getTimeOfHour(hour, date)
            val dao = HealthDataBase.getInstance().getStepDao()
            // Exact match on the hour start time; null when no row has that time.
            val entity = dao.findByTime(time)
            return entity
        }

        fun saveStep(hour: Int, step: Int, date: String?) {
            LogUtil.info("StepUtil# saveStep date:$date  hour:$hour  step:$step")
            // Negative counts are dropped without a write; zero is still stored.
            if (step < 0) return

            val dao = HealthDataBase.getInstance().getStepDao()
            dao.insert(StepEntity(date, hour, step))
        }

        fun uploadStep(date: String, application: Application) {
            // A new scope on the IO dispatcher runs the remote save for date and then the cloud
            // check; the method returns at once and nothing here keeps or cancels the job.
            CoroutineScope(Dispatchers.IO).launch {
                LoadDataUtil.savePhoneStepToRemote(date)
                CloudUploadManager.checkAndUpload(true)
            }
        }

    }
}
