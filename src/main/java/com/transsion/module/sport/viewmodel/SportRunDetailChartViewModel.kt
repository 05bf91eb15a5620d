/*
 * Turns a run record's per-segment pace samples into chart lines on a background coroutine, then
 * posts the lines, the lowest accepted pace and the average pace through LiveData.
 * getPaceChartData reads the record and sizes the x axis from the total sample count. It maps each
 * accepted sample to an Entry, one list per GPS segment, then thins dense data and appends two
 * single-entry lists that pad the y range. Set paceType before calling; minPace and maxPace are
 * written as side effects of the run.
 */
package com.transsion.module.sport.viewmodel

import android.app.Application
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.data.Entry
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.getString
import com.transsion.module.sport.R
import com.transsion.module.sport.utils.formatPaceDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

class SportRunDetailChartViewModel(application: Application) :
    BaseSportMobileViewModel(application) {
    /**
     * Written from the background coroutine in getPaceChartData; minPace stays Int.MAX_VALUE until
     * a sample is accepted.
     */
    var maxPace = 0
    var minPace = 0
    /**
     * Selects the y mapping: 2 plots 3600 divided by pace, any other value plots 1500 minus pace;
     * it is read while getPaceChartData runs.
     */
    var paceType = 0
    /**
     * Receives the formatted lowest accepted pace, or the none string when no sample passed the
     * filter.
     */
    val heartRateText = MutableLiveData<String>()
    // The record's average pace, shown above the chart.
    val valueTopText = MutableLiveData<String>()
    /**
     * One inner list per GPS segment that kept data, followed by two single-entry padding lists
     * whenever any data exists.
     */
    val chartData = MutableLiveData<List<List<Entry>>>()
    /**
     * Only ever posted false here, after chartData and both texts have been posted.
     */
    val loadingState = MutableLiveData<Boolean>()

    fun getPaceChartData() {
        LogUtil.debug("")
        // With no record this returns before launching, so nothing is posted, not even
        // loadingState.
        val recordEntity = record.value ?: return
        // Work runs on Dispatchers.Default, which is why every result goes out with postValue.
        viewModelScope.launch(context = Dispatchers.Default) {
            val gpsTrackers = recordEntity.mGpsTrackers
            var chartPoints = mutableListOf<List<Entry>>()
            minPace = Int.MAX_VALUE
            var paceSum = 0f
            var points = 0
            var totalCount = 0
            gpsTrackers.forEach {
                totalCount += it.mPace.size
            }
            // Rounds 5% of the sample count up to the x-axis length, about 0.05 per sample. Above 5,
            // a value that 5, 4, 3 and 2 all fail to divide is raised by one, making it even. For
            // example, 140 samples give 7, which becomes 8.
            var ySpan = ceil(totalCount * 0.05f).toInt()
            if (ySpan > 5) {
                for (i in 5 downTo 2) {
                    if (ySpan % i == 0) {
                        break
                    }
                    if (i == 2) {
                        ySpan++
                    }
                }
            }
            val chartXMax = ySpan
            // 总个数
            totalCount = chartXMax.div(0.05f).toInt()
            val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                    View.LAYOUT_DIRECTION_RTL
            // In right-to-left layouts index starts at the far end and counts down, so the first
            // sample sits at x = chartXMax.
            var index = if (isRtl) {
                totalCount
            } else {
                0
            }
            val offset = if (isRtl) {
                -1
            } else {
                1
            }
            gpsTrackers.forEach { gps ->
                if (gps.mPace.isNotEmpty()) {
                    val gpsPoints = mutableListOf<Entry>()
                    gps.mPace.forEach {
                        // A sample is kept only if it is non-zero and at most ten times the
                        // average pace; rejected samples still advance index below, leaving a gap
                        // in x.
                        if (it != 0 && it <= (recordEntity.mAvgPace.toInt() * 10)) {
                            maxPace = maxOf(maxPace, it)
                            minPace = minOf(minPace, it)
                            paceSum += it
                            // type 2: 3600 / pace, otherwise 1500 - pace (not below 0)
                            var y = if (paceType == 2) {
                                3600f / it
                            } else {
                                // For example, pace 300 gives 1200 and pace 1600 gives 0.
                                val s = (1500f - it).toInt()
                                (if (s <= 0) {
                                    0
                                } else {
                                    s
                                }).toFloat()
                            }
                            gpsPoints.add(
                                Entry(
                                    index *
                                            0.05f, y
                                )
                            )
                            ++points
                        } else {
                            LogUtil.debug("发现异常配速 $it")
                        }
                        index += offset
                    }

                    if (gpsPoints.isNotEmpty()) {

                        if (gpsPoints.size == 1) {
                            // a lone point gets a copy slightly to the right
                            val entryX = gpsPoints[0].x + 0.05f
                            val entryY = gpsPoints[0].y
                            gpsPoints.add(Entry(entryX, entryY))
                        }
                        // Each segment stays a separate list, so points from different segments
                        // are never mixed in one list.
                        chartPoints.add(gpsPoints)
                    }
                }
            }
            LogUtil.debug("pace min max $maxPace,$minPace")

            if (chartPoints.isNotEmpty()) {
                LogUtil.debug("count $points")
                if (points > 200) {
                    // Thinning happens only when interval exceeds 1, that is from 400 accepted
                    // points: 450 points give interval 2 and 950 give 4.
                    val interval = floor(points * 1.0 / 200).toInt()
                    LogUtil.debug("filter chart points $interval")
                    if (interval > 1) {
                        var filteredPoints = mutableListOf<List<Entry>>()
                        chartPoints.forEach {
                            val filterData = mutableListOf<Entry>()
                            filteredPoints.add(filterData)
                            for (i in it.indices) {
                                // This is true only at block starts; each block of interval
                                // entries keeps its highest-y entry, the earliest one on ties. The
                                // interval comes from the total across segments but is applied
                                // within each segment.
                                if (i % interval < 1) {
                                    val end = minOf(i + interval - 1, it.size - 1)
                                    var entryMax: Entry? = null
                                    if (i <= end) {
                                        for (j in i..end) {
                                            if (j == i || it[j].y > (entryMax?.y ?: 0f)) {
                                                entryMax = it[j]
                                            }
                                        }
                                    }
                                    if (entryMax != null) {
                                        filterData.add(entryMax)
                                    }
                                }
                            }
                        }
                        chartPoints = filteredPoints
                    }
                }

                // For type 2 the left-edge entry sits 20% above the highest y, 3600 / minPace;
                // minPace 300 gives 12, padded to 14.4. Otherwise it is 90 above 1500 - minPace.
                val toMinSpeedMax = mutableListOf<Entry>()
                toMinSpeedMax.add(
                    Entry(
                        0f, if (paceType == 2) {
                            3600f / minPace * 1.2f
                        } else {
                            1500f - (minPace - 90)
                        }
                    )
                )
                // The right-edge entry at chartXMax sets the lower bound, 0 for type 2 or -30
                // otherwise.
                val toMaxSpeedMax = mutableListOf<Entry>()
                toMaxSpeedMax.add(
                    Entry(
                        chartXMax.toFloat(),
                        if (paceType == 2) {
                            0f
                        } else {
                            -30f
                        }
                    )
                )
                chartPoints.add(toMinSpeedMax)
                chartPoints.add(toMaxSpeedMax)
            }
            // Posted even when the list is empty.
            chartData.postValue(chartPoints)

            // minPace still at Int.MAX_VALUE means no sample passed the filter.
            val pace = if (minPace != Int.MAX_VALUE) {
                formatPaceDefault(
                    getApplication<Application>(),
                    minPace, paceType
                )
            } else {
                getString(R.string.sport_heart_rate_none)
            }
            heartRateText.postValue(pace)
            valueTopText.postValue(formatPaceDefault(getApplication<Application>(), recordEntity.mAvgPace.toInt(), paceType))
            // This is posted when the work completes.
            loadingState.postValue(false)
        }
    }
}
