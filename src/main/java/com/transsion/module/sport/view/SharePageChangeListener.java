package com.transsion.module.sport.view;

import androidx.viewpager2.widget.ViewPager2;

import com.transsion.module.sport.R$color;

public final class SharePageChangeListener extends ViewPager2.OnPageChangeCallback {
    private final SportRunShareActivity activity;

    public SharePageChangeListener(SportRunShareActivity sportRunShareActivity) {
        this.activity = sportRunShareActivity;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public void onPageSelected(int position) {
        Object unused = i1.a_2.a;
        // Page 1 gets the FBFBFB_111 navigation bar colour; every other position gets FFF_000.
        this.activity.getWindow().setNavigationBarColor(i1.a_2.d_2.a(this.activity, position != 1 ? R$color.sport_color_FFF_000 : R$color.sport_color_FBFBFB_111));
    }
}
