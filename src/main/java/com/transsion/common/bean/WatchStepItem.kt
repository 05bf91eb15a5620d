/*
 * Groups a list of integer readings with their record date and device name.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

@Keep
data class WatchStepItem(
    val recordDate: String,
    val recordInfo: List<Int>,
    val deviceName: String
)
