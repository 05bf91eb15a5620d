/*
 * Debounces the location switch flow by one second, so only a value not followed by another within
 * that second reaches handleWeatherLoading.
 */
package com.transsion.module.device.view.activity

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

suspend fun DeviceWeatherActivity.observeWeatherLoading() {
    viewModel.locationEnabled
        .debounce(1000L)
        .collectLatest { loading ->
            handleWeatherLoading(loading)
        }
}
