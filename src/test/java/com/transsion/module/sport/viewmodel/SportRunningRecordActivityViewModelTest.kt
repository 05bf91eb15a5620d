/*
 * Checks that the goal text built from goalLiveData shows a float goal just under a whole number,
 * 4.9999995, as "5", between the goal label and the km unit.
 */
package com.transsion.module.sport.viewmodel

import com.transsion.module.sport.R
import com.transsion.module.sport.data.GoalSettingEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SportRunningRecordActivityViewModelTest {

    @Test
    fun aGoalJustUnderAWholeNumberShowsThatNumber() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = SportRunningRecordActivityViewModel(app)
        // A no-op observer keeps goalDescription active, so setting goalLiveData has already
        // updated it when it is read below.
        viewModel.goalDescription.observeForever {}
        // A goal kept as a float can fall just short of 5
        viewModel.goalLiveData.value = GoalSettingEntity(0, 4.9999995f, 1)
        assertEquals(
            app.getString(R.string.sport_goal) + "5" + app.getString(R.string.sport_unit_km),
            viewModel.goalDescription.value
        )
    }
}
