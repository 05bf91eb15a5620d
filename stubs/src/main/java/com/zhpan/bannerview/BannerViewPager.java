// Stand-in for BannerViewPager (com.zhpan.bannerview): a banner view that holds its pages' data.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends FrameLayout {
    private final List<Object> data = new ArrayList<>();

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Replaces the pages' data and redraws (the posted body of refreshData).
    public static void d(BannerViewPager pager, List<?> list) {
        pager.data.clear();
        if (list != null) {
            pager.data.addAll(list);
        }
        pager.requestLayout();
        pager.invalidate();
    }
}
