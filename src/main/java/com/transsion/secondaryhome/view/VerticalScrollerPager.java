/*
 * FrameLayout that is allowed inside RemoteViews, with the four standard view constructors,
 * matching ScrollerPager in shape. Calling setOnPageChangeListener directly only writes an error
 * log, so it cannot attach a listener.
 */
package com.transsion.secondaryhome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.transsion.secondaryhome.common.KolunKeep;

/**
 * Vertical Scroller Pager
 */
@RemoteViews.RemoteView
@KolunKeep
public class VerticalScrollerPager extends FrameLayout {

    public VerticalScrollerPager(Context context) {
        super(context);
    }

    public VerticalScrollerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollerPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerticalScrollerPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The listener is dropped without being stored, so a direct call never leads to page-change
     * callbacks.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        Log.e("kolun_secondaryHome_sdk",
                "VerticalScrollerPager.setOnPageChangeListener() method Local direct call is not supported!!!");
    }
}
