/*
 * Holds one whole plan: its time span, per-day plans, goals, exercise days and reminder settings.
 * A derived list of weekly weigh-in times is built on first read and then cached. The two checks
 * look only at the daily plan list: whether every day is complete, and whether a time falls on a
 * plan day.
 */
package com.transsion.common.db.entity

import androidx.annotation.Keep
import dateutil.StringFormatter.isSameDay
import java.util.ArrayList
import java.util.Calendar

@Keep
data class WholePlanEntity(
    var mStartTime: Long = 0L,
    var mEndTime: Long = 0L,
    var mPlanDayList: List<DailyPlanEntity>? = null,
    var mTimeGoal: Int = 0,
    var mWeightGoal: Double = 0.0,
    var mExerciseDay: List<Int>? = null,
    var mGoalType: Int = 1,
    var mIsRemind: Boolean = false,
    var mRemindTime: Int = 0,
) {
    /**
     * No-arg constructor; unlike the primary defaults it sets the goal type to 0.
     */
    private constructor() : this(0L, 0L, null, 0, 0.0, null, 0, false, 0)

    /**
     * The cache is skipped by field-based serializers.
     */
    @Transient
    private val mRecordWeightTime = ArrayList<Long>()

    /**
     * 返回需要记录体重的时间
     */
    val recordWeightTime: List<Long>
        get() {
            // Filled only while empty, so later changes to the span are not reflected.
            if (mRecordWeightTime.isEmpty()) {
                (mStartTime until mEndTime step 24 * 3600000L).forEach {
                    val mCalendar = Calendar.getInstance().apply {
                        timeInMillis = it
                    }
                    if (mCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                        // A Saturday at midnight yields 08:00 that day.
                        mRecordWeightTime.add(it + 8 * 3600000L)
                    }
                }
            }
            return mRecordWeightTime
        }

    /**
     * 是否全部完成
     */
    fun isPlanFinished(): Boolean {
        // A null or empty list counts as finished.
        mPlanDayList?.forEach {
            if (!it.isComplete) {
                return false
            }
        }
        return true
    }

    /**
     * 给定时间是否为运动日
     */
    fun isSportDay(time: Long): Boolean {
        // A null or empty list gives false.
        mPlanDayList?.forEach {
            if (isSameDay(it.date, time)) {
                return true
            }
        }
        return false
    }
}
