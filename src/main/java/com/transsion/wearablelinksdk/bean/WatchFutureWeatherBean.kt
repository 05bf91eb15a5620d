/*
 * A weather entry whose fields all default to zero; only weatherId can be reassigned.
 */
package com.transsion.wearablelinksdk.bean

data class WatchFutureWeatherBean(
    var weatherId: Int = 0,
    val lowTemperature: Int = 0,
    val highTemperature: Int = 0
)
