/*
 * FrameLayout that is allowed inside RemoteViews and offers the four standard view constructors. A
 * direct local call to setOnPageChangeListener only logs an error, so no listener gets attached
 * this way.
 */
package com.transsion.secondaryhome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.transsion.secondaryhome.common.KolunKeep;

/**
 * Scroller Pager
 */
@RemoteViews.RemoteView
@KolunKeep
public class ScrollerPager extends FrameLayout {
    public ScrollerPager(Context context) {
        super(context);
    }

    public ScrollerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollerPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollerPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The listener argument is discarded, so none of its onPageScrolled, onPageSelected or
     * onPageScrollStateChanged callbacks come through this call.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        Log.e("kolun_secondaryHome_sdk", "ScrollerPager.setOnPageChangeListener() method Local direct call is not supported!!!");
    }
}
