// Stand-in for MPAndroidChart's BarChartRenderer: one bar per entry, from the zero line (or the
// axis bound nearest it) to the value, filled with the data set's fill.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected final BarChart chart;

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
    }

    private RectF barRect(BarEntry e, float barWidth) {
        float min = chart.getAxisLeft().mAxisMinimum;
        float max = chart.getAxisLeft().mAxisMaximum;
        float base = Math.max(min, Math.min(max, 0f));
        float value = Math.max(min, Math.min(max, e.getY() * animator.getPhaseY()));
        float top = chart.pixelY(Math.max(base, value));
        float bottom = chart.pixelY(Math.min(base, value));
        return new RectF(chart.pixelX(e.getX() - barWidth / 2f), top, chart.pixelX(e.getX() + barWidth / 2f), bottom);
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = chart.getBarData();
        if (data == null) {
            return;
        }
        int save = c.save();
        c.clipRect(viewPortHandler.getContentRect());
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                RectF r = barRect(set.getEntryForIndex(i), data.getBarWidth());
                Fill fill = set.getFill(i);
                if (fill != null) {
                    fill.fillRect(c, r.left, r.top, r.right, r.bottom);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getColor());
                    c.drawRect(r, paint);
                }
            }
        }
        c.restoreToCount(save);
    }

    // Covers each highlighted bar with the data set's highlight colour and alpha.
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = chart.getBarData();
        if (data == null || indices == null) {
            return;
        }
        for (Highlight h : indices) {
            IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            BarEntry e = set == null ? null : set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) {
                continue;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getHighLightColor());
            paint.setAlpha(set.getHighLightAlpha());
            c.drawRect(barRect(e, data.getBarWidth()), paint);
        }
    }
}
