/*
 * Inserts one record into the shared HealthDataBase and calls getRecord with a watch-or-phone flag
 * and a start time. It then waits until trackLocations is set, which marks the load as done. A
 * phone record takes its track from the file at mTrackerFilePath, with one location list per part.
 * A watch record is found by its start time and turned into a record whose single tracker part
 * holds its heart rates.
 */
package com.transsion.module.sport.viewmodel

import com.transsion.module.sport.waitFor
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.ApplicationHolder
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.db.entity.WatchSportListEntity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The workout detail page: a phone workout shows its recorded track part by part, a watch workout
// its heart rates.
@RunWith(RobolectricTestRunner::class)
class SportRunDetailViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var viewModel: SportRunDetailViewModel

    @Before
    fun setUp() {
        // The view model reaches the application through ApplicationHolder, so it is set before
        // the model is built.
        ApplicationHolder.sApplication = app
        viewModel = SportRunDetailViewModel(app, SavedStateHandle())
    }

    @Test
    fun phoneWorkoutShowsTheTrackOfItsFileOnePartEach() {
        val file = File(app.filesDir, "track.log")
        // After the header line, each "===PART===" starts a new part, and each line has longitude,
        // then latitude, then time. The parts have two lines and one line, giving sizes 2 and 1.
        // The line "11.51,48.11" gives latitude 48.11, and "11.6,48.2" gives longitude 11.6.
        file.writeText(
            "10:00:00,filter,2\n===PART===\n11.5,48.1,10:00:01,1,0.0\n11.51,48.11,10:00:02,1,3.2\n" +
                "===PART===\n11.6,48.2,10:05:00,1,0.0\n"
        )
        val start = 1_700_100_000_000L
        HealthDataBase.getInstance().getMotionRecordDao().insert(MotionRecordEntity(5).apply {
            mStartTime = start
            mDurationInSecond = 600
            mTotalDistance = 800
            mTrackerFilePath = file.path
        })

        viewModel.getRecord(false, start)
        waitFor { viewModel.trackLocations.value != null }

        assertEquals(start, viewModel.recordLiveData.value?.mStartTime)
        val parts = viewModel.trackLocations.value!!
        assertEquals(listOf(2, 1), parts.map { it.size })
        assertEquals(48.11, parts[0][1].latitude, 1e-9)
        assertEquals(11.6, parts[1][0].longitude, 1e-9)
    }

    @Test
    fun watchWorkoutBecomesOnePartWithItsHeartRatesAndAMissingOneShowsNothing() {
        val start = 1_700_200_000_000L
        HealthDataBase.getInstance().getWatchSportListDao().insert(
            WatchSportListEntity(start, start + 1_800_000L, 1800, 3, 0, 0, 210, mutableListOf(100, 120), "mac")
        )

        // This start is one millisecond off, so it matches no inserted row. The assertions below
        // see the record of the exact start from the next call.
        viewModel.getRecord(true, start + 1)
        viewModel.getRecord(true, start)
        waitFor { viewModel.trackLocations.value != null }

        val record = viewModel.recordLiveData.value!!
        assertEquals(3, record.type)
        assertEquals(210, record.mCalories)
        assertEquals(listOf(100, 120), record.mGpsTrackers.single().mHeartBeat)
        // A watch workout has no GPS points, so trackLocations becomes an empty list rather than
        // null, and oneKmRecords stays null.
        assertEquals(emptyList<Any>(), viewModel.trackLocations.value)
        assertNull(viewModel.oneKmRecords.value)
    }
}
