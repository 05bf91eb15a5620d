package com.transsion.module.health.view.activity

import android.content.Intent
import android.view.View
import com.transsion.common.utils.GoalUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// B3: the goal-achieved screen shows the row of the goal that was reached, and closing it lets the
// next queued animation play.
@RunWith(RobolectricTestRunner::class)
class AnimationActivityTest {

    @Test
    fun showsReachedGoalAndReleasesQueueOnClose() {
        GoalUtil.fetchingFlag.set(true)
        val intent = Intent("com.transsion.healthlife.ACHIEVE_GOAL_ANIMATION")
            .setPackage(RuntimeEnvironment.getApplication().packageName)
            .putExtra("achieve_goal_type", "calories")
        val controller = Robolectric.buildActivity(AnimationActivity::class.java, intent).setup()
        val binding = controller.get().mBinding
        binding.executePendingBindings()

        assertEquals(View.GONE, binding.mboundView5.visibility)
        assertEquals(View.VISIBLE, binding.mboundView7.visibility)
        assertEquals(View.GONE, binding.mboundView9.visibility)
        assertEquals(View.GONE, binding.animationRvPromotion.visibility)

        binding.root.performClick()
        assertTrue(controller.get().isFinishing)
        controller.destroy()
        assertFalse(GoalUtil.fetchingFlag.get())
    }
}
