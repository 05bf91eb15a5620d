/*
 * Sleep segment of four integers, marked @Keep so minification leaves it intact.
 */
package com.transsion.common.db.entity

import androidx.annotation.Keep

@Keep
data class SleepBean(
        var startTime: Int,
        val endTime: Int,
        val totalTime: Int,
        val type: Int
)
