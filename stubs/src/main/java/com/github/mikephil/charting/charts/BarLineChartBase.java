// Stand-in for MPAndroidChart's BarLineChartBase: lays the data out between two y axes and an x
// axis, draws the labels and grid, and highlights the entry nearest a tap.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean autoScaleMinMax;
    private boolean drawBorders;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void m() {
        if (mData == null) {
            return;
        }
        calcMinMax();
    }

    protected void calcMinMax() {
        xAxis.calculate(mData.getXMin(), mData.getXMax());
        axisLeft.calculate(mData.getYMin(), mData.getYMax());
        axisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * Only stored, never read here: this stub has no drag or pinch handling, unlike
     * MPAndroidChart, whose touch listener honours these flags.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return autoScaleMinMax;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMax = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    // Data x to pixels, over the content area.
    public float pixelX(float x) {
        RectF r = viewPortHandler.getContentRect();
        float range = xAxis.mAxisMaximum - xAxis.mAxisMinimum;
        return range == 0f ? r.left : r.left + (x - xAxis.mAxisMinimum) / range * r.width();
    }

    // Data y to pixels, against the left axis, which the data sets depend on.
    public float pixelY(float y) {
        // Right-axis data sets are placed as if on the left axis too, whereas MPAndroidChart
        // transforms each set by the axis it depends on.
        RectF r = viewPortHandler.getContentRect();
        float range = axisLeft.mAxisMaximum - axisLeft.mAxisMinimum;
        return range == 0f ? r.bottom : r.bottom - (y - axisLeft.mAxisMinimum) / range * r.height();
    }

    private float valueX(float px) {
        RectF r = viewPortHandler.getContentRect();
        return r.width() == 0f ? xAxis.mAxisMinimum
                : xAxis.mAxisMinimum + (px - r.left) / r.width() * (xAxis.mAxisMaximum - xAxis.mAxisMinimum);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            drawNoData(canvas);
            return;
        }
        // Recomputed over all the data, as nothing here zooms; MPAndroidChart rescales y to the
        // entries in the visible x range.
        if (autoScaleMinMax) {
            calcMinMax();
        }
        // Offsets come only from label widths and a 4 dp pad; MPAndroidChart also reserves room
        // for the legend and a minimum offset.
        float density = getResources().getDisplayMetrics().density;
        float pad = 4f * density;
        float left = pad + yLabelWidth(axisLeft, density);
        float right = getWidth() - pad - yLabelWidth(axisRight, density);
        float xText = xAxis.isEnabled() ? xAxis.getTextSize() * density + pad : 0f;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float top = pad + (xBottom ? 0f : xText);
        float bottom = getHeight() - pad - (xBottom ? xText : 0f);
        viewPortHandler.restrainViewPort(left, top, right, bottom);
        RectF content = viewPortHandler.getContentRect();

        drawYAxis(canvas, axisLeft, density, true);
        drawYAxis(canvas, axisRight, density, false);
        drawXAxis(canvas, density, xBottom);
        if (drawBorders) {
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setPathEffect(null);
            // Borders take the left axis line colour here; MPAndroidChart draws them with its own
            // border paint, set by setBorderColor.
            linePaint.setColor(axisLeft.getAxisLineColor());
            canvas.drawRect(content, linePaint);
        }
        if (renderer != null) {
            renderer.drawData(canvas);
            if (highlighted != null && highlighted.length > 0) {
                renderer.drawHighlighted(canvas, highlighted);
                drawMarkers(canvas);
            }
        }
    }

    private float yLabelWidth(YAxis axis, float density) {
        if (!axis.isEnabled() || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0f;
        }
        textPaint.setTextSize(axis.getTextSize() * density);
        float width = 0f;
        for (float v : axis.labelValues()) {
            width = Math.max(width, textPaint.measureText(axis.label(v)));
        }
        return width + Math.max(0f, axis.getXOffset()) * density;
    }

    private void prepareLine(AxisBase axis, float density, boolean grid) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(grid ? axis.getGridColor() : axis.getAxisLineColor());
        linePaint.setStrokeWidth((grid ? axis.getGridLineWidth() : 1f) * density);
        linePaint.setPathEffect(grid ? axis.getGridDashPathEffect() : null);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float density, boolean leftSide) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF r = viewPortHandler.getContentRect();
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextSize(axis.getTextSize() * density);
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float labelX = leftSide ? r.left - axis.getXOffset() * density : r.right + axis.getXOffset() * density;
        textPaint.setTextAlign(leftSide == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float[] values = axis.labelValues();
        for (int i = 0; i < values.length; i++) {
            float y = range == 0f ? r.bottom : r.bottom - (values[i] - axis.mAxisMinimum) / range * r.height();
            if (axis.isDrawGridLinesEnabled()) {
                prepareLine(axis, density, true);
                canvas.drawLine(r.left, y, r.right, y, linePaint);
            }
            if (i == values.length - 1 && !axis.isDrawTopYLabelEntryEnabled()) {
                continue;
            }
            canvas.drawText(axis.label(values[i]), outside ? labelX : (leftSide ? r.left : r.right), y + textPaint.getTextSize() / 3f, textPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            prepareLine(axis, density, false);
            float x = leftSide ? r.left : r.right;
            canvas.drawLine(x, r.top, x, r.bottom, linePaint);
        }
    }

    private void drawXAxis(Canvas canvas, float density, boolean bottom) {
        if (!xAxis.isEnabled()) {
            return;
        }
        RectF r = viewPortHandler.getContentRect();
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextSize(xAxis.getTextSize() * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float labelY = bottom ? r.bottom + textPaint.getTextSize() + 2f * density : r.top - 4f * density;
        for (float v : xAxis.labelValues()) {
            float x = pixelX(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                prepareLine(xAxis, density, true);
                canvas.drawLine(x, r.top, x, r.bottom, linePaint);
            }
            canvas.drawText(xAxis.label(v), x, labelY, textPaint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            prepareLine(xAxis, density, false);
            float y = bottom ? r.bottom : r.top;
            canvas.drawLine(r.left, y, r.right, y, linePaint);
        }
    }

    private void drawMarkers(Canvas canvas) {
        if (getMarker() == null) {
            return;
        }
        for (Highlight h : highlighted) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = set == null ? null : set.getEntryForXValue(h.getX(), h.getY());
            if (e == null) {
                continue;
            }
            getMarker().refreshContent(e, h);
            getMarker().draw(canvas, pixelX(e.getX()), pixelY(e.getY()));
        }
    }

    // A tap highlights the entry whose x is nearest; a tap with no entry near clears it.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled() || !hasData()) {
            return false;
        }
        // Only a finished tap is handled, and no maximum highlight distance applies; a second tap
        // on the same entry keeps it highlighted, whereas MPAndroidChart clears it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = valueX(event.getX());
            Highlight best = null;
            float bestDistance = Float.MAX_VALUE;
            for (int i = 0; i < mData.getDataSets().size(); i++) {
                Entry e = mData.getDataSetByIndex(i).getEntryForXValue(x, Float.NaN);
                if (e != null && Math.abs(e.getX() - x) < bestDistance) {
                    bestDistance = Math.abs(e.getX() - x);
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
            highlighted = best == null ? null : new Highlight[]{best};
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
