/*
 * Starts four child coroutines in this scope, one per observer, so they collect at the same time
 * and are cancelled together with the scope.
 */
package com.transsion.module.device.view.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchCommonViewJobs(
    activity: DeviceWeatherActivity,
) {
    launch {
        activity.observeCommonView1()
    }
    launch {
        activity.observeCityResults()
    }
    launch {
        activity.observeLocationResults()
    }
    launch {
        activity.observeWeatherLoading()
    }
}
