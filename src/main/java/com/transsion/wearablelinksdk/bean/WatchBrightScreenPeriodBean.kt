package com.transsion.wearablelinksdk.bean

/**
 * 息屏显示时间段数据Bean
 */
data class WatchBrightScreenPeriodBean(
    var startHour: Int,//开始时间的时
    var startMinute: Int,//开始时间的分
    var endHour: Int,//结束时间的时
    var endMinute: Int//结束时间的分
)
