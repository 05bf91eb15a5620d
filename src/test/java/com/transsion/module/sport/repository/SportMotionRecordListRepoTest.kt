/*
 * Fills the health database with phone, watch and extra workout records, then checks the month
 * query of SportMotionRecordListRepo and its grouping into month sections. queryOneMonthData takes
 * a sport type and a time in the month. For type 4 it returns that type's phone and watch records,
 * but neither the type 3 extra record nor the phone record from the month before. For -1 it
 * returns every record in the month. getAdapterConvertData turns a map from month to records into
 * sections, newest first, with only the first one expanded.
 */
package com.transsion.module.sport.repository

import app.ApplicationHolder
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.ExtraSportEntity
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.common.db.entity.WatchSportListEntity
import com.transsion.spi.sport.ISportTodayDistSpi.SportSource
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The workout history: one month of all sources, filtered by sport, shown newest month first.
@RunWith(RobolectricTestRunner::class)
class SportMotionRecordListRepoTest {

    /**
     * Local-time millis for a zero-based Calendar month, a day and a whole hour. Calling clear()
     * first zeroes the seconds and millis, so results compare exactly.
     */
    private fun day(month: Int, day: Int, hour: Int = 8) =
        Calendar.getInstance().apply { clear(); set(2024, month, day, hour, 0) }.timeInMillis

    @Test
    fun aMonthHoldsEverySourceOfTheSportAndTheNewestMonthOpensFirst() = runBlocking {
        ApplicationHolder.sApplication = RuntimeEnvironment.getApplication()
        val db = HealthDataBase.getInstance()
        // A type 4 phone run inside the queried month, with its end and duration set.
        db.getMotionRecordDao().insert(MotionRecordEntity(4).apply {
            mStartTime = day(Calendar.FEBRUARY, 10)
            mEndTime = mStartTime + 1_800_000L
            mDurationInSecond = 1800
        })
        // Same type but in the month before, so the query must leave it out.
        db.getMotionRecordDao().insert(MotionRecordEntity(4).apply { mStartTime = day(Calendar.JANUARY, 20) })
        // A type 4 watch record in the queried month; it is expected back with source WATCH.
        db.getWatchSportListDao().insert(
            WatchSportListEntity(day(Calendar.FEBRUARY, 12), day(Calendar.FEBRUARY, 12, 9), 3600, 4, 4000, 5000, 300, null, "mac")
        )
        // An extra record of type 3, which only the all-types query returns.
        db.getExtraSportDao().insert(ExtraSportEntity().apply {
            startTime = day(Calendar.FEBRUARY, 15)
            duration = 1200
            type = 3
        })

        val runs = SportMotionRecordListRepo.queryOneMonthData(4, day(Calendar.FEBRUARY, 1, 0))
        assertEquals(setOf(SportSource.MOBILE, SportSource.WATCH), runs.map { it.source }.toSet())
        // Three records: the two type 4 ones and the type 3 extra record. The phone run of the
        // month before stays out.
        assertEquals(3, SportMotionRecordListRepo.queryOneMonthData(-1, day(Calendar.FEBRUARY, 1, 0)).size)

        val january = Calendar.getInstance().apply { timeInMillis = day(Calendar.JANUARY, 1) }.time
        val february = Calendar.getInstance().apply { timeInMillis = day(Calendar.FEBRUARY, 1) }.time
        // The map lists the older month first, yet the sections must come out newest first.
        val sections = SportMotionRecordListRepo.getAdapterConvertData(mapOf(january to runs.take(1), february to runs))
        assertEquals(listOf(february, january), sections.map { it.date })
        assertEquals(listOf(true, false), sections.map { it.isExpanded })
        // The newest section holds both records passed for it.
        assertEquals(2, sections[0].childNode.size)
    }

    @Test
    fun aRunOnTheMonthsLastDayIsInThatMonth() = runBlocking {
        ApplicationHolder.sApplication = RuntimeEnvironment.getApplication()
        // Late on the month's last day, yet the query for that month must still include it.
        val start = day(Calendar.MARCH, 31, 20)
        HealthDataBase.getInstance().getMotionRecordDao().insert(MotionRecordEntity(4).apply {
            mStartTime = start
            mEndTime = start + 1_800_000L
            mDurationInSecond = 1800
        })
        val runs = SportMotionRecordListRepo.queryOneMonthData(4, day(Calendar.MARCH, 1, 0))
        assertTrue(runs.any { it.startTime == start })
    }
}
