/*
 * Runs DeviceWeatherActivity.syncSelectedLetter once, after the weather list's next layout pass.
 */
package com.transsion.module.device.view.activity

import android.view.View
import com.transsion.common.utils.LogUtil

class WeatherLayoutChangeListener(private val activity: DeviceWeatherActivity):  View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes each listener added by WeatherAdapterObserver fire only
        // once, not on every later layout.
        v.removeOnLayoutChangeListener(this)
        LogUtil.debug("onChanged")
        activity.syncSelectedLetter()
    }
}
