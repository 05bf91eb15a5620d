/*
 * Walks one phone workout through three screens. ToRecentRecordUtil starts the detail activity
 * from a plain host activity, and the test builds that activity from the started intent. The title
 * bar's start icon then starts the share activity, built the same way. Each screen loads its data
 * after setup, so every text or visibility check is preceded by a waitFor on the same condition.
 * The share activity and then the detail activity are destroyed, and the looper is idled at the
 * end.
 */
package com.transsion.module.sport.view

import android.os.Looper
import android.view.View
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.module.sport.R
import com.transsion.module.sport.utils.spi.ToRecentRecordUtil
import com.transsion.module.sport.waitFor
import com.transsion.spi.sport.ISportTodayDistSpi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.binding2.ShareBinding
import sport.databinding.RunDetailChartBinding
import sport.databinding.SportMapBinding
import sport.databinding.SportShareBinding

// A phone workout opens its detail screen, whose track page shows the record and whose charts tab
// its pace chart; the share action opens the share preview, whose track card shows it too.
@RunWith(RobolectricTestRunner::class)
class SportRunDetailScreensTest {

    @Test
    fun phoneWorkoutOpensItsDetailAndShare() {
        val app = RuntimeEnvironment.getApplication()
        // The stored record and the entity passed to toRecordDetail below share this start time.
        val start = 1_700_300_000_000L
        // The 2500 distance appears below as 2.5, and the calories as 150.
        HealthDataBase.getInstance().getMotionRecordDao().insert(MotionRecordEntity(1).apply {
            mStartTime = start
            mDurationInSecond = 600
            mTotalDistance = 2500
            mCalories = 150
        })
        // A bare activity, used only to capture the intent that toRecordDetail starts.
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Built from the same start, end, duration and figures as the stored record.
        ToRecentRecordUtil().toRecordDetail(
            host,
            ISportTodayDistSpi.SportCommonEntity(ISportTodayDistSpi.SportSource.MOBILE, start, start + 600_000, 600, 1, 0, 2500, 150)
        )
        // Built from the intent the host started, so the extras are exactly what toRecordDetail
        // put in.
        val controller = Robolectric.buildActivity(
            SportRunningDetailActivity::class.java, shadowOf(host).nextStartedActivity
        ).setup()
        val detail = controller.get()
        val tracker = detail.supportFragmentManager.fragments
            .filterIsInstance<SportRunningDetailTrackerFragment>().single()
        val header = (tracker.mBinding as SportMapBinding).headerView
        // Waits for the loaded record to reach the header; the next assertion's message shows the
        // text if it does not start with 2.5.
        waitFor { header.distanceView.text.startsWith("2.5") }
        assertTrue(header.distanceView.text.toString(), header.distanceView.text.startsWith("2.5"))
        assertTrue(header.caloriesView.text.startsWith("150"))

        // The charts tab shows the pace chart of the record once it is loaded
        detail.binding.sportTabs.getTabAt(1)!!.select()
        // Tab 1's fragment is created on selection, so its view must exist before its binding is
        // read.
        waitFor { detail.supportFragmentManager.fragments.any { it is SportDetailChartFragment && it.view != null } }
        val charts = detail.supportFragmentManager.fragments.filterIsInstance<SportDetailChartFragment>().single()
        val chartBinding = charts.binding as RunDetailChartBinding
        // The chart group becomes visible only once the record's chart data has loaded.
        waitFor { chartBinding.groupChart.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, chartBinding.groupChart.visibility)
        assertEquals(app.getString(R.string.sport_average_pace), chartBinding.tvAvgLabel.text.toString())

        // The start icon acts as the share action here; the intent it starts builds the share
        // activity.
        detail.binding.titleBar.startIcon.performClick()
        val share = Robolectric.buildActivity(
            SportRunShareActivity::class.java, shadowOf(detail).nextStartedActivity
        ).setup()
        val card = share.get().supportFragmentManager.fragments
            .filterIsInstance<SportTrackerShareFragment>().single()
        val shareBinding = card.binding as SportShareBinding
        waitFor { shareBinding.distanceText.text.startsWith("2.5") }
        assertTrue(shareBinding.distanceText.text.startsWith("2.5"))
        // The custom tab puts the same record on a picture card
        share.get().binding.tabLayout2.getTabAt(1)!!.select()
        waitFor { share.get().supportFragmentManager.fragments.any { it is SportRunShareActivity.SportRunShareFragment && it.view != null } }
        val custom = share.get().supportFragmentManager.fragments.filterIsInstance<SportRunShareActivity.SportRunShareFragment>().single()
        // The first child of the data container holds the card's figure views, which are searched
        // by text below.
        val content = (custom.binding as ShareBinding).dataContainer.getChildAt(0)
        val found = ArrayList<View>()
        // Searched again on each poll until the card shows the distance with two decimals, 2.50.
        waitFor {
            content.findViewsWithText(found, "2.50", View.FIND_VIEWS_WITH_TEXT)
            found.isNotEmpty()
        }
        assertTrue(found.isNotEmpty())
        // Share is destroyed before detail, then the looper is idled so pending main-thread work
        // finishes within this test.
        share.destroy()
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
