package chart

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/** Fills the area under a chart line down to the bottom of the left axis. */
class ChartFillFormatter : IFillFormatter {
    override fun getFillLinePosition(dataSet: ILineDataSet, chart: LineChart): Float =
        chart.axisLeft.axisMinimum
}
