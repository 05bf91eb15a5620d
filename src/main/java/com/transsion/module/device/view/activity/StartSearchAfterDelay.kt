/*
 * Waits 500 ms, then puts the search bar into search mode.
 */
package com.transsion.module.device.view.activity

import kotlinx.coroutines.delay

private suspend fun DeviceWeatherActivity.startSearchAfterDelay() {
    delay(500)
    binding.searchBar.startSearch()
}
