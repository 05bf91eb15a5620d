/*
 * Each non-null city emitted by the view model is returned as the activity result; null values are
 * skipped.
 */
package com.transsion.module.device.view.activity

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

suspend fun DeviceWeatherActivity.observeCityResults() {
    viewModel.selectedCity.filterNotNull().collectLatest { city ->
        returnSelectedCity(city)
    }
}
