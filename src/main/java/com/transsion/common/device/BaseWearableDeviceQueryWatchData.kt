/*
 * Extension routine that reads watch state into this device: it stores the bright-screen display
 * time and period, requests the battery level, and then, only when the device reports support,
 * looks up the country code and queries sale statistics.
 */
package com.transsion.common.device

import com.transsion.module.device.view.share.WeatherDataManager
import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity

suspend fun BaseWearableDevice.runQueryWatchData() {
    displayTime = healthDevice.queryBrightScreenTime()

    val brightScreenPeriodBean = healthDevice.queryBrightScreenPeriod()
    brightScreenTime = DeviceQuickViewEntity(
        mac = macAddress,
        startHour = brightScreenPeriodBean.startHour,
        startMinute = brightScreenPeriodBean.startMinute,
        endHour = brightScreenPeriodBean.endHour,
        endMinute = brightScreenPeriodBean.endMinute
    )
    log("brightScreenPeriodBean=$brightScreenPeriodBean")
    healthDevice.queryDeviceBattery()
    log("syncThreeCircleGoals not support")
    // Without support the routine stops here, so the country code lookup and the sale statistics
    // query are skipped.
    if (!isSupportQuerySaleStatisticInfo()) {
        log("queryWatchData end")
        return
    }
    WeatherDataManager.getCountryCode(BaseDevice.getContext())
    querySaleStatisticInfo()
    log("queryWatchData end")
}
