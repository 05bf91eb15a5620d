/*
 * Links weather-list scrolling to the activity: scrolling hides the keyboard and every scroll step
 * resyncs the selected letter.
 */
package com.transsion.module.device.view.activity

import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView

class WeatherScrollListener(private val activity: DeviceWeatherActivity): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Any non-idle state, dragging or settling, closes the soft keyboard opened from the
        // search bar.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            val imm = activity.getSystemService(InputMethodManager::class.java) as InputMethodManager
            imm.hideSoftInputFromWindow(
                activity.mBinding.searchBar.windowToken,
                0
            )
        }
    }

    /**
     * This is called on every scroll offset change, so the selected letter follows the list
     * position.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        activity.syncSelectedLetter()
    }
}
