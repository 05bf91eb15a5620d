/*
 * Builds a weather packet from up to three future days whenever the weather status callback fires,
 * and sends it to the watch. Each day becomes a WeatherEveryDay with Celsius and Fahrenheit
 * temperatures and a mapped weather code. Each day also adds 24 hourly WeatherEvery3Hour entries
 * that repeat that day's high temperature and code. The packet takes
 * SleepDataListener.sleepRecordCount as its first argument, the counter is then incremented, and
 * the packet goes out through settingWeatherData.
 */
package com.transsion.devices.evrevan

import com.transsion.spi.devicemanager.device.watch.WatchFutureWeatherBean
import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.listener.data.IWeatherStatusDataListener
import com.evmero.protocol.model.datas.TimeData
import com.evmero.protocol.model.datas.WeatherStatusData
import com.evmero.protocol.model.datas.weather.WeatherData
import com.evmero.protocol.model.datas.weather.WeatherEvery3Hour
import com.evmero.protocol.model.datas.weather.WeatherEveryDay
import java.util.Calendar
import kotlin.math.min

class WatchWeatherDataListener(
    private val futureWeathers: List<WatchFutureWeatherBean>
) : IWeatherStatusDataListener {

    /**
     * The weatherStatus argument is never read; the data comes from futureWeathers and
     * todayWeather, and a missing city becomes an empty string.
     */
    override fun onWeatherDataChange(weatherStatus: WeatherStatusData?) {
        val todayWeather = EvreVanConnection.todayWeather
        val cityName = todayWeather?.city.orEmpty()
        val futureWeatherList = futureWeathers

        // 未来几天的天气
        var dayCurrentTime = System.currentTimeMillis()

        val weatherEvery3HourList = mutableListOf<WeatherEvery3Hour>()
        // min caps the list at three days. An empty list produces no days and no hourly entries,
        // but a packet is still sent.
        val weatherEveryDayList = futureWeatherList.subList(0, min(futureWeatherList.size, 3)).map {
            val weatherEveryDay = WeatherEveryDay().apply {
                val calendar = Calendar.getInstance()
                // Day i gets now plus i times 24 hours and keeps the current time of day. Calendar
                // months start at 0, which is why one is added.
                calendar.timeInMillis = dayCurrentTime
                val timeDay = TimeData(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    calendar.get(Calendar.SECOND)
                )

                // 天气id转换为手表的天气编码
                val weatherDayNightCode = when (it.weatherId) {
                    // Several source ids share one watch code, and any id not listed falls through
                    // to code 0.
                    1, 15, 17 -> {
                        2
                    }

                    2, 5 -> {
                        14
                    }

                    3 -> {
                        120
                    }

                    4 -> {
                        5
                    }

                    6 -> {
                        18
                    }

                    8, 21 -> {
                        37
                    }

                    9, 10, 11, 16, 20 -> {
                        84
                    }

                    12, 13, 14 -> {
                        28
                    }

                    7 -> {
                        24
                    }

                    18, 19 -> {
                        16
                    }

                    else -> {
                        0
                    }
                }

                // This converts Celsius to Fahrenheit with truncation, so 25 gives 77.0 and then
                // 77, while 20.5 gives 68.9 and then 68.
                this.temperatureMaxF = (it.highTemperature * 1.8 + 32).toInt()
                this.temperatureMinF = (it.lowTemperature * 1.8 + 32).toInt()
                this.temperatureMaxC = it.highTemperature.toInt()
                this.temperatureMinC = it.lowTemperature.toInt()
                this.weatherStateNightDay = weatherDayNightCode
                // The daytime and nighttime states both get the same code.
                this.weatherStateWhiteDay = weatherStateNightDay
                this.timeBean = timeDay
                this.canSeeWay = 5.0
                this.windLevel = "5-12"
                this.yellowLevel = 0

                // There is one entry per hour at 30 minutes and 30 seconds, so three days give 72
                // entries, all in one shared list.
                for (i in 0..23) {
                    val timeDay3Hour = TimeData(timeDay.year, timeDay.month, timeDay.day, i, 30, 30)

                    weatherEvery3HourList += WeatherEvery3Hour(
                        timeDay3Hour,
                        temperatureMaxF,
                        this.temperatureMaxC,
                        0,
                        weatherStateNightDay,
                        "3-4",
                        15.0
                    )
                }
            }
            // 86400000 milliseconds is 24 hours, which moves the timestamp to the next day.
            dayCurrentTime += 86400000L

            weatherEveryDay
        }

        // 3天天气
        val calendar = Calendar.getInstance()
        // After the map has run, dayCurrentTime is one day past the last day built, so with three
        // days the packet time is now plus 3 days.
        calendar.timeInMillis = dayCurrentTime

        val weatherData = WeatherData(
            SleepDataListener.sleepRecordCount,
            cityName,
            0,
            TimeData(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND)
            ),
            weatherEvery3HourList,
            weatherEveryDayList
        )

        // The counter is incremented after the packet is built, so the next call uses the
        // following value.
        SleepDataListener.sleepRecordCount += 1

        // The write response is labelled "sendFutureWeather", and the device's reply goes to a new
        // FutureWeatherListener.
        VPOperateManager.getInstance().settingWeatherData(
            EvreVanConnection.NamedBleWriteResponse("sendFutureWeather"),
            weatherData,
            FutureWeatherListener()
        )

    }
}
