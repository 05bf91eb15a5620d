/*
 * One step entry with the step as a string, a record day and an integer record time.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

@Keep
data class StepItem(
    val step: String,
    val recordDay: String,
    val recordTime: Int
)
