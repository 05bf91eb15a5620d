/*
 * One plan is saved twice under the same start time, then looked up at times inside and after its
 * span, and finally deleted by its start. The asserts show that the second upsert replaced the
 * first, that the exercise-day list comes back intact, and that the delete removes one row.
 */
package app.health.dao

import app.ApplicationHolder
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.DailyPlanEntity
import com.transsion.common.db.entity.WholePlanEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The exercise plan is kept in the app's database: the health tab and the plan reminders read it.
@RunWith(RobolectricTestRunner::class)
class WholePlanDaoTest {

    @Test
    fun planIsSavedFoundByDateAndCancelled() {
        // getInstance takes no context, so the holder's application is set before the database is
        // first requested.
        ApplicationHolder.sApplication = RuntimeEnvironment.getApplication()
        val dao = HealthDataBase.getInstance().getWholePlanDao()
        val start = 1_700_000_000_000L
        // The plan ends 14 days later: 14 × 86,400,000 = 1,209,600,000 ms after the start.
        val end = start + 14 * 86_400_000L
        val plan = WholePlanEntity(start, end, listOf(DailyPlanEntity(start, 20, false)), 20, 60.0, listOf(2, 4), 3, true, 480)

        dao.upsert(plan)
        // Saving again with the same start replaces the plan
        dao.upsert(plan.copy(mTimeGoal = 30))

        // A time one day into the plan falls inside its span.
        val found = dao.getPlanAt(start + 86_400_000L)
        assertEquals(30, found?.mTimeGoal)
        assertEquals(listOf(2, 4), found?.mExerciseDay)
        // getPlanById given a time one day past the end still finds this plan, while getPlanAt at
        // that same time finds nothing.
        assertEquals(start, dao.getPlanById(end + 86_400_000L)?.mStartTime)
        assertNull(dao.getPlanAt(end + 86_400_000L))

        // The delete returns the number of rows removed, which is 1 here because the second upsert
        // replaced the first rather than adding a row.
        assertEquals(1, dao.deleteByDate(start))
        assertNull(dao.getPlanById(end))
    }
}
