/*
 * Holds one step count paired with its integer record time.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

@Keep
data class Record(val recordTime: Int, val step: Int)
