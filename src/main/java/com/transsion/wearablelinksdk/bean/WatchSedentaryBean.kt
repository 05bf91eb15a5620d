/*
 * Sedentary settings with a period, steps and start and end times; only enable can be reassigned.
 */
package com.transsion.wearablelinksdk.bean

data class WatchSedentaryBean(
    var enable: Boolean,
    val period: Int,
    val steps: Int,
    val startHour: Int,
    val startMinute: Int,
    val endHour: Int,
    val endMinute: Int
)
