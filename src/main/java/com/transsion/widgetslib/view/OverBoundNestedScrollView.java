package com.transsion.widgetslib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that shows the over-scroll edge effect at both ends once initOverBound()
 * turns it on.
 */
public class OverBoundNestedScrollView extends NestedScrollView {

    public OverBoundNestedScrollView(Context context) {
        this(context, null);
    }

    public OverBoundNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initOverBound() {
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }
}
