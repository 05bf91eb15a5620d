/*
 * Calls WeatherDataManager.getCountryCode with CrpWatchConnection.application; the result is not
 * returned to the caller.
 */
package com.transsion.devices.watchcrp

import com.transsion.module.device.view.share.WeatherDataManager

/** 获取WeatherDataManager.getCountryCode(application) */
internal suspend fun CrpWatchConnection.queryWatchDataCountryCode() {
    WeatherDataManager.getCountryCode(CrpWatchConnection.application)
}
