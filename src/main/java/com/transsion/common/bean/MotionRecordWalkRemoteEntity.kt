/*
 * Carries one walk record's summary values and file addresses; every field is a nullable String
 * that callers must parse themselves.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class MotionRecordWalkRemoteEntity(
    val avgHeartRate: String?,
    val avgPace: String?,
    val beginTime: String?,
    val calories: String?,
    val distance: String?,
    val endTime: String?,
    val fileAddress: String?,
    val indexDate: String?,
    val maximumHeartRate: String?,
    val maximumPace: String?,
    val minHeartRate: String?,
    val minPace: String?,
    val stepCount: String?,
    val recordsFileAddress: String?
)
