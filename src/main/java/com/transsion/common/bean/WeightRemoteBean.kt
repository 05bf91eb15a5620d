/*
 * Holds a dated weight and target weight, each defaulting to null when not passed.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

@Keep
data class WeightRemoteBean(
    val date: String,
    val weight: Float? = null,
    val targetWeight: Float? = null
)
