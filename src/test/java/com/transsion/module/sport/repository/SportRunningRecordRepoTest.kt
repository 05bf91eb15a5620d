/*
 * Inserts phone and watch runs and checks the day figures of SportRunningRecordRepo: distance of
 * one type merged from a given time on, the list of the day's records, and the per-hour calorie,
 * step and duration arrays built from that list. In the first test, a phone run and a watch run
 * one minute apart count as one record. That record takes the watch's distance and, under
 * KEEP_CALORIES, the phone's calories. The second test uses a day 40 days later and other types,
 * so rows of the two tests do not meet.
 */
package com.transsion.module.sport.repository

import app.ApplicationHolder
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.ExtraSportEntity
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.db.entity.WatchSportListEntity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Totals of the sport pages: a run recorded by the phone and the watch at once counts once.
@RunWith(RobolectricTestRunner::class)
class SportRunningRecordRepoTest {

    /**
     * Base time in epoch millis; every record is placed at an hour offset from it.
     */
    private val day = 1_700_006_400_000L

    @Before
    fun setUp() {
        ApplicationHolder.sApplication = RuntimeEnvironment.getApplication()
    }

    /**
     * Inserts a phone record whose steps equal its distance, so the steps array can be checked
     * against the distance numbers.
     */
    private fun phoneRun(start: Long, minutes: Int, distance: Int, calories: Int, type: Int = 1) =
        HealthDataBase.getInstance().getMotionRecordDao().insert(MotionRecordEntity(type).apply {
            mStartTime = start
            mEndTime = start + minutes * 60_000L
            mDurationInSecond = minutes * 60
            mTotalDistance = distance
            mCalories = calories
            mStepCount = distance
        })

    /**
     * Inserts a watch record of the same shape, with the distance passed into two constructor
     * slots.
     */
    private fun watchRun(start: Long, minutes: Int, distance: Int, calories: Int, type: Int = 1) =
        HealthDataBase.getInstance().getWatchSportListDao().insert(
            WatchSportListEntity(start, start + minutes * 60_000L, minutes * 60, type, distance, distance, calories, null, "mac")
        )

    @Test
    fun overlappingRecordsCountOnceAndOtherTypesAreLeftOut() {
        // Phone run at hour 1, lasting 30 minutes.
        phoneRun(day + 3_600_000L, 30, 4000, 200)
        // The watch recorded the same run with more distance but fewer calories
        watchRun(day + 3_660_000L, 30, 4200, 150)
        // A second phone run at hour 7 with no watch twin.
        phoneRun(day + 7 * 3_600_000L, 20, 2500, 120)
        // Type 2 watch run: the type 1 distance leaves it out, but the day list below keeps it.
        watchRun(day + 9 * 3_600_000L, 20, 3000, 90, type = 2)

        // The merged pair gives 4200, the hour 7 run gives 2500, and the type 2 run's 3000 is not
        // added.
        assertEquals(4200 + 2500, SportRunningRecordRepo.getLocalDistMerged(1, day))
        // Counting from hour 3 on, only the hour 7 run remains, so the hour 1 pair is not counted.
        assertEquals(2500, SportRunningRecordRepo.getLocalDistMerged(1, day + 3 * 3_600_000L))

        val byCalories = SportRunningRecordRepo.getDayRecords(SportRunningRecordRepo.KEEP_CALORIES, day)
        // In start order, the pair appears once with the phone's 200, then the hour 7 run, then
        // the type 2 watch run.
        assertEquals(listOf(200, 120, 90), byCalories.map { it.calories })
        // Three arrays indexed by the hour each record starts: the pair lands in slot 1, and the
        // 20-minute run's 1200 seconds in slot 7.
        val (calories, steps, time) = SportRunningRecordRepo.getThreeCircleData(day, byCalories)
        assertEquals(200, calories[1])
        assertEquals(4000, steps[1])
        assertEquals(20 * 60, time[7])
        // 200 + 120 + 90, so each record of the day list is counted exactly once.
        assertEquals(410, calories.sum())
    }

    @Test
    fun extraRecordsJoinTheDayAndRecordsOfOtherDaysStayOut() {
        // Another day and type than the test above, as both may share one database
        val day = day + 40 * 86_400_000L
        HealthDataBase.getInstance().getExtraSportDao().insert(ExtraSportEntity().apply {
            startTime = day + 10 * 3_600_000L
            duration = 1800
            calories = 300
            type = 3
        })
        // Starts two hours before the day, so it must not be returned for that day.
        phoneRun(day - 2 * 3_600_000L, 30, 4000, 200, type = 4)

        // Only the extra record remains; the phone run from before the day is left out.
        val records = SportRunningRecordRepo.getDayRecords(0, day)
        assertEquals(listOf(300), records.map { it.calories })
        // The extra record's 1800 seconds land in slot 10, its start hour, and every other hour
        // stays zero.
        assertArrayEquals(IntArray(24).also { it[10] = 1800 }, SportRunningRecordRepo.getThreeCircleData(day, records).third)
    }
}
