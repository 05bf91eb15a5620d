/*
 * Describes one sleep segment on a date: start, end, total and type.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

@Keep
data class WatchSleepItem(
    val sleepDate: String,
    val startTime: Int,
    val endTime: Int,
    val totalTime: Int,
    val type: Int,
)
