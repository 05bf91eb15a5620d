/*
 * Immutable record of one run, with the cycling record's fields but run-prefixed timing and file
 * names; every field is nullable.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

@Keep
data class MotionRecordRemoteEntity(
    val avgHeartRate: String?,
    val avgPace: String?,
    val distance: String?,
    val maximumHeartRate: String?,
    val maximumPace: String?,
    val minHeartRate: String?,
    val minPace: String?,
    val runBegin: String?,
    val runDate: String?,
    val runEnd: String?,
    val runningFileAddress: String?,
    val calories: Int?,
    val recordsFileAddress: String?,
)
