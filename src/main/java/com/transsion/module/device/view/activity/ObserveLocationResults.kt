/*
 * Forwards each location outcome to showLocationResult, cancelling any unfinished handling once a
 * newer outcome arrives.
 */
package com.transsion.module.device.view.activity

import kotlinx.coroutines.flow.collectLatest

suspend fun DeviceWeatherActivity.observeLocationResults() {
    viewModel.locationSuccess.collectLatest { success ->
        showLocationResult(success)
    }
}
