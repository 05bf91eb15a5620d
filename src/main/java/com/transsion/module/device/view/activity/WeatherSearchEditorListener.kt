/*
 * Starts a city search when the search bar fires an editor action, but only with a validated
 * network connection.
 */
package com.transsion.module.device.view.activity

import android.view.KeyEvent
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.transsion.baselib.utils.ToastUtil
import com.transsion.common.utils.NetworkUtil
import com.transsion.module.device.R
import kotlinx.coroutines.launch

class WeatherSearchEditorListener(private val activity: DeviceWeatherActivity):  TextView.OnEditorActionListener {
    /**
     * actionId is not checked, so any editor action from the field triggers this path.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Without a validated network, only a toast is shown and no search starts.
        if (!NetworkUtil.isNetworkValidated(activity)) {
            ToastUtil.showForceRes(activity, R.string.common_network_not_available)
        } else {
            val key = activity.mBinding.searchBar.getMSearchView()?.text.toString()
            // Empty or whitespace-only input is ignored; otherwise searchCity runs in the
            // activity's lifecycleScope.
            if (!key.isNullOrBlank()) {
                activity.lifecycleScope.launch {
                    activity.viewModel.searchCity(key)
                }
            }
        }
        // Returning true marks every editor action as consumed.
        return true
    }
}
