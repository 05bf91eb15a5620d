/*
 * Converts the extra, watch and phone workout records into the shared SportCommonEntity, each
 * tagged with its source. Phone records can also be packed into a SportSnapshot, using the same
 * field layout that watch snapshots are read back with.
 */
package com.transsion.module.sport.utils.spi

import com.transsion.common.db.entity.ExtraSportEntity
import com.transsion.common.db.entity.WatchSportListEntity
import app.health.dao.SportSnapshot
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.spi.sport.ISportTodayDistSpi

/**
 * The extra record has no end time, so it is derived from its duration in seconds. For example,
 * startTime 1000 with duration 60 gives endTime 61000. Steps and distance are set to 0.
 */
fun ExtraSportEntity.toCommonFromExtra() = ISportTodayDistSpi.SportCommonEntity(
    source = ISportTodayDistSpi.SportSource.EXTRA,
    startTime = startTime,
    endTime = startTime + duration * 1000L,
    duration = duration,
    type = type,
    steps = 0,
    distance = 0,
    calories = calories,
)

/**
 * duration is taken from validTime, not from the span between startTime and endTime.
 */
fun WatchSportListEntity.toCommonFromWatchList() = ISportTodayDistSpi.SportCommonEntity(
    source = ISportTodayDistSpi.SportSource.WATCH,
    startTime = startTime,
    endTime = endTime,
    duration = validTime,
    type = type,
    steps = steps,
    distance = distance,
    calories = calories,
)

fun MotionRecordEntity.toCommonFromMobile() = ISportTodayDistSpi.SportCommonEntity(
    source = ISportTodayDistSpi.SportSource.MOBILE,
    startTime = mStartTime,
    endTime = mEndTime,
    duration = mDurationInSecond,
    type = type,
    steps = mStepCount,
    distance = mTotalDistance,
    calories = mCalories,
)

/**
 * The watch rows of WatchSportListDao's projections hold validTime, type, steps, distance and
 * calories in the fields steps, calories, heartRate, sleepMinutes and sportCount.
 */
fun SportSnapshot.toCommonFromWatchRecord() = ISportTodayDistSpi.SportCommonEntity(
    source = ISportTodayDistSpi.SportSource.WATCH,
    startTime = startTime,
    endTime = endTime,
    duration = steps,
    type = calories,
    steps = heartRate,
    distance = sleepMinutes,
    calories = sportCount,
)

/** A phone workout as a row of the same shape (see toCommonFromWatchRecord for the fields). */
fun MotionRecordEntity.toSnapshot() = SportSnapshot().also {
    // Each value goes into the slot that toCommonFromWatchRecord reads it back from. So a phone
    // record passed through both keeps its values but comes out tagged WATCH.
    it.startTime = mStartTime
    it.endTime = mEndTime
    it.steps = mDurationInSecond
    it.calories = type
    it.heartRate = mStepCount
    it.sleepMinutes = mTotalDistance
    it.sportCount = mCalories
}
