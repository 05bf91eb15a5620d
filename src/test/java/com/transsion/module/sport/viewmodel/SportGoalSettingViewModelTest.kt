/*
 * Checks the goal model for motion type 2, which the class comment calls a ride: its preset list,
 * its default goal, clamping, step sizes and the switch of goal type. It then checks that a saved
 * goal comes back in a new model after setMotionType and loadLocalGoal. Saves and loads finish
 * later, so both are polled with waitFor.
 */
package com.transsion.module.sport.viewmodel

import com.transsion.module.sport.waitFor
import android.os.Looper
import com.transsion.module.sport.repository.GoalRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The goal of a ride: presets, limits and steps follow the sport, and the saved goal comes back.
@RunWith(RobolectricTestRunner::class)
class SportGoalSettingViewModelTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun rideGoalsAreClampedSteppedAndKept() {
        val viewModel = SportGoalSettingViewModel(app)
        viewModel.setMotionType(2)
        // A no-op observer keeps goalList active, so that its value is filled in before it is
        // read.
        viewModel.goalList.observeForever {}

        assertEquals(listOf(5f, 10f, 15f, 20f, 40f, 90f), viewModel.goalList.value!!.map { it.value })
        assertEquals(5f, viewModel.goalValue.value)
        // 500 is clamped down to 200 and 1 is clamped up to 3, so this type allows goals from 3 to
        // 200.
        assertEquals(200f, viewModel.clampGoal(500f))
        assertEquals(3f, viewModel.clampGoal(1f))
        // From 5 km a ride goes up in steps of 5 but down in steps of 1
        assertEquals(5f, viewModel.stepSize(true))
        assertEquals(1f, viewModel.stepSize(false))

        // Changing the goal type resets the goal to that type's default, which is 10 here in place
        // of 5.
        viewModel.goalType.value = 1
        assertEquals(10f, viewModel.goalValue.value)
        viewModel.goalValue.value = 60f
        viewModel.saveGoal()
        waitFor { runBlocking { GoalRepository.readFromDisk(app, 2) }?.value == 60f }

        val reopened = SportGoalSettingViewModel(app)
        reopened.setMotionType(2)
        // The new model starts from defaults. Only loadLocalGoal brings in the saved type and
        // value, and it does so later, hence the wait.
        reopened.loadLocalGoal(2)
        waitFor { reopened.goalValue.value == 60f }
        assertEquals(1, reopened.goalType.value)
        assertEquals(60f, reopened.goalValue.value)
    }
}
