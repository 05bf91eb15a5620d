/*
 * Sends the forecast list to the watch as a weather status setting, and WatchWeatherDataListener
 * handles the reply for weatherData.
 */
package com.transsion.devices.evrevan

import com.transsion.spi.devicemanager.device.watch.WatchFutureWeatherBean
import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.model.enums.EWeatherType
import com.evmero.protocol.model.settings.WeatherStatusSetting

fun sendFutureWeather(weatherData: List<WatchFutureWeatherBean>) {
    // The unit is C when EvreVanConnection.pendingCount is 0 and F for any other value; the write
    // response is named with an empty string.
    VPOperateManager.getInstance().settingWeatherStatusInfo(
        EvreVanConnection.NamedBleWriteResponse(""),
        WeatherStatusSetting(
            SleepDataListener.sleepRecordCount,
            true,
            if (EvreVanConnection.pendingCount == 0) EWeatherType.C else EWeatherType.F,
        ),
        WatchWeatherDataListener(weatherData),
    )
}
