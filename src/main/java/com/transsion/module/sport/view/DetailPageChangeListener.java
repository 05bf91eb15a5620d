/*
 * Restyles the detail activity's window whenever a pager page is selected: the pixel format, the
 * navigation bar color and the title bar's start icon all depend on whether page 0 is showing.
 */
package com.transsion.module.sport.view;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.Window;

import androidx.viewpager2.widget.ViewPager2;

import com.transsion.module.sport.R;
import sport.databinding.SportTabsBinding;

public final class DetailPageChangeListener extends ViewPager2.OnPageChangeCallback {

    private final SportRunningDetailActivity activity;

    public DetailPageChangeListener(SportRunningDetailActivity sportRunningDetailActivity) {
        this.activity = sportRunningDetailActivity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public void onPageSelected(int i) {
        // The format is set to -1 on every selection, not only on the first one.
        this.activity.getWindow().setFormat(-1);
        Window window = this.activity.getWindow();
        SportRunningDetailActivity sportRunningDetailActivity = this.activity;
        // Page 0 uses sport_color_FFF_000 and every other index keeps sport_color_FFF_111;
        // likewise the start icon is visible only on page 0 and GONE, taking no layout space,
        // elsewhere.
        int i2 = R.color.sport_color_FFF_111;
        if (i == 0) {
            i2 = R.color.sport_color_FFF_000;
        }
        window.setNavigationBarColor(ContextCompat.getColor(sportRunningDetailActivity, i2));
        ((SportTabsBinding) this.activity.getBinding()).titleBar.startIcon.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
    }
}
