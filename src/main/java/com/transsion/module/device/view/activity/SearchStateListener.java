/*
 * Reacts to the search bar opening and closing on the weather screen by moving views in the
 * screen's constraint layout and animating the change. On start, the search bar is pinned to the
 * top of the container, the toolbar moves below the guideline and the letter bar is disabled. On
 * end, the search bar returns under the check row, the toolbar returns to the top and the letter
 * bar is enabled again. Each path first sets the view model's searching flag to match.
 */
package com.transsion.module.device.view.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import com.transsion.common.utils.LogUtil;
import com.transsion.module.device.R;
import com.transsion.module.device.view.widget.SearchBar;

public final class SearchStateListener implements SearchBar.OnStateChangeListener {

    public final DeviceWeatherActivity activity;

    public SearchStateListener(DeviceWeatherActivity deviceWeatherActivity) {
        this.activity = deviceWeatherActivity;
    }

    @Override // com.transsion.module.device.view.widget.SearchBar.OnStateChangeListener
    public final void onSearchEnd() {
        int defaultIndex = DeviceWeatherActivity.DEFAULT_INDEX;
        DeviceWeatherActivity deviceWeatherActivity = this.activity;
        deviceWeatherActivity.getViewModel().searching = false;
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning copies the container's current constraints, so only the connections changed
        // below differ when the set is applied.
        constraintSet.clone(deviceWeatherActivity.getMBinding().mContainer);
        constraintSet.connect(R.id.search_bar, ConstraintSet.TOP, R.id.rl_check, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.toolbar, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.applyTo(deviceWeatherActivity.getMBinding().mContainer);
        deviceWeatherActivity.getMBinding().mLetterSelectorLayout.setEnabled(true);
        deviceWeatherActivity.runDelayedTransition(150L);
    }

    @Override // com.transsion.module.device.view.widget.SearchBar.OnStateChangeListener
    public final void onSearchStart() {
        int defaultIndex = DeviceWeatherActivity.DEFAULT_INDEX;
        DeviceWeatherActivity deviceWeatherActivity = this.activity;
        deviceWeatherActivity.getViewModel().searching = true;
        LogUtil.INSTANCE.getClass();
        LogUtil.debug("doSearchStartAnim");
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(deviceWeatherActivity.getMBinding().mContainer);
        constraintSet.connect(R.id.toolbar, ConstraintSet.TOP, R.id.guideline, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.search_bar, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        // Start forces the search bar to VISIBLE, while the end path leaves its visibility
        // unchanged.
        constraintSet.setVisibility(R.id.search_bar, View.VISIBLE);
        constraintSet.applyTo(deviceWeatherActivity.getMBinding().mContainer);
        deviceWeatherActivity.getMBinding().mLetterSelectorLayout.setEnabled(false);
        deviceWeatherActivity.runDelayedTransition(150L);
    }
}
