/*
 * Decides whether the run-detail map is shown and pushes the answer into a MediatorLiveData
 * whenever a watched source changes. Nothing is emitted until both the show-map flag and the track
 * segments have values.
 */
package com.transsion.module.sport.viewmodel

import android.location.Location
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.transsion.common.utils.LogUtil

class MapVisibilityObserver(
    val viewModel: SportRunDetailViewModel,
    val result: MediatorLiveData<Boolean>,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (viewModel.showMap.value == null) return
        if (viewModel.trackLocations.value == null) return

        val showMapValue = viewModel.showMap.value as Boolean
        val trackLocations = viewModel.trackLocations.value as List<List<Location>>?

        // 安全计算轨迹点数量
        var trackLocationCount = 0
        if (trackLocations != null) {
            for (innerList in trackLocations) {
                // Points are counted across all segments, so two one-point segments (1 + 1 = 2)
                // still pass the check below.
                trackLocationCount += innerList.size
            }
        }

        LogUtil.debug("isShowMap Observer $trackLocationCount,$showMapValue")

        result.setValue(showMapValue == true && trackLocationCount >= 2)
    }
}
