/*
 * Recolors the bar chart's highlight by the highlighted bar's blood oxygen value, then lets the
 * standard bar renderer draw it. For each highlight it finds the entry in the data set the
 * highlight points to, but writes the alpha and color onto data set 0. The colors come from the
 * activity's resources, so the activity must be usable while drawing.
 */
package com.transsion.module.health.view.activity

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.transsion.module.health.R

class BloodOxygenHighlightRenderer(
    private val barChart: BarChart,
    private val activity: BloodOxygenDataActivity,
    animator: ChartAnimator?,
    viewPortHandler: ViewPortHandler?
) :
    BarChartRenderer(barChart, animator, viewPortHandler) {

    override fun drawHighlighted(c: Canvas?, indices: Array<Highlight>?) {
        val barData = barChart.barData
        indices?.forEach {
            (barData.getDataSetByIndex(it.dataSetIndex) as IBarDataSet?)?.getEntryForXValue(
                it.x,
                it.y
            )?.let { highEntry ->
                val dataSet = barChart.barData.dataSets[0] as BarDataSet
                val value = highEntry.y
                var color = 0
                // Reset to fully opaque for every entry, so a highlight hidden by an earlier
                // out-of-range value does not stay hidden on the same data set.
                dataSet.highLightAlpha = 255
                // Highlight color follows the blood oxygen range; other values hide the highlight
                when {
                    // Checked top to bottom, so 90 takes the high color although it also fits the
                    // middle range; 75 gives middle, 65 gives low, 50 falls to the else branch.
                    value >= 90 -> {
                        color = activity.getColor(R.color.health_bloodoxy_high)
                    }
                    90 >= value && 70 <= value -> {
                        color = activity.getColor(R.color.health_bloodoxy_middle)
                    }

                    69 >= value && 60 <= value -> {
                        color = activity.getColor(R.color.health_bloodoxy_low)
                    }
                    else -> {
                        dataSet.highLightAlpha = 0
                    }
                }
                // In the else branch this writes color 0, but with alpha 0 nothing shows.
                dataSet.highLightColor = color
            }
        }
        // Runs after the loop, so the base renderer draws with the alpha and color set above.
        super.drawHighlighted(c, indices)
    }

}
