/*
 * Carries nullable begin, calories and distance values, all kept as strings.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

@Keep
data class SportDistanceBean(
    val begin: String?,
    val calories: String?,
    val distance: String?
)
