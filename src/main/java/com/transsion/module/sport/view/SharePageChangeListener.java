/*
 * Recolors the share activity's navigation bar on each page selection: page 1 gets
 * sport_color_FBFBFB_111 and every other page gets sport_color_FFF_000.
 */
package com.transsion.module.sport.view;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.transsion.module.sport.R;

public final class SharePageChangeListener extends ViewPager2.OnPageChangeCallback {
    private final SportRunShareActivity activity;

    public SharePageChangeListener(SportRunShareActivity sportRunShareActivity) {
        this.activity = sportRunShareActivity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public void onPageSelected(int position) {
        // Resolving through the activity context picks the color variant for the activity's
        // current configuration, such as night mode.
        this.activity.getWindow().setNavigationBarColor(ContextCompat.getColor(this.activity, position != 1 ? R.color.sport_color_FFF_000 : R.color.sport_color_FBFBFB_111));
    }
}
