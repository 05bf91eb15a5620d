/*
 * Launches two independent coroutines in the receiver scope: one refreshes the weather, the other
 * runs the device's scheduled watch-data query.
 */
package com.transsion.common.device

import com.transsion.module.device.view.share.WeatherDataManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal fun CoroutineScope.asyncData(device: BaseWearableDevice) {
    async {
        WeatherDataManager.updateWeather()
    }

    async {
        device.scheduledQueryWatchData(device.scope)
    }
}
