/*
 * One forecast entry: a weather code from WeatherId plus low and high temperatures, all defaulting
 * to 0.
 */
package com.transsion.spi.devicemanager.device.watch

data class WatchFutureWeatherBean(
    var weatherId: Int = 0,
    val lowTemperature: Int = 0,
    val highTemperature: Int = 0
) {

    /**
     * Codes run 0x01 to 0x15 with no gaps, but HAIL (0x15) is listed before MIXED_SNOW_AND_SLEET
     * (0x14), so listing order differs from numeric order.
     */
    object WeatherId {
        const val WEATHER_ICON_SUNNY: Int = 0x01
        const val WEATHER_ICON_HAZY: Int = 0x02
        const val WEATHER_ICON_MOSTLY_CLOUDY: Int = 0x03
        const val WEATHER_ICON_CLOUDY: Int = 0x04//多云
        const val WEATHER_ICON_FOGGY: Int = 0x05//雾
        const val WEATHER_ICON_SHOWERS: Int = 0x06//阵雨
        const val WEATHER_ICON_THUNDERSTORMS: Int = 0x07//雷阵雨
        const val WEATHER_ICON_RAINY: Int = 0x08//雨
        const val WEATHER_ICON_FLURRIES: Int = 0x09//雪
        const val WEATHER_ICON_SNOWY: Int = 0x0A//下雪
        const val WEATHER_ICON_ICE: Int = 0x0B//冰雪
        const val WEATHER_ICON_SLEET: Int = 0x0C//雨夹雪
        const val WEATHER_ICON_FREEZING_RAIN: Int = 0x0D//冻雨
        const val WEATHER_ICON_RAIN_AND_SNOW_MIXED: Int = 0x0E//雨雪混合
        const val WEATHER_ICON_HOT: Int = 0x0F//炎热
        const val WEATHER_ICON_COLD: Int = 0x10//寒冷
        const val WEATHER_ICON_WINDY: Int = 0x11//大风
        const val WEATHER_ICON_TORNADO: Int = 0x12//龙卷风
        const val WEATHER_ICON_HURRICANE: Int = 0x13//飓风
        const val WEATHER_ICON_HAIL: Int = 0x15//冰雹
        const val WEATHER_ICON_MIXED_SNOW_AND_SLEET: Int = 0x14//雨夹雪转雪
    }
}
