package com.transsion.module.sport.repository

import android.app.Application
import app.health.HealthDataProvider
import app.health.dao.SportSnapshot
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.module.sport.utils.spi.toCommonFromExtra
import com.transsion.module.sport.utils.spi.toCommonFromMobile
import com.transsion.module.sport.utils.spi.toCommonFromWatchRecord
import com.transsion.spi.sport.ISportTodayDistSpi.SportCommonEntity
import kotlin.math.max
import kotlin.math.min

/**
 * Workouts of the phone, the watch and the extra (manual) records, read together. Records of the
 * same workout from two sources overlap in time; only one of them is counted.
 */
object SportRunningRecordRepo {

    /** Kind of [removeOverlaps] that keeps the record with more calories. */
    const val KEEP_CALORIES = 1

    private const val DAY_MILLIS = 24 * 3600 * 1000L

    /**
     * The countdown stores 3 under "key_motion_interrupt" and a finished record its state, so a 3
     * left over means the last workout ended without being handled.
     */
    suspend fun isLastMotionInterrupt(application: Application): Boolean {
        return DataStoreUtil.output(application, "key_motion_interrupt", -1) == 3
    }

    /** Both lists in one, oldest first; null when neither has a record. */
    fun mergeAndSortRecords(
        first: List<SportCommonEntity>?,
        second: List<SportCommonEntity>?
    ): MutableList<SportCommonEntity>? {
        val merged = ArrayList<SportCommonEntity>()
        first?.let { merged.addAll(it) }
        second?.let { merged.addAll(it) }
        if (merged.isEmpty()) return null
        merged.sortBy { it.startTime }
        return merged
    }

    /**
     * Walks records sorted by start time. Two records overlap as one workout under the rule of the
     * home totals: an overlap of at least 600, or any overlap when either one is shorter than
     * 600. Of the two, [KEEP_CALORIES] keeps the one with more calories, any other kind the one
     * with more distance; on a tie the earlier one stays.
     */
    fun removeOverlaps(kind: Int, records: List<SportCommonEntity>): List<SportCommonEntity> {
        val result = ArrayList<SportCommonEntity>()
        for (record in records) {
            val last = result.lastOrNull()
            if (last == null || !isSameWorkout(last, record)) {
                result.add(record)
                continue
            }
            val better = if (kind == KEEP_CALORIES) {
                record.calories > last.calories
            } else {
                record.distance > last.distance
            }
            if (better) result[result.size - 1] = record
        }
        return result
    }

    private fun isSameWorkout(a: SportCommonEntity, b: SportCommonEntity): Boolean {
        val overlap = min(a.endTime, b.endTime) - max(a.startTime, b.startTime)
        return overlap >= 600 || (overlap > 0 && (a.endTime - a.startTime < 600 || b.endTime - b.startTime < 600))
    }

    /**
     * Distance in metres of the phone and watch workouts of [type] that start after [sinceTime],
     * each workout counted once.
     */
    fun getLocalDistMerged(type: Int, sinceTime: Long): Int {
        val mobile = HealthDataProvider.getSleepDao().findByTypeSince(type, sinceTime)
            ?.map(MotionRecordEntity::toCommonFromMobile)
        val watch = HealthDataProvider.getHeartRateDao().getByTypeSince(type, sinceTime)
            ?.map { (it as SportSnapshot).toCommonFromWatchRecord() }
        val merged = mergeAndSortRecords(mobile, watch) ?: return 0
        return removeOverlaps(0, merged).sumOf { it.distance }
    }

    /**
     * All workouts of the day that starts at [dayStart], of every source, each counted once as
     * [kind] picks (see [removeOverlaps]).
     */
    fun getDayRecords(kind: Int, dayStart: Long): List<SportCommonEntity> {
        val dayEnd = dayStart + DAY_MILLIS - 1
        val mobile = HealthDataProvider.getSleepDao().findBetween(dayStart, dayEnd)
            ?.map(MotionRecordEntity::toCommonFromMobile)
        val watch = HealthDataProvider.getHeartRateDao().getBetween(dayStart, dayEnd)
            ?.map { (it as SportSnapshot).toCommonFromWatchRecord() }
        val extra = HealthDataBase.getInstance().getDeviceDao().getBetween(dayStart, dayEnd)
            ?.map { it.toCommonFromExtra() }
        val merged = mergeAndSortRecords(mergeAndSortRecords(mobile, watch), extra) ?: return emptyList()
        return removeOverlaps(kind, merged)
    }

    /**
     * Calories, steps and duration of [records] in 24 hourly slots of the day that starts at
     * [dayStart]; a record counts in the hour it starts.
     */
    fun getThreeCircleData(dayStart: Long, records: List<SportCommonEntity>): Triple<IntArray, IntArray, IntArray> {
        val calories = IntArray(24)
        val steps = IntArray(24)
        val time = IntArray(24)
        for (record in records) {
            val hour = ((record.startTime - dayStart) / 3600_000L).toInt()
            if (hour !in 0..23) continue
            calories[hour] += record.calories
            steps[hour] += record.steps
            time[hour] += record.duration
        }
        return Triple(calories, steps, time)
    }
}
