package com.transsion.module.sport.view

import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.os.Looper
import android.os.Parcel
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.transsion.aiexternal.ExternalConstants
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.MotionRecordEntity
import com.transsion.healthlife.view.MainActivity
import com.transsion.module.sport.R
import com.transsion.module.sport.service.AiServiceConnManager
import com.transsion.module.sport.view.adapter.SportEntityItem
import com.transsion.module.sport.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The sport pop-ups (goal type, history filter) and the run page's link to the system assistant.
@RunWith(RobolectricTestRunner::class)
class SportPopUpsAndAssistantTest {

    // Taps row `position` of the pop-up list that the last tap opened.
    private fun pickFromPopUp(position: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The goal screen's title opens the goal types; the picked type becomes the goal's type.
    @Test
    fun goalTypePickedFromThePopUp() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SportGoalSettingActivity::class.java).putExtra("MOTION_TYPE", 1)
        val activity = Robolectric.buildActivity(SportGoalSettingActivity::class.java, intent).setup().get()
        activity.mBinding.goalTitle.performClick()
        pickFromPopUp(1)
        assertEquals(1, activity.viewModel.goalType.value)
        assertEquals(app.getString(R.string.sport_time_target), activity.mBinding.goalTitle.text.toString())
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.isShowing)
    }

    // The history's type filter lists the sports; picking one shows only that sport's workouts.
    @Test
    fun historyFilteredToOneSport() {
        val app = RuntimeEnvironment.getApplication()
        val start = (System.currentTimeMillis() - 7_200_000L) / 1000 * 1000
        runBlocking {
            for ((type, at) in listOf(4 to start, 12 to start + 3_600_000L)) {
                HealthDataBase.getInstance().getMotionRecordDao().insert(MotionRecordEntity(type).apply {
                    mStartTime = at
                    mEndTime = at + 1_800_000L
                    mDurationInSecond = 1800
                })
            }
        }
        val intent = Intent(app, SportMotionRecordListActivity::class.java).putExtra("KEY_MOTION", -1)
        val activity = Robolectric.buildActivity(SportMotionRecordListActivity::class.java, intent).setup().get()
        val adapter = { activity.mBinding.recyclerView.adapter as com.transsion.module.sport.view.adapter.SportMotionRecordListAdapter }
        val types = { adapter().data.filterIsInstance<SportEntityItem>().map { it.entity.type }.toSet() }
        waitFor { types().containsAll(setOf(4, 12)) }

        activity.mBinding.rootLayout.performClick()
        pickFromPopUp(activity.viewModel.state.popWindowState.titles.indexOf(R.string.sport_yoga))
        waitFor { types() == setOf(12) }
        assertEquals(setOf(12), types())
        assertEquals(app.getString(R.string.sport_yoga), activity.mBinding.emptyText.text.toString())
    }

    // With the assistant's service installed, the sport tab binds it and the run page shows the
    // assistant's tip; tapping the tip resets the assistant and hides the tip for good.
    @Test
    fun assistantBoundWhenItsServiceIsThere() {
        val app = RuntimeEnvironment.getApplication()
        val service = ComponentName(ExternalConstants.AI_SPORT_HEATH_PACKAGE, ExternalConstants.AI_SPORT_HEATH_SERVICE)
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        var resets = 0
        // The assistant's side: answers isActive (1) with true and counts reset (2)
        shadowOf(app).setComponentNameAndServiceForBindService(service, object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                if (code == 2) resets++
                reply!!.writeNoException()
                if (code == 1) reply.writeInt(1)
                return true
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().binding.viewTop.itemContainer.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sport = controller.get().supportFragmentManager.fragments.filterIsInstance<SportFragment>().single()
        val isRunPage = { f: Fragment -> f.javaClass == SportRunHomeFragment::class.java && f.view != null }
        waitFor { sport.childFragmentManager.fragments.any(isRunPage) }
        val run = sport.childFragmentManager.fragments.first(isRunPage) as SportRunHomeFragment
        waitFor { run.binding.labelStart.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, run.binding.iconTop.visibility)

        try {
            run.binding.labelStart.performClick()
            // A sport-tab view model that an earlier test left on the app-wide event bus resets too
            waitFor { resets >= 1 && run.binding.labelStart.visibility != View.VISIBLE }
            assertTrue(resets >= 1)
            assertEquals(View.INVISIBLE, run.binding.labelStart.visibility)
            assertFalse(runBlocking { DataStoreUtil.output(app, "key_set_ella_show", true) })
        } finally {
            controller.destroy()
            shadowOf(Looper.getMainLooper()).idle()
            // The manager outlives the app: the next test's app must not unbind this test's connection
            AiServiceConnManager.connection = null
        }
    }
}
