package com.transsion.common.db

import app.ApplicationHolder
import com.transsion.common.db.entity.StepEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The app's Room database opened on this machine's SQLite through HealthDataBase.
@RunWith(RobolectricTestRunner::class)
class HealthDataBaseTest {

    @Test
    fun phoneStepsSurviveARoundTripAndReplaceByTime() {
        ApplicationHolder.sApplication = RuntimeEnvironment.getApplication()
        val dao = HealthDataBase.getInstance().getStepDao()
        val hour = 1_700_000_000_000L

        dao.insert(StepEntity(hour, 1200))
        // Same hour again: the row is replaced, not added
        dao.insert(StepEntity(hour, 1500))

        assertEquals(1500, dao.findByTime(hour)?.step)
        assertEquals(1, dao.findBetween(hour, hour + 3_600_000L).size)
        dao.deleteByTime(hour)
        assertNull(dao.findByTime(hour))
    }
}
