/*
 * Immutable record of one cycling session, with timing, distance, pace, heart-rate, calorie and
 * file-address values, all nullable and mostly strings.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

@Keep
data class MotionRecordCyclingRemoteEntity(
    val avgHeartRate: String?,
    val avgPace: String?,
    val calories: Int?,
    val cyclingBegin: String?,
    val cyclingDate: String?,
    val cyclingEnd: String?,
    val cyclingFileAddress: String?,
    val distance: String?,
    val maximumHeartRate: String?,
    val maximumPace: String?,
    val minHeartRate: String?,
    val minPace: String?,
    val recordsFileAddress: String?,
)
