/*
 * Holds a mutable start and end hour and minute, with an enable flag that defaults to null.
 */
package com.transsion.spi.devicemanager.bean

data class DeviceNoDisturbEntity(
    var startHour: Int,
    var startMinute: Int,
    var endHour: Int,
    var endMinute: Int,
    var enable: Boolean? = null
)
