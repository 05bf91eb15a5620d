package com.transsion.wearablelinksdk.bean

import java.util.Date

/**
 * 手表闹钟数据
 */
data class WatchAlarmBean(
    var id:Int, //闹钟id
    var hour: Int,//闹钟时
    var minute: Int,//闹钟分
    var repeatMode:Int,//重复日期  bit0-bit6 按位表示 周日在bit0
    var enable:Boolean = false,//是否有效
    var date:Date?
)
