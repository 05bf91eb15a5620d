/*
 * Shows one search outcome: the matched cities and their first-position map go to the empty view
 * and the city adapter.
 */
package com.transsion.module.device.view.activity

import com.transsion.common.db.entity.City
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

private fun DeviceWeatherActivity.applySearchResults(
    pair: Pair<MutableList<City>, MutableMap<String, Int>>, scope: CoroutineScope
) {
    // Throws if the scope was cancelled, so a stale search never overwrites newer results.
    scope.ensureActive()
    LogUtil.d("setOnEditorActionListener")
    updateEmptyView(pair.first)
    cityAdapter?.setNewData(pair.first, pair.second)
}
