/*
 * Filters the view model's city list by the search bar text on each edit, then refreshes the empty
 * view and the adapter and scrolls to the top. Edits are conflated and debounced by 100 ms, and
 * collectLatest cancels an unfinished pass when newer text arrives.
 */
package com.transsion.module.device.view.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cityindex.id
import com.transsion.common.utils.LogUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.debounce

private suspend fun DeviceWeatherActivity.collectSearchText() {
    binding.searchBar.textWatcherFlow()
        .conflate()
        .debounce(100L)
        .collectLatest { key ->
            if (viewModel.locationEnabled && !binding.searchBar.isOnSearch()) {
                // Enters search mode when location is enabled and the bar is not already
                // searching.
                binding.searchBar.mSearchView?.post(SearchStartRunnable(this@collectSearchText))
            }
            val searchKey = key.trim().toString()
            binding.searchBar.setDeleteButtonVisibility(if (key.isNotEmpty()) View.VISIBLE else View.GONE)
            viewModel.searchKey = searchKey
            // Both shared collections are emptied first, so matches for the previous key never
            // remain.
            viewModel.weatherCache.clear()
            viewModel.searchResults.clear()
            viewModel.cityList.forEach { city ->
                if (city.cityName.contains(searchKey, true) || city.keyString?.any {
                        it.contains(searchKey, true)
                    } == true) {
                    // remember the first result position of each index key
                    val id = city.id()
                    if (!viewModel.weatherCache.containsKey(id)) {
                        // For example, if three matches are already stored, the first match with a
                        // new id maps to 3, and later matches keep 3.
                        viewModel.weatherCache[id] = viewModel.searchResults.size
                    }
                    viewModel.searchResults.add(city)
                }
            }
            LogUtil.d("afterTextChanged $searchKey,size=${viewModel.searchResults.size}")
            updateEmptyView(viewModel.searchResults)
            cityAdapter?.setNewData(viewModel.searchResults, viewModel.weatherCache)
            (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
        }
}
