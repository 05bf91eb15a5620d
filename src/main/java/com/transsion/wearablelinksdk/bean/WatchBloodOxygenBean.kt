package com.transsion.wearablelinksdk.bean

//血氧
data class WatchBloodOxygenBean(
    var time: Long,//测量的时间，毫秒单位
    var bloodOxygen: Int,//血氧值[0-100]
)
