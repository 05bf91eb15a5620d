package com.transsion.module.sport.viewmodel

import app.ApplicationHolder
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.db.entity.MotionTrackerPart
import com.transsion.module.sport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The pace chart of a phone workout: every sample lies on the axis, and thinning keeps one point
// a group.
@RunWith(RobolectricTestRunner::class)
class SportRunDetailChartViewModelTest {

    private fun chartOf(paces: List<Int>): List<List<com.github.mikephil.charting.data.Entry>> {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.sApplication = app
        val viewModel = SportRunDetailChartViewModel(app)
        // 1000 m in 300 s: an average pace of 300
        viewModel.record.value = MotionRecordEntity(1).apply {
            mTotalDistance = 1000
            mDurationInSecond = 300
            mGpsTrackers = mutableListOf(MotionTrackerPart().apply { mPace = paces.toMutableList() })
        }
        viewModel.getPaceChartData()
        waitFor { viewModel.chartData.value != null }
        return viewModel.chartData.value!!
    }

    @Test
    fun theLastSampleLiesWithinTheAxis() {
        val chart = chartOf(List(109) { 300 })
        // The last series pins the axis end
        assertTrue(chart[0].last().x <= chart.last()[0].x)
    }

    @Test
    fun aGroupOfZeroValuesKeepsItsPoint() {
        // 400 samples are thinned in pairs; the second pair's paces give y = 0
        val chart = chartOf(List(400) { if (it == 2 || it == 3) 1500 else 300 })
        assertEquals(200, chart[0].size)
        assertEquals(0f, chart[0][1].y)
    }
}
