/*
 * Holds one date's list of heart-rate values plus an interval.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

@Keep
data class WatchHeartRateItem(
    val heartRateDate: String,
    val heartRateList: List<Int>?,
    val interval: Int,
)
