/*
 * Holds one dated weather entry: city, current, high and low temperatures, an icon id and state
 * text.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

@Keep
data class WeatherDetail(
    val cityName: String?,
    val currentTemperature: Int,
    val dateMillis: Long,
    val highTemperature: Int,
    val iconId: Int,
    val lowTemperature: Int,
    val state: String?
)
