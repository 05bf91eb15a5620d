/*
 * Carries one device's identifiers, firmware version, type and country code.
 */
package com.transsion.spi.devicemanager.bean

data class SalesStatisticsBean(
    val ua: String,
    val deviceSn: String,
    val firmwareVersion: String,
    val deviceType: Int,  //设备类型 1-4G 2-No4G
    val countryCode: String,
) {
    /**
     * Per-instance copies of the deviceType codes, not constants.
     */
    val DeviceType_4G: Int = 1
    val DeviceType_No4G: Int = 2
}
