/*
 * Fills the letter selector with A to Z and redraws it. Then it updates the empty view from the
 * city list and hands the list and the view model's letter positions to the city adapter.
 */
package com.transsion.module.device.view.activity

import com.transsion.common.db.entity.City
import com.transsion.common.utils.LogUtil

suspend fun DeviceWeatherActivity.initLetterSelector(list: MutableList<City>) {
    LogUtil.debug("initLetterSelectorLayout ${list.size},${viewModel.letterPositions.keys.size}")
    val letterList = viewModel.letterPositions
    binding.letterSelector.builder().apply {
        val chars = Array(26) { "" }
        // A ~ Z
        for (c in 'A'..'Z') {
            // The index c - 'A' maps 'A' to 0 and 'Z' to 25, filling all 26 slots.
            chars[c - 'A'] = c.toString()
        }
        layout.letters = chars.asList()
        // Copy the new letters into the displayed list and redraw
        layout.displayLetters.clear()
        layout.displayLetters.addAll(layout.letters)
        layout.refresh()
        layout.requestLayout()
    }

    updateEmptyView(list)

    cityAdapter?.setNewData(list, letterList)
}
