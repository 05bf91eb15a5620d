/*
 * One segment of a motion track, with start and end times, locations, pace samples and heart-rate
 * samples.
 */
package com.transsion.common.db.entity

import android.location.Location
import androidx.annotation.Keep

@Keep
class MotionTrackerPart(var mStartTime: Long = System.currentTimeMillis()) {

    var mEndTime: Long = 0

    @Transient
    var mLocations: MutableList<Location> = ArrayList()

    // 记录配速、心率
    var mPace: MutableList<Int> = ArrayList()

    var mHeartGap = 5
    var mHeartBeat: MutableList<Int> = ArrayList() // 每5s一个心跳点
}
