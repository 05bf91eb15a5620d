package com.transsion.module.sport.data

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The goal chosen on the goal screen reaches the recording screen as a parcel in the intent.
@RunWith(RobolectricTestRunner::class)
class GoalSettingEntityTest {

    @Test
    fun goalSurvivesTheParcelToTheRecordingScreen() {
        val parcel = Parcel.obtain()
        GoalSettingEntity(0, 42.195f, 1).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val goal = GoalSettingEntity.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(0, goal.type)
        assertEquals(1, goal.motiontype)
        assertTrue(goal.isFullMar())
    }
}
