// Stand-in for MPAndroidChart's DataRenderer: draws a chart's data sets and highlights.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class DataRenderer {
    protected final ChartAnimator animator;
    protected final ViewPortHandler viewPortHandler;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Null arguments are replaced with new instances in this stub, whereas MPAndroidChart's
     * DataRenderer keeps them as given.
     */
    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.animator = animator == null ? new ChartAnimator() : animator;
        this.viewPortHandler = viewPortHandler == null ? new ViewPortHandler() : viewPortHandler;
    }

    public abstract void drawData(Canvas c);

    public abstract void drawHighlighted(Canvas c, Highlight[] indices);
}
