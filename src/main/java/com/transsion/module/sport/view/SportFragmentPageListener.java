/*
 * Slides two divider views sideways as the pager scrolls. The top divider moves only while
 * scrolling away from page 0, and the bottom one tracks scrolling from the second-to-last tab
 * onward. Both offsets are measured in divider widths and flip sign for right-to-left locales. A
 * skip flag on the fragment freezes both dividers.
 */
package com.transsion.module.sport.view;

import android.text.TextUtils;

import androidx.viewpager2.widget.ViewPager2;

import sport.databinding.SportOverviewBinding;

import java.util.Locale;

public final class SportFragmentPageListener extends ViewPager2.OnPageChangeCallback {
    private final SportFragment fragment;

    public SportFragmentPageListener(SportFragment sportFragment) {
        this.fragment = sportFragment;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public void onPageScrolled(int i, float f, int i2) {
        float f2;
        // Index of the second-to-last tab; with four tabs the bottom divider starts moving at
        // position 2. It is read even when the skip flag returns early.
        int i3 = this.fragment.getBinding().tabLayout.getTabCount() - 2;
        // While the fragment sets this flag, both dividers keep their last translation.
        if (this.fragment.skipPageScroll) {
            return;
        }
        int currentItem = this.fragment.getBinding().viewPager.getCurrentItem();
        // In LTR at offset 0 the top divider sits one full width to the left and reaches 0 as the
        // offset nears 1; RTL mirrors this to the right.
        if (i == 0) {
            int i4 = -1;
            if (1 == TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())) {
                i4 = 1;
            }
            f2 = i4 * (1 - f) * this.fragment.getBinding().dividerTop.getWidth();
        } else {
            // Any later position puts the top divider back at 0.
            f2 = 0.0f;
        }
        this.fragment.getBinding().dividerTop.setTranslationX(f2);
        SportOverviewBinding binding = this.fragment.getBinding();
        // Positions before the second-to-last tab leave the bottom divider at 0.
        float f3 = 0.0f;
        // The bottom offset is (i - i3 + f) divider widths, negated in RTL; with
        // i = i3 and f = 0.5 it is half a width.
        if (i >= i3) {
            float f4 = i - i3;
            int i5 = -1;
            if (1 != TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())) {
                i5 = 1;
            }
            f3 = (f4 + f) * i5 * this.fragment.getBinding().dividerBottom.getWidth();
        }
        binding.dividerBottom.setTranslationX(f3);
    }
}
