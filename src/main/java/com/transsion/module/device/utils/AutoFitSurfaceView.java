/*
 * A TextureView whose measure pass always takes the full width and height offered by its parent's
 * measure specs, whatever the content's aspect ratio.
 */
package com.transsion.module.device.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public final class AutoFitSurfaceView extends TextureView {
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size that super chose with the raw spec sizes, so a 1080x1920 spec gives
        // 1080x1920 in any spec mode.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
    }

    protected AutoFitSurfaceView() {
        super(null);
    }

    // Inflated from the camera screen's layout
    public AutoFitSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
