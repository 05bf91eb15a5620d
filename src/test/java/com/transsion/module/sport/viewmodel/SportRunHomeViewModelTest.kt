/*
 * Inserts one phone walk and two watch walks of type 0 into the shared database. It then checks
 * the walk page's label, its background and the first total-distance text emitted after
 * refreshTotalDistance.
 */
package com.transsion.module.sport.viewmodel

import android.os.Looper
import app.ApplicationHolder
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.db.entity.WatchSportListEntity
import com.transsion.module.sport.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The GPS sport home: without an account the total shows every local walk of the type once.
// (Walks here, as the tests share one database and other tests record runs.)
@RunWith(RobolectricTestRunner::class)
class SportRunHomeViewModelTest {

    @Test
    fun totalOfTheWalkPageCountsAWalkOfPhoneAndWatchOnce() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.sApplication = app
        val start = 1_700_300_000_000L
        // The phone walk runs from start to 30 minutes later, inside nearly all of the first watch
        // walk's time.
        HealthDataBase.getInstance().getMotionRecordDao().insert(MotionRecordEntity(0).apply {
            mStartTime = start
            mEndTime = start + 1_800_000L
            mDurationInSecond = 1800
            mTotalDistance = 4000
        })
        HealthDataBase.getInstance().getWatchSportListDao().insert(
            WatchSportListEntity(start + 60_000L, start + 1_860_000L, 1800, 0, 5000, 4200, 300, null, "mac")
        )
        HealthDataBase.getInstance().getWatchSportListDao().insert(
            WatchSportListEntity(start + 7_200_000L, start + 8_400_000L, 1200, 0, 3000, 2500, 200, null, "mac")
        )

        val viewModel = SportRunHomeViewModel(app)
        // Type 0 selects the walk label and the walk background asserted below.
        viewModel.setSportType(0)
        assertEquals("Total Walk distance (km)", viewModel.totalDistanceLabel)
        assertEquals(R.drawable.sport_bg_walk, viewModel.backgroundResId)

        val texts = ArrayList<String?>()
        viewModel.formattedTotalDistance.observeForever { texts.add(it) }
        viewModel.refreshTotalDistance()
        // A manual loop collects emissions and stops at the first one or after five seconds.
        val end = System.currentTimeMillis() + 5000
        while (texts.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // 6.70 km equals 4200 m plus 2500 m from the two watch rows, so the phone walk's 4000 m
        // that overlaps the first watch walk is not added again. A single-element list also shows
        // that only one text was emitted by then.
        assertEquals(listOf("6.70"), texts)
    }
}
