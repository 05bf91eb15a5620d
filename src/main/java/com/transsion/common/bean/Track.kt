package com.transsion.common.bean

import androidx.annotation.Keep

/**
 * 轨迹 entity
 */
@Keep
data class Track(val lat: Double, val lon: Double)
