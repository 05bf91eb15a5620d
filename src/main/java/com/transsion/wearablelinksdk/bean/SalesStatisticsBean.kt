/*
 * Carries the device UA, serial number, firmware version and numeric type reported for sales
 * statistics.
 */
package com.transsion.wearablelinksdk.bean

/**
 * 	销售统计信息
 */
data class SalesStatisticsBean(
    val ua: String, //UA
    val deviceSn: String, //序列号信息
    val firmwareVersion: String, //固件版本
    val deviceType: Int       //设备类型
) {
    val DeviceType_4G = 1
    val DeviceType_No4G = 2
}
