/*
 * On each adapter data change, attaches a one-shot layout listener so the selected letter is
 * resynced after relayout.
 */
package com.transsion.module.device.view.activity

import androidx.recyclerview.widget.RecyclerView

class WeatherAdapterObserver(private val activity: DeviceWeatherActivity): RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        activity.mBinding.allRecyclerView.addOnLayoutChangeListener(WeatherLayoutChangeListener(activity))
    }
}
