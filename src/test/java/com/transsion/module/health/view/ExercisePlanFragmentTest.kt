package com.transsion.module.health.view

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.DailyPlanEntity
import com.transsion.common.db.entity.WholePlanEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

// B11: the health page's exercise plan card.
@RunWith(RobolectricTestRunner::class)
class ExercisePlanFragmentTest {

    @Test
    fun withoutPlanCardOffersCreation() {
        HealthDataBase.getInstance().getWholePlanDao().clear()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ExercisePlanFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val binding = fragment.binding
        assertEquals(View.VISIBLE, binding.layoutCreateExercisePlan.root.visibility)
        assertEquals(View.GONE, binding.csExecrisePlan.visibility)

        // taps closer than 500 ms to the clock's start are dropped as repeats
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        binding.layoutCreateExercisePlan.root.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.transsion.common.flutter.CustomFlutterActivity", started.component?.className)
    }

    // A plan running today shows the week; tapping a day without exercise selects it and shows
    // the rest advice under the week.
    @Test
    fun tappingARestDaySelectsItAndShowsRest() {
        val day = 24 * 3600_000L
        val now = System.currentTimeMillis()
        HealthDataBase.getInstance().getWholePlanDao().clear()
        HealthDataBase.getInstance().getWholePlanDao().insert(
            WholePlanEntity(now - 10 * day, now + 10 * day, listOf(DailyPlanEntity(now, 30, false)), 30)
        )
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ExercisePlanFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val binding = fragment.binding
        val adapter = fragment.planOfWeekAdapter
        assertEquals(View.VISIBLE, binding.csExecrisePlan.visibility)
        assertEquals(7, adapter.data.size)
        val restDay = if (adapter.getTodayPosition() == 0) 1 else 0
        binding.rvWeek.getChildAt(restDay).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(restDay, adapter.getActivePosition())
        assertEquals(View.VISIBLE, binding.layoutSportFinishState.root.visibility)
        assertEquals(activity.getString(com.transsion.module.health.R.string.health_suggest_you_rest_today),
            binding.layoutSportFinishState.tvPlanState.text.toString())
    }
}
