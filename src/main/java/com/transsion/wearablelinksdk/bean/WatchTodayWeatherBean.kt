/*
 * Holds today's weather for one city; the low and high temperatures have no defaults and must
 * always be given.
 */
package com.transsion.wearablelinksdk.bean

data class WatchTodayWeatherBean(
    var city:String?=null,
    var temp: Int=0,
    val weatherId: Int=0,
    val lowTemperature: Int,
    val highTemperature: Int,
)
