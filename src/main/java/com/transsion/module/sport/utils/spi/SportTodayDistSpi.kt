/*
 * Implements the sport-side service interface that other modules call for daily activity figures,
 * the most recent workout and notification switches. Day totals come from SportRunningRecordRepo
 * records, selected by a source number of 0 or 1. getTodayStepDistCal walks two DAO lists from
 * HealthDataProvider in parallel and sums them, dropping one entry of each pair whose time spans
 * overlap enough. When a user is logged in, getDaySportTimeAndCaloriesAndSteps first starts month
 * downloads for each source that the month's DataEntity does not mark as present, and it waits for
 * them only for past days. Manually added workouts are written to the extra-sport table and then
 * uploaded on a separate IO coroutine.
 */
package com.transsion.module.sport.utils.spi

import android.content.Context
import athena.motionTypeTag
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.SeltaLioUtil
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.DataEntity
import com.transsion.common.db.entity.ExtraSportEntity
import com.transsion.common.utils.AthenaActiveUtil
import com.transsion.common.utils.CloudUploadRequest
import com.transsion.common.utils.LogUtil
import com.transsion.module.sport.global.OutputSportState
import com.transsion.module.sport.global.SportCleanDataUtil
import com.transsion.module.sport.repository.SportMotionRecordListRepo
import com.transsion.module.sport.repository.SportRunningRecordRepo
import com.transsion.module.sport.utils.SportDataChangeUtil
import com.transsion.module.sport.utils.globalApplication
import com.transsion.module.sport.utils.intToKilometers
import com.transsion.module.sport.utils.outSafely
import com.transsion.spi.sport.ISportTodayDistSpi
import dateutil.StringFormatter
import app.health.HealthDataProvider
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class SportTodayDistSpi : ISportTodayDistSpi {

    override fun isInMotion(): Boolean {
        return OutputSportState.isActive
    }

    /**
     * Sums duration over every source 0 record of the day, so a day with no records yields 0.
     */
    override suspend fun getDaySportTime(todayStartTimeMillis: Long): Int {
        var time = 0
        val mobileRecord = SportRunningRecordRepo.getDayRecords(0, todayStartTimeMillis)
        mobileRecord.forEach { time += it.duration }
        return time
    }

    override fun getTodaySportDataChangeFlow(): Flow<Int> {
        // The change tracker is enabled before its flow is handed out, so collectors receive
        // updates only after this call has run.
        SportDataChangeUtil.enable()
        return SportDataChangeUtil.sportDataChangeFlow
    }

    /**
     * Returns null for an inverted range. Otherwise it merges the two lists with two cursors,
     * consuming one entry per loop pass. The Triple holds the summed heartRate fields, the summed
     * sleepMinutes converted by intToKilometers, and the summed sportCount.
     */
    override fun getTodayStepDistCal(todayStartTimeMillis: Long, dayEndTimeMillis: Long): Triple<Int, Float, Int>? {
        if (todayStartTimeMillis > dayEndTimeMillis) return null
        val sleepList = HealthDataProvider.getHeartRateDao().getBetween(todayStartTimeMillis, dayEndTimeMillis)
        val heartrateList = HealthDataProvider.getSleepDao().findBetween(todayStartTimeMillis, dayEndTimeMillis)?.map { it.toSnapshot() }
        LogUtil.debug(
            "getTodayStepDistCal mobile,watch ,${heartrateList?.size},${sleepList?.size},$todayStartTimeMillis,$dayEndTimeMillis"
        )
        var sleeps = 0
        var steps = 0
        var substepNew = 0
        val totalCount = (sleepList?.size ?: 0) + (heartrateList?.size ?: 0)
        // remaining always equals the number of entries not yet consumed, so the loop runs exactly
        // totalCount times and neither cursor runs past its list.
        var remaining = totalCount
        var sleepIndex = 0
        var rateIndex = 0
        while (remaining > 0) {
            val hearRateBean = if ((sleepList != null) && (sleepIndex in sleepList.indices)) {
                sleepList[sleepIndex]
            } else null
            val stepBean = if ((heartrateList != null) && (rateIndex in heartrateList.indices)) {
                heartrateList[rateIndex]
            } else null
            if ((hearRateBean != null) && (stepBean != null)) {
                val timeHeartStart = hearRateBean.startTime
                val timeHeartEnd = hearRateBean.endTime
                val timeStepStart = stepBean.startTime
                // An end time before the start is rebuilt from the start plus the duration in seconds
                val timeStepEnd = if (stepBean.endTime < timeStepStart) {
                    timeStepStart + 1000 * stepBean.steps
                } else stepBean.endTime
                // Overlap of the two spans in milliseconds; zero or negative means they are
                // disjoint. Example: spans 0..1000 and 400..2000 give 1000 - 400 = 600.
                val deltaMin =
                    min(timeHeartEnd, timeStepEnd) - max(timeHeartStart, timeStepStart)
                LogUtil.debug("home merge delta $deltaMin")
                // Two entries count as duplicates when they overlap by at least 600, or overlap at
                // all while either span is shorter than 600. The one with the smaller sportCount
                // is skipped without being summed, and on a tie stepBean is skipped. The survivor
                // stays at its cursor and is compared with the next entry of the other list.
                if ((deltaMin >= 600) || ((deltaMin > 0) && ((timeStepEnd - timeStepStart < 600) || (timeHeartEnd - timeHeartStart < 600)))) {
                    LogUtil.debug("merge ${max(stepBean.sleepMinutes, hearRateBean.sleepMinutes)}")
                    if (stepBean.sportCount > hearRateBean.sportCount) {
                        sleepIndex++
                    } else {
                        rateIndex++
                    }
                    remaining--
                    continue
                } else {
                    // Outside a merge, the entry that starts later is summed first, as both lists
                    // run newest first. On equal start times, hearRateBean is summed first.
                    if (timeStepStart > timeHeartStart) {
                        sleeps += stepBean.heartRate
                        steps += stepBean.sleepMinutes
                        substepNew += stepBean.sportCount
                        rateIndex++
                    } else {
                        sleeps += hearRateBean.heartRate
                        steps += hearRateBean.sleepMinutes
                        substepNew += hearRateBean.sportCount
                        sleepIndex++
                    }
                    remaining--
                }
            } else {
                // Only one list still has entries here, so its current entry is summed without any
                // overlap check.
                if (stepBean != null) {
                    sleeps += stepBean.heartRate
                    substepNew += stepBean.sportCount
                    steps += stepBean.sleepMinutes
                    rateIndex++
                }
                if (hearRateBean != null) {
                    steps += hearRateBean.sleepMinutes
                    sleeps += hearRateBean.heartRate
                    substepNew += hearRateBean.sportCount
                    sleepIndex++
                }
                remaining--
            }
        }
        LogUtil.debug("getTodayStepDistCal $sleeps,$steps,$substepNew")
        return Triple(sleeps, intToKilometers(steps), substepNew)
    }

    override suspend fun getDaySportTimeAndCaloriesAndSteps(todayStartTimeMillis: Long): ISportTodayDistSpi.SportResultBean {
        // Normalised to the start of the day; the same value feeds both the month key and the day
        // record lookups.
        val time = StringFormatter.startOfDay(todayStartTimeMillis)
        if (SeltaLioUtil.isLogin()) {
            // The job is a child of the caller's Job but runs on IO. For today this function
            // returns without waiting, so freshly downloaded data shows up only on a later call.
            val largerSyncJob = CoroutineScope(coroutineContext).launch(Dispatchers.IO) {
                // The month key uses the yyyy-MM pattern with the US locale, so it does not change
                // with the device locale.
                val month = SimpleDateFormat("yyyy-MM", Locale.US).format(time)
                val mappingData =
                    HealthDataBase.getInstance().getDataDao().getDataByKey(month)
                // A missing mapping row triggers all three downloads; otherwise each source is
                // fetched only when its flag is not set.
                if (!(mappingData != null && with(DataEntity) { mappingData.hasPhoneSport() })) {
                    SportMotionRecordListRepo.downloadOneMonthMobileData(time)
                }
                if (!(mappingData?.hasWatchSport ?: false)) {
                    SportMotionRecordListRepo.downloadOneMonthWatchData(time)
                }
                if (!(mappingData?.hasExtraSport ?: false)) {
                    SportMotionRecordListRepo.downloadOneMonthExtraSport(time)
                }
            }
            val currentTime = StringFormatter.startOfDay(System.currentTimeMillis())
            // Past days wait for the downloads so the totals below include them, while today's
            // totals are read from local data straight away.
            if (time != currentTime) {
                largerSyncJob.join()
            }
        }
        // The result takes the third value from the source 0 data and the first two values from
        // the source 1 data.
        val mobileData =
            SportRunningRecordRepo.getThreeCircleData(time, SportRunningRecordRepo.getDayRecords(0, time))
        val watchData =
            SportRunningRecordRepo.getThreeCircleData(time, SportRunningRecordRepo.getDayRecords(1, time))
        return ISportTodayDistSpi.SportResultBean(
            mobileData.third,
            watchData.first,
            watchData.second
        )
    }

    override suspend fun getDaySportCalories(todayStartTimeMillis: Long): Int {
        var calories = 0
        // Sums calories over the source 1 records of the day.
        val mobileRecord = SportRunningRecordRepo.getDayRecords(1, todayStartTimeMillis)
        mobileRecord.forEach { calories += it.calories }
        return calories
    }

    override suspend fun isVoiceOpen(context: Context): Boolean {
        // Both switches default to on when no value is stored.
        return DataStoreUtil.output(
            context, "key_voice_notify", true
        )
    }

    override suspend fun isVibrateOpen(context: Context): Boolean {
        return DataStoreUtil.output(
            context, "key_vibration_notify", true
        )
    }

    /**
     * Picks the newest start time among the latest rows of three tables, checked in order: extra,
     * motion record summary, then watch list. A later table wins only with a strictly greater
     * start, so ties keep the earlier choice. Returns null when all three are empty.
     */
    override fun getRecentRecord(): ISportTodayDistSpi.SportCommonEntity? {
        var recentRecord: ISportTodayDistSpi.SportCommonEntity? = null
        val latestExtra = HealthDataBase.getInstance().getExtraSportDao().getLatest()
        val latestWatch = HealthDataBase.getInstance().getMotionRecordDao().getSummaryDao()
        val latestMobile = HealthDataBase.getInstance().getWatchSportListDao().getLatest()
        if (latestExtra != null) {
            recentRecord = latestExtra.toCommonFromExtra()
        }
        if ((latestWatch != null) && ((recentRecord?.startTime ?: 0L) < latestWatch.mStartTime)) {
            recentRecord = latestWatch.toCommonFromMobile()
        }
        if ((latestMobile != null) && ((recentRecord?.startTime ?: 0L) < latestMobile.startTime)) {
            recentRecord = latestMobile.toCommonFromWatchList()
        }
        return recentRecord
    }

    override suspend fun hasRepeatRecord(startTimeInSec: Long, endTimeInSec: Long): Boolean {
        val records =
            HealthDataBase.getInstance().getExtraSportDao().getBetween(startTimeInSec, endTimeInSec)
        // A null result from the DAO counts as no repeat.
        return records?.isNotEmpty() == true
    }

    override suspend fun saveExtraRecord(startTime: Long, durationMin: Int, type: Int) {
        val deviceEntity = ExtraSportEntity().apply {
            this.startTime = startTime
            // Duration is stored in seconds, while calories use minutes times a per-type rate.
            // Type 3 for 30 minutes gives a duration of 1800 and calories of 10 * 30 = 300. Types
            // not listed get 0 calories.
            this.duration = durationMin * 60
            val speed = when (type) {
                3 -> 10f
                5, 7 -> 9f
                6, 8 -> 8 * 1f
                4 -> 7 * 1f
                14 -> 6f
                12 -> 3 * 1f
                else -> 0f
            }
            this.calories = (speed * durationMin).toInt()
            this.type = type
        }
        // The row is inserted on the caller's thread before the upload starts. The upload
        // coroutine is not tied to any lifecycle, so this method returns before the upload
        // finishes.
        HealthDataBase.getInstance().getExtraSportDao().insert(deviceEntity)
        LogUtil.debug("saveExtraRecord $startTime, $durationMin,$type")
        CoroutineScope(Dispatchers.IO).launch {
            AthenaActiveUtil.sendSportMotionAthena(deviceEntity.type, false, deviceEntity.startTime)
            CloudUploadRequest("health/sports/user/upload/exercise/data").apply {
                prepareBody(deviceEntity)
                insertAndRequest()
            }
        }
    }

    override fun getAthenaMotionTypeTag(type: Int): String {
        return type.motionTypeTag()
    }

    override suspend fun downloadOneMonthSport(
        monthStart: Long, sportSource: ISportTodayDistSpi.SportSource
    ): Boolean {
        // Returns true when the repo call for the chosen source gives a non-null result.
        return when (sportSource) {
            ISportTodayDistSpi.SportSource.WATCH ->  SportMotionRecordListRepo.downloadOneMonthWatchData(monthStart)
            ISportTodayDistSpi.SportSource.MOBILE ->  SportMotionRecordListRepo.downloadOneMonthMobileData(monthStart)
            ISportTodayDistSpi.SportSource.EXTRA ->  SportMotionRecordListRepo.downloadOneMonthExtraSport(monthStart)
        } != null
    }

    override fun onUploadWatchSport(startTime: Long, sportType: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            // Builds a DataStore key: types 1 and 2 map to the run and cycling distance keys, and
            // 0 maps to the walk key. Any other type maps to a calorie key suffixed with the type
            // number; for example, type 9 gives key_total_kcal_time9. A missing or non-numeric
            // stored value becomes 0.
            val remoteStepTime = when (sportType) {
                0, 1, 2 -> {
                    "key_total_${
                        when (sportType) {
                            1 -> {
                                "run_distance"
                            }

                            2 -> {
                                "cycling_distance"
                            }

                            else -> {
                                "walk_distance"
                            }
                        }
                    }_time"
                }

                else -> "key_total_kcal_time${sportType}"
            }.let { outSafely(DataStoreUtil, globalApplication, it, "") }?.toLongOrNull() ?: 0L
            // A workout that starts before the stored time clears the cached total for that type.
            // A stored value of 0 never triggers a clear.
            if (startTime < remoteStepTime) {
                LogUtil.debug("clear remote dist cache")
                SportCleanDataUtil.cleanTotalDistCache(sportType)
            }
        }
    }

}
