package com.transsion.module.mine.view.activity

import android.view.View
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A3: the guide pages through the app's features; the start button shows on the last page and
// "skip" goes on to the personal data page.
@RunWith(RobolectricTestRunner::class)
class GuideActivityTest {

    @Test
    fun lastPageShowsStartAndSkipOpensPersonalData() {
        val activity = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val pager = activity.binding.footerButton as ViewPager
        assertEquals(View.GONE, activity.binding.cardView.visibility)

        pager.currentItem = pager.adapter!!.count - 1
        assertEquals(View.VISIBLE, activity.binding.cardView.visibility)

        activity.binding.titleView.performClick()
        assertEquals(GuideMesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
