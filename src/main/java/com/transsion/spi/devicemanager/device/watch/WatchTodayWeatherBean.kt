/*
 * One day's weather for a watch: city, lunar and festival text, PM2.5, current temperature, a
 * weather id, and the day's low and high.
 */
package com.transsion.spi.devicemanager.device.watch

data class WatchTodayWeatherBean(var city: String? = null,
                                 val lunar: String,
                                 val festival: String,
                                 val pm25: Int = 0,
                                 var temp: Int = 0,
                                 val weatherId: Int = 0,
                                 val lowTemp: Int,
                                 val highTemp: Int)
