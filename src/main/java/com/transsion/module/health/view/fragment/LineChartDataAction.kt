/*
 * Puts new data into a line chart and calls invalidate so the chart redraws with it.
 */
package com.transsion.module.health.view.fragment

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData

private class LineChartDataAction(private val chart: LineChart) : (LineData) -> Unit {
    override fun invoke(data: LineData) {
        chart.setData(data)
        chart.m()
        chart.invalidate()
    }
}
