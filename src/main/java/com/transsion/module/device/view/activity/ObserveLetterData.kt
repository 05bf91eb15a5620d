/*
 * Passes each letter data emission to letterDataCollector, cancelling any unfinished earlier run.
 */
package com.transsion.module.device.view.activity

import kotlinx.coroutines.flow.collectLatest

private suspend fun DeviceWeatherActivity.observeLetterData() {
    viewModel.letterData.collectLatest(letterDataCollector())
}
