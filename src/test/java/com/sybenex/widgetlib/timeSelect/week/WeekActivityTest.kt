package com.sybenex.widgetlib.timeSelect.week

import adapter.WeekAdapter
import android.content.Intent
import java.util.Calendar
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The week picker opened with a date already picked, on a phone whose weeks start on Monday.
@RunWith(RobolectricTestRunner::class)
class WeekActivityTest {

    private val locale = Locale.getDefault()

    @After
    fun restore() = Locale.setDefault(locale)

    @Test
    fun mondayFirstLocaleMarksThePickedAndTheCurrentWeek() {
        Locale.setDefault(Locale.GERMANY)
        val picked = Calendar.getInstance().apply { add(Calendar.DATE, -14) }
        val intent = Intent(RuntimeEnvironment.getApplication(), WeekActivity::class.java)
            .putExtra("year_selected", picked[Calendar.YEAR])
            .putExtra("month_selected", picked[Calendar.MONTH])
            .putExtra("day_selected", picked[Calendar.DAY_OF_MONTH])
        val activity = Robolectric.buildActivity(WeekActivity::class.java, intent).setup().get()

        val weeks = (activity.mBinding.recyclerView.adapter as WeekAdapter).groups.flatMap { it.calendarBeanList }
        // Rows start on Sunday, so the picked week is the row of the Sunday before the picked day
        picked.add(Calendar.DATE, Calendar.SUNDAY - picked[Calendar.DAY_OF_WEEK])
        assertEquals(listOf(picked[Calendar.DAY_OF_MONTH]), weeks.filter { it.selected }.map { it.day })
        assertEquals(1, weeks.count { it.thisWeek })
    }
}
