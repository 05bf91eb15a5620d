package com.transsion.wearablelinksdk.bean

/**
 * 息屏显示设置数据
 */
data class WatchBrightScreenBean(
    var enable: Boolean,//是否可用
    var brightTime: Int,//点亮时长 0 15s(默认) 1 10s 2 5s
    var startHour: Int,//开始时间的时
    var startMinute: Int,//开始时间的分
    var endHour: Int,//结束时间的时
    var endMinute: Int//结束时间的分
)
