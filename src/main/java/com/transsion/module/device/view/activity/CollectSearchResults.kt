/*
 * Runs a city search for the text and calls searchStarted before collection and searchFinished
 * once the flow ends.
 */
package com.transsion.module.device.view.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun CoroutineScope.collectSearchResults(
    activity: DeviceWeatherActivity,
    text: String,
) {
    // onCompletion runs whether the flow ends normally, fails or is cancelled.
    activity.viewModel.searchCities(text)
        .onStart { searchStarted(activity) }
        .onCompletion { searchFinished(activity) }
        .collect { showSearchResults(this, activity, it) }
}
