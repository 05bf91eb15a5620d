// Stand-in for MPAndroidChart's BarChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
        renderer = new BarChartRenderer(this, animator, viewPortHandler);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new BarChartRenderer(this, animator, viewPortHandler);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        renderer = new BarChartRenderer(this, animator, viewPortHandler);
    }

    public BarData getBarData() {
        return mData;
    }

    // Half a bar is added at each end so the outer bars show whole.
    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        // Always widened by half a bar here; MPAndroidChart widens the x range only after
        // setFitBars(true).
        float half = mData.getBarWidth() / 2f;
        xAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
    }
}
