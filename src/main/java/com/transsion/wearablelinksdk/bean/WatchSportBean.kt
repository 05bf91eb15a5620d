package com.transsion.wearablelinksdk.bean

/**
 * gap defaults to 5 when the caller omits it, and heartRateList may be null rather than empty.
 */
data class WatchSportBean(
    var startTime: Long,//开始时
    var endTime: Long,
    var validTime: Int ,
    var type: Int,
    var steps: Int,//步数
    var distance: Int,//距离
    var calories: Int,//卡路里
    var heartRateList:MutableList<Int>?,//心率数组
    var gap:Int=5,//心率时间间隔
)
