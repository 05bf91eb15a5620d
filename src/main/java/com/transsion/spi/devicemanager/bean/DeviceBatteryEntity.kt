/*
 * Battery report for one device mac; isLowPower defaults to false.
 */
package com.transsion.spi.devicemanager.bean

data class DeviceBatteryEntity(
    var mac: String,
    var battery: Int,
    var isCharging: Boolean,
    var isLowPower: Boolean = false,
)
