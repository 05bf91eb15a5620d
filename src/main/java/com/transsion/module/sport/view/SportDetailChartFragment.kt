/*
 * Shows a finished workout's pace either as a filled line chart or as a list of per-kilometre
 * splits, and picks one from the stored record. The activity-scoped detailViewModel supplies the
 * record, the split records and the track points. The record is copied into the fragment's own
 * chartViewModel, and the chart is redrawn each time chartData emits. When there are no split rows
 * but the run reached 1000 m, the fragment waits for track points and calls getPaceChartData.
 * Otherwise it builds the list rows on a background thread, posts them back to rvPace, and clears
 * loadingState.
 */
package com.transsion.module.sport.view

import android.app.Application
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import chart.ChartFillFormatter
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.transsion.common.db.entity.OneKmRecord
import com.transsion.common.view.BaseSensorFragment
import com.transsion.module.sport.R
import com.transsion.module.sport.utils.formatPaceDefault
import com.transsion.module.sport.view.adapter.OneKmRecordItem
import com.transsion.module.sport.viewmodel.SportRunDetailChartViewModel
import com.transsion.module.sport.viewmodel.SportRunDetailViewModel
import sport.databinding.RunDetailChartBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.device7.CommonUtils
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class SportDetailChartFragment : BaseSensorFragment<RunDetailChartBinding>() {

    /**
     * Scoped to the activity, so this instance and its LiveData are shared with anything else that
     * asks the activity for the same type.
     */
    val detailViewModel by viewModels<SportRunDetailViewModel>({ requireActivity() })
    val chartViewModel by viewModels<SportRunDetailChartViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RunDetailChartBinding {
        // Inflates with the fragment's own layoutInflater and does not attach to container; the
        // inflater and container passed in are not used.
        return RunDetailChartBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(chartViewModel)
        requireActivity().window.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.sport_color_FFF_111)
        val paceChart = binding.paceChart
        paceChart.legend.isEnabled = false
        paceChart.setDrawBorders(false)
        // In left-to-right locales this takes the right axis, and in right-to-left locales the
        // left one. getAxisDependency returns the opposite side, which is disabled below, so only
        // one Y axis shows labels.
        val leftAxis = paceChart.getAxis(if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) YAxis.AxisDependency.LEFT else YAxis.AxisDependency.RIGHT)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(true)
        leftAxis.textColor = ContextCompat.getColor(requireContext(), R.color.sport_color_999_666)
        leftAxis.textSize = 10f
        leftAxis.setLabelCount(5, false)
        leftAxis.gridColor = ContextCompat.getColor(requireContext(), R.color.sport_color_DDD_444)
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.xOffset = -5f
        leftAxis.gridLineWidth = 0.33f
        leftAxis.valueFormatter = DetailChartYFormatter(this)
        val xAxis = paceChart.xAxis
        xAxis.textColor = ContextCompat.getColor(requireContext(), R.color.sport_color_999_666)
        xAxis.setLabelCount(4, false)
        paceChart.getAxis(getAxisDependency()).isEnabled = false
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        paceChart.description.isEnabled = false
        paceChart.setTouchEnabled(false)
        chartViewModel.chartData.observe(viewLifecycleOwner) {
            val chart = binding.paceChart
            binding.groupChart.visibility = View.VISIBLE
            // An empty list still draws a chart: a single invisible point at (0,0) with forced
            // label counts gives the axes something to lay out, and ZeroAxisFormatter labels the X
            // axis.
            if (it.isEmpty()) {
                val chartAxis = chart.getAxis(getAxisDependency())
                chartAxis.setLabelCount(5, true)
                chartAxis.valueFormatter = DetailChartXFormatter(this)
                chart.xAxis.setLabelCount(5, true)
                chart.xAxis.valueFormatter = ZeroAxisFormatter()
                val entries = ArrayList<Entry>().also { it.add(Entry(0f, 0f)) }
                chart.data = LineData(LineDataSet(entries, "DataSet empty").also {
                    it.setDrawValues(false)
                    it.setDrawCircles(false)
                })
                chart.invalidate()
            } else {
                // chart was just read from binding.paceChart, so this holds and the pace colour
                // and pace fill drawable are the ones applied.
                val chartFlag = chart == binding.paceChart
                val dataSets: MutableList<ILineDataSet> = ArrayList()
                // Each inner entry list becomes its own data set, so separate segments are drawn
                // as separate filled lines and are not joined.
                for ((index, entries) in it.withIndex()) {
                    val dataSet = LineDataSet(entries, "DataSet $index")
                    dataSet.setDrawIcons(false)
                    val lineColor = "#FE5E47"
                    dataSet.setDrawValues(false)
                    dataSet.color = if (chartFlag) ContextCompat.getColor(requireContext(), R.color.sport_color_4D5_1D4) else Color.parseColor(lineColor)
                    dataSet.setDrawCircles(false)
                    dataSet.lineWidth = 1f
                    dataSet.setDrawHighlightIndicators(false)
                    dataSet.setDrawCircleHole(false)
                    dataSet.formLineWidth = 1f
                    dataSet.formSize = 15f
                    dataSet.valueTextSize = 9f
                    dataSet.setDrawFilled(true)
                    dataSet.fillDrawable = ContextCompat.getDrawable(requireContext(), if (chartFlag) R.drawable.sport_chart_paces_linear else R.drawable.sport_chart_heart_rate_linear)
                    dataSet.fillFormatter = ChartFillFormatter()
                    dataSets.add(dataSet)
                }
                val data = LineData(dataSets)
                chart.data = data
                if (chartFlag) {
                    val xMax = data.xMax
                    // The lower bound of 1 keeps the X axis from having zero width when every x is
                    // 0, for example when xMax is 0.
                    chart.xAxis.mAxisMaximum = max(xMax, 1f)
                    chart.xAxis.mAxisMinimum = 0f
                    // Example: xMax 1.5 gives 2 evenly forced labels; xMax 6.7 becomes 6, which 5
                    // and 4 do not divide but 3 does, so 3 labels; xMax 7.5 becomes 7, no divisor
                    // is found, and 2 labels are used; xMax 12 gives 4 labels.
                    if (xMax < 10f) {
                        if (xMax in 0f..2f) {
                            chart.xAxis.setLabelCount(2, true)
                        } else {
                            // Largest divisor of the distance from 5 down to 2, -1 if none
                            val xValue = xMax.toInt()
                            var labelCount = -1
                            for (i in 5 downTo 2) {
                                if (xValue % i == 0) {
                                    labelCount = i
                                    break
                                }
                            }
                            val axisLabelCount = if (labelCount <= 0) 2 else labelCount
                            chart.xAxis.setLabelCount(axisLabelCount, false)
                        }
                    } else {
                        chart.xAxis.setLabelCount(4, false)
                    }
                    val range = chart.xAxis.mAxisRange
                    chart.xAxis.valueFormatter = DistanceAxisFormatter(range)
                    val rightAxis = chart.getAxis(if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) YAxis.AxisDependency.LEFT else YAxis.AxisDependency.RIGHT)
                    // Both Y axes are capped at the data's highest y, so the two sides share a
                    // scale. They also both start at 0 when paceType is 2.
                    chart.getAxis(getAxisDependency()).axisMaximum = chart.yMax
                    rightAxis.axisMaximum = chart.yMax
                    if (chartViewModel.paceType == 2) {
                        rightAxis.axisMinimum = 0f
                        chart.getAxis(getAxisDependency()).axisMinimum = 0f
                    }
                    rightAxis.valueFormatter = PaceAxisFormatter(this)
                    rightAxis.setLabelCount(5, true)
                }
                chart.invalidate()
            }
        }
        // Set before any record is forwarded, so chartViewModel already knows the motion type when
        // it builds data.
        chartViewModel.paceType = detailViewModel.getMotionType()
        detailViewModel.recordLiveData.observe(viewLifecycleOwner) {
            // Null emissions are ignored, so chartViewModel.record only ever receives a loaded
            // record.
            it ?: return@observe
            chartViewModel.record.value = it
        }
        chartViewModel.loadingState.postValue(true)
        detailViewModel.oneKmRecords.observe(viewLifecycleOwner) {
            // If the split records arrive before the record itself, this emission is dropped
            // because there is nothing to compare the distance with. The list below is built from
            // motionRecord.oneKmRecords, not from the emitted value.
            val motionRecord = detailViewModel.recordLiveData.value ?: return@observe
            if (it.isNullOrEmpty() == true && motionRecord.mTotalDistance >= 1000) {
                binding.groupList.visibility = View.GONE
                // Existing observers are removed first so repeated split emissions do not stack
                // observers that would each call getPaceChartData.
                detailViewModel.trackLocations.removeObservers(viewLifecycleOwner)
                detailViewModel.trackLocations.observe(viewLifecycleOwner) {
                    chartViewModel.getPaceChartData()
                }
            } else {
                val layoutManager = LinearLayoutManager(requireContext())
                binding.rvPace.layoutManager = layoutManager
                binding.rvPace.clipToPadding = false
                val padding = CommonUtils.dpToPx(42f)
                // With clipToPadding off, the rows can scroll through the 42 dp bottom padding
                // instead of being cut off above it.
                binding.rvPace.setPadding(0, 0, 0, padding)
                binding.groupChart.visibility = View.GONE
                binding.groupList.visibility = View.VISIBLE
                // The list is built off the main thread. LiveData is updated only through
                // postValue, and the result reaches the view through rvPace.post.
                lifecycleScope.launch(Dispatchers.Default) {
                    val viewModel = chartViewModel
                    val list = motionRecord.oneKmRecords
                    val items = ArrayList<OneKmRecordItem>()
                    val fullKm = motionRecord.mTotalDistance / 1000
                    val paceText = viewModel.heartRateText
                    var minCost = -1
                    val application = viewModel.getApplication<Application>()
                    var maxCost: Int
                    // Under one kilometre there is a single partial row holding the whole
                    // duration, and the pace text comes from the record's average pace.
                    if (motionRecord.mTotalDistance < 1000) {
                        items.add(OneKmRecordItem(2, splitTimeCost = motionRecord.mDurationInSecond))
                        paceText.postValue(formatPaceDefault(application, motionRecord.mAvgPace.toInt(), motionRecord.type))
                        maxCost = 0
                    } else {
                        var totalCost: Int
                        if (list != null) {
                            minCost = -1
                            maxCost = 0
                            totalCost = 0
                            // Time of the kilometres since the last five-kilometre summary
                            var segmentCost = 0
                            // Min and max are updated before the duration check, so a split that
                            // is later dropped still counts toward them. Example: five 300 s
                            // splits with a 1600 s duration give totals of 300 to 1500. At index 4
                            // a summary row with split 1500 and total 1500 is added. A sixth split
                            // would bring the total to 1800, which is over 1600, so it is removed
                            // and skipped.
                            for ((index, record) in list.withIndex()) {
                                maxCost = max(record.mTimeCost, maxCost)
                                minCost = if (minCost == -1) record.mTimeCost else min(record.mTimeCost, minCost)
                                totalCost += record.mTimeCost
                                segmentCost += record.mTimeCost
                                if (totalCost > motionRecord.mDurationInSecond) {
                                    totalCost -= record.mTimeCost
                                    segmentCost -= record.mTimeCost
                                } else {
                                    items.add(OneKmRecordItem(0, record))
                                    // (index + 1) % 5 == 0 inserts a summary row after every fifth
                                    // kilometre, holding the time since the previous summary and
                                    // the running total.
                                    if (index > 0 && (index + 1) % 5 == 0) {
                                        items.add(OneKmRecordItem(1, splitTimeCost = segmentCost, totalTime = totalCost))
                                        segmentCost = 0
                                    }
                                }
                            }
                        } else {
                            minCost = -1
                            maxCost = 0
                            totalCost = 0
                        }
                        // Example: 5000 m with only four splits totalling 1200 s out of 1500 s
                        // adds a full row (300 s, km 5). 5230 m leaves a remainder of 230, so it
                        // adds a partial row of at least 1 s. A remainder of 1 to 9 m adds
                        // nothing.
                        val remainder = motionRecord.mTotalDistance % 1000
                        val remainingTime = motionRecord.mDurationInSecond - totalCost
                        if (remainder == 0 && (list?.size ?: 0) < fullKm) {
                            items.add(OneKmRecordItem(0, OneKmRecord(remainingTime, fullKm)))
                        } else if (remainder > 9) {
                            items.add(OneKmRecordItem(2, splitTimeCost = max(1, remainingTime)))
                        }
                        // Formatted from the shortest split time, which stays -1 when there were
                        // no split records.
                        paceText.postValue(formatPaceDefault(application, minCost, viewModel.paceType))
                    }
                    // Carries the rows with the longest and shortest split times; maxCost is 0 for
                    // runs under a kilometre.
                    val results = Triple(items, maxCost, minCost)
                    binding.rvPace.post(SportChartAndShareRunnable(this@SportDetailChartFragment, results, 0))
                    chartViewModel.loadingState.postValue(false)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
        private val SportDetailChartFragment.binding: RunDetailChartBinding
            get() = this.binding

        /**
         * Returns the side opposite the label axis chosen in onViewCreated: left in left-to-right
         * locales, right in right-to-left ones. That axis is disabled but still has its bounds set
         * with the visible one.
         */
        private fun getAxisDependency(): YAxis.AxisDependency {
            return if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) YAxis.AxisDependency.RIGHT else YAxis.AxisDependency.LEFT
        }
    }
}
