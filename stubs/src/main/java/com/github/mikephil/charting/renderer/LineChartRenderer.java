// Stand-in for MPAndroidChart's LineChartRenderer: straight lines between the entries, the area
// below filled with the data set's drawable when filling is on.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    protected final LineChart chart;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = chart.getLineData();
        if (data == null) {
            return;
        }
        float density = chart.getResources().getDisplayMetrics().density;
        RectF content = viewPortHandler.getContentRect();
        int save = c.save();
        c.clipRect(content);
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = chart.pixelX(e.getX());
                float y = chart.pixelY(e.getY() * animator.getPhaseY());
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            Drawable fill = set.getFillDrawable();
            if (set.isDrawFilledEnabled() && fill != null) {
                float fillY = set.getFillFormatter() != null
                        ? set.getFillFormatter().getFillLinePosition(set, chart)
                        : chart.getAxisLeft().mAxisMinimum;
                Path area = new Path(line);
                float bottom = chart.pixelY(fillY);
                area.lineTo(chart.pixelX(set.getEntryForIndex(set.getEntryCount() - 1).getX()), bottom);
                area.lineTo(chart.pixelX(set.getEntryForIndex(0).getX()), bottom);
                area.close();
                int areaSave = c.save();
                c.clipPath(area);
                fill.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                fill.draw(c);
                c.restoreToCount(areaSave);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            c.drawPath(line, paint);
        }
        c.restoreToCount(save);
    }

    // The line charts here draw no highlight indicators.
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
    }
}
