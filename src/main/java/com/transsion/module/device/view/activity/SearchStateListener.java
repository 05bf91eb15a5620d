package com.transsion.module.device.view.activity;

import androidx.constraintlayout.widget.a_2;

import com.transsion.common.utils.LogUtil;
import com.transsion.module.device.R;
import com.transsion.module.device.view.widget.SearchBar;

/**
 * Switches the weather screen between its search and normal layouts as the search bar starts and
 * stops.
 */
public final class SearchStateListener implements SearchBar.OnStateChangeListener {

    public final DeviceWeatherActivity activity;

    public SearchStateListener(DeviceWeatherActivity deviceWeatherActivity) {
        this.activity = deviceWeatherActivity;
    }

    @Override // com.transsion.module.device.view.widget.SearchBar.OnStateChangeListener
    public final void onSearchEnd() {
        int defaultIndex = DeviceWeatherActivity.DEFAULT_INDEX;
        DeviceWeatherActivity deviceWeatherActivity = this.activity;
        // The flag is cleared before the layout change, so the view model reports the end
        // immediately.
        deviceWeatherActivity.getViewModel().searching = false;
        a_2 constraintSet = new a_2();
        constraintSet.c(deviceWeatherActivity.getBinding().rootLayout);
        constraintSet.d(R.id.search_bar, R.id.rl_check, 4);
        constraintSet.d(R.id.toolbar, 0, 3);
        constraintSet.a(deviceWeatherActivity.getBinding().rootLayout);
        // The letter selector is usable only while not searching; onSearchStart disables it.
        deviceWeatherActivity.getBinding().letterSelector.setEnabled(true);
        // Same 150L value as in onSearchStart, so both directions run alike.
        deviceWeatherActivity.runDelayedTransition(150L);
    }

    @Override // com.transsion.module.device.view.widget.SearchBar.OnStateChangeListener
    public final void onSearchStart() {
        int defaultIndex = DeviceWeatherActivity.DEFAULT_INDEX;
        DeviceWeatherActivity deviceWeatherActivity = this.activity;
        // The flag is set before the layout change, so the view model reports searching
        // immediately.
        deviceWeatherActivity.getViewModel().searching = true;
        LogUtil.INSTANCE.getClass();
        LogUtil.debug("doSearchStartAnim");
        a_2 constraintSet = new a_2();
        constraintSet.c(deviceWeatherActivity.getBinding().rootLayout);
        constraintSet.d(R.id.toolbar, R.id.guideline, 4);
        constraintSet.d(R.id.search_bar, 0, 3);
        constraintSet.l(R.id.search_bar, 0);
        constraintSet.a(deviceWeatherActivity.getBinding().rootLayout);
        // Disabled while searching; onSearchEnd turns it back on.
        deviceWeatherActivity.getBinding().letterSelector.setEnabled(false);
        deviceWeatherActivity.runDelayedTransition(150L);
    }
}
