/*
 * View subclass that changes only measurement; its two-argument constructor is the one layout
 * inflation calls.
 */
package com.sybenex.widgetlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 状态栏占位视图：宽度取自测量规格，高度固定为 0
 */
public final class StatusBarView extends View {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides the size super set; width 1080 under EXACTLY or AT_MOST both give 1080.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
    }
}
