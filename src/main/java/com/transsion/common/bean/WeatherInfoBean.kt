/*
 * Wraps a coded response around a replaceable weather list, plus longitude and laitude that
 * default to zero.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

@Keep
data class WeatherInfoBean(
    val code: Int,
    var data: List<WeatherDetail>?,
    val message: String?,
    var longitude: Float = 0.0f,
    var laitude: Float =0.0f
)
