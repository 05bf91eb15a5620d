/*
 * Mutable record of one workout, holding times, distance in metres, calories, steps, remote file
 * links, GPS track segments and per-kilometre records, with pace and kilometres derived on demand.
 * Equality and hash code use only type, so two records of the same type are equal whatever their
 * times or distances, which matters when they are put in sets or maps. toString shows only start
 * time, duration, tracker path and distance.
 */
package com.transsion.common.db.entity

import androidx.annotation.Keep

@Keep
data class MotionRecordEntity(
    var type: Int = 1
) {
    var mStartTime: Long = 0
        set(value) {
            // Drops the sub-second part of the start time, for example 12345 becomes 12000.
            field = value - (value % 1000)
        }

    var mDurationInSecond: Int = 0

    var mTrackerFilePath: String? = null

    var mEndTime: Long = 0

    var mCalories: Int = 0

    var mTotalDistance: Int = 0

    var mStepCount: Int = 0

    var mRemoteTrackerUrl: String? = null

    var mRemotePerRecordsUrl: String? = null

    var mGpsTrackers: MutableList<MotionTrackerPart> = ArrayList()

    val mAvgPace: Float
        get() {
            // 配速计算：间距单位 毫秒/米
            return if (mTotalDistance > 0 && mDurationInSecond > 0f) {
                // Seconds per kilometre, which equals milliseconds per metre; for example 2000
                // metres in 600 seconds gives 1000 / 2000 * 600 = 300.
                1000f / mTotalDistance * mDurationInSecond
            } else {
                0f
            }
        }
    var oneKmRecords: List<OneKmRecord>? = null

    val totalDistanceKM: Float
        get() = mTotalDistance / 1000f

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MotionRecordEntity) return false

        return type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "[mStartTime:$mStartTime,mDurationInSecond:$mDurationInSecond,mTrackerFilePath:$mTrackerFilePath,mTotalDistance:$mTotalDistance]"
    }


}
