/*
 * Stores one phone workout from an hour ago and opens SportMotionRecordListActivity for all sport
 * types. It then waits until the list has both adapter items and laid-out children, because the
 * records arrive after setup. The adapter's first item must be a month section, and a later item
 * must be the stored workout. The header text must read the all-sports title that matches the -1
 * type in the intent.
 */
package com.transsion.module.sport.view

import android.content.Intent
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.module.sport.R
import com.transsion.module.sport.view.adapter.MonthSectionItem
import com.transsion.module.sport.view.adapter.SportMotionRecordListAdapter
import com.transsion.module.sport.view.adapter.SportEntityItem
import com.transsion.module.sport.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The workout history screen lists the stored workouts under their month, newest month open.
@RunWith(RobolectricTestRunner::class)
class SportMotionRecordListActivityTest {

    @Test
    fun showsTheStoredWorkoutsUnderTheirMonth() {
        val app = RuntimeEnvironment.getApplication()
        // An hour ago, in whole seconds as the record keeps it
        val start = (System.currentTimeMillis() - 3_600_000L) / 1000 * 1000
        runBlocking {
            HealthDataBase.getInstance().getMotionRecordDao().insert(MotionRecordEntity(4).apply {
                mStartTime = start
                mEndTime = start + 1_800_000L
                mDurationInSecond = 1800
            })
        }
        // -1 as KEY_MOTION selects every sport type, which the header then names with the
        // all-sports string.
        val intent = Intent(app, SportMotionRecordListActivity::class.java).putExtra("KEY_MOTION", -1)
        val activity = Robolectric.buildActivity(SportMotionRecordListActivity::class.java, intent).setup().get()
        val list = activity.mBinding.recyclerView

        // Waits until at least the month section and one workout are in the adapter and also laid
        // out as child views.
        waitFor { (list.adapter?.itemCount ?: 0) >= 2 && list.childCount >= 2 }
        val adapter = list.adapter as SportMotionRecordListAdapter
        assertTrue(adapter.data[0] is MonthSectionItem)
        // The workout is matched by its start time, so other records in the database do not affect
        // the check.
        assertTrue(adapter.data.drop(1).any { it is SportEntityItem && it.entity.startTime == start })
        assertEquals(activity.getString(R.string.sport_motion_all), activity.mBinding.emptyText.text.toString())
    }
}
