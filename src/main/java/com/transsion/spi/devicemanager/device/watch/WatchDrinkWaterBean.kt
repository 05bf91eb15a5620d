/*
 * Mutable drink-water reminder settings: start time, count, a period string, current cups.
 */
package com.transsion.spi.devicemanager.device.watch

data class WatchDrinkWaterBean(
    var enable: Boolean, var startHour: Int, var startMinute: Int,
    var count: Int, var period: String, var currentCups: Int
)
