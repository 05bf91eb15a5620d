/*
 * Shows blood-oxygen readings as a bar chart. onCreate inflates the binding and calls init, which
 * passes the layout direction to the view model, wires the toolbar, and styles the chart and its
 * axes. init also observes hasData and rebuilds the chart data on each emission. Each rebuild
 * wraps the view model's bar entries in FillBarDataSet, gives it three fills from
 * createTopRoundedDrawable, and attaches a marker built from the view model's entry map.
 */
package com.transsion.module.health.view.activity

import android.graphics.DashPathEffect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.utils.Fill
import com.transsion.common.utils.LogUtil
import com.transsion.module.health.R
import com.transsion.module.health.viewmodel.BloodOxygenViewModel
import com.transsion.module.health.widget.BloodMarkerView
import foldadapt.BaseFoldActivity
import formatter.YValueFormat
import health.databinding.AbstractBloodOxyChartBinding
import util.LogConfig
import unnamed.TaggedDispatcher
import java.util.Locale

class BloodOxygenDataActivity : BaseFoldActivity() {

    /**
     * Assigned in onCreate before init runs, so any access before that throws.
     */
    lateinit var mBinding: AbstractBloodOxyChartBinding

    val viewModel: BloodOxygenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = AbstractBloodOxyChartBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        init()
    }

    fun init() {

        // The view model receives true only when the default locale is laid out right to left.
        viewModel.initData(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL)

        mBinding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        mBinding.toolbar.setOnMenuItemClickListener(TaggedDispatcher(this, 23))
        mBinding.viewModel = viewModel
        mBinding.lifecycleOwner = this

        @ColorInt val gridColor = ContextCompat.getColor(this, R.color.health_grid_line_DDD)
        @ColorInt val textColor = ContextCompat.getColor(this, R.color.text_999)
        val mChart = mBinding.barChart
        mChart.description = null
        mChart.isDragEnabled = true
        mChart.setScaleEnabled(false)
        val heartChartRenderer =
                BloodOxygenHighlightRenderer(mChart, this, mChart.animator, mChart.viewPortHandler)
        mChart.renderer = heartChartRenderer

        mChart.isAutoScaleMinMaxEnabled = true
        val mIsLtr = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR
        LogUtil.debug("mIsLtr $mIsLtr")
        mChart.legend.isEnabled = false
        mChart.setNoDataText("")
        // The leading-side axis is hidden and the trailing-side axis carries the labels, so in a
        // right-to-left locale the visible labels move to the left edge.
        val yAxisLeft = if (mIsLtr) mChart.axisLeft else mChart.axisRight
        yAxisLeft.isEnabled = false
        // The hidden axis keeps the same 60 to 100 range as the labelled axis.
        yAxisLeft.axisMaximum = 100f
        yAxisLeft.axisMinimum = 60f

        val yAxisRight = if (mIsLtr) mChart.axisRight else mChart.axisLeft
        yAxisRight.gridColor = gridColor
        yAxisRight.axisLineColor = gridColor
        yAxisRight.textColor = textColor
        yAxisRight.granularity = 1f
        yAxisRight.axisMinimum = 60f
        yAxisRight.axisMaximum = 100f
        // Forcing five labels over 60 to 100 gives steps of 10: 60, 70, 80, 90, 100.
        yAxisRight.setLabelCount(5, true)
        yAxisRight.setDrawAxisLine(false)
        yAxisRight.setDrawTopYLabelEntry(true)
        yAxisRight.valueFormatter = YValueFormat()

        val xAxisBottom = mChart.xAxis
        xAxisBottom.position = XAxis.XAxisPosition.BOTTOM
        xAxisBottom.axisLineColor = gridColor
        xAxisBottom.textColor = textColor
        xAxisBottom.isGranularityEnabled = true
        xAxisBottom.setDrawGridLines(true)
        xAxisBottom.setGridDashedLine(DashPathEffect(floatArrayOf(5f, 5f), 0f))
        xAxisBottom.gridColor = gridColor
        // Granularity 1 keeps labels on whole x steps, and the eight forced labels are centred
        // between the dashed grid lines.
        xAxisBottom.granularity = 1f
        xAxisBottom.setLabelCount(8, true)
        xAxisBottom.setCenterAxisLabels(true)
        xAxisBottom.valueFormatter = BloodOxygenAxisFormatter(this)

        // Runs on every emission of hasData, whatever its value, and replaces the chart's data and
        // marker from scratch each time.
        viewModel.hasData.observe(this) {
            val barData = BarData()
            // Width is measured in x units, so each bar covers 30% of one x step.
            barData.barWidth = 0.3f

            val barEntryList = viewModel.barEntries.value
            val barDataSet = FillBarDataSet(barEntryList)
            // The order matters: FillBarDataSet picks index 0 for values of 90 or more, 1 for 70
            // up to 90, and 2 below that, so high, middle and low must keep these positions.
            barDataSet.fills = arrayListOf(
                    Fill(createTopRoundedDrawable(getColor(R.color.health_bloodoxy_high))),
                    Fill(createTopRoundedDrawable(getColor(R.color.health_bloodoxy_middle))),
                    Fill(createTopRoundedDrawable(getColor(R.color.health_bloodoxy_low)))
            )
            barDataSet.setDrawValues(false)
            barData.addDataSet(barDataSet)

            val markView = BloodMarkerView(this)
            markView.setMarkerMap(viewModel.entryMap)

            mBinding.barChart.marker = markView
            mBinding.barChart.data = barData
            mBinding.barChart.invalidate()
        }
    }

    fun createTopRoundedDrawable(@ColorInt color: Int): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(color)
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners are rounded by dpToPx(2f) and the base of each bar stays square.
        gradientDrawable.cornerRadii = floatArrayOf(LogConfig.dpToPx(2f).toFloat(), LogConfig.dpToPx(2f).toFloat(), LogConfig.dpToPx(2f).toFloat(), LogConfig.dpToPx(2f).toFloat(), 0f, 0f, 0f, 0f)
        return gradientDrawable
    }
}
