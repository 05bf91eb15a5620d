package com.transsion.module.sport.view

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.healthlife.view.MainActivity
import com.transsion.healthlife.view.WelcomeActivity
import com.transsion.module.sport.R
import com.transsion.module.sport.utils.formatDuration
import com.transsion.module.sport.utils.spi.ToRecentRecordUtil
import com.transsion.module.sport.waitFor
import com.transsion.spi.sport.ISportTodayDistSpi
import kotlinx.coroutines.runBlocking
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WatchSportListEntity
import sport.databinding.GoalSettingBinding
import sport.databinding.WatchHomeDataBinding
import sport.databinding.WatchHomeSecondDataBinding
import sport.databinding.SportInfoBaseBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Sport screens that the app starts and the manifest now declares.
@RunWith(RobolectricTestRunner::class)
class SportScreensJoinTest {

    // Nothing in the app opens this screen yet; started, it shows the stored voice and vibration
    // choices, and a tap on the voice row flips and stores the voice choice.
    @Test
    fun voiceSettingsShowAndStoreTheChoices() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking {
            DataStoreUtil.input(app, "key_voice_notify", false)
            DataStoreUtil.input(app, "key_vibration_notify", true)
        }
        val activity = Robolectric.buildActivity(
            SportVoiceSettingActivity::class.java,
            Intent(app, SportVoiceSettingActivity::class.java)
        ).setup().get()
        val binding = activity.mBinding
        waitFor { binding.rightSwitch.isChecked }
        val title = ArrayList<View>()
        activity.window.decorView.findViewsWithText(title, "Settings", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(title.isNotEmpty())
        assertEquals(View.VISIBLE, binding.leftSwitch.visibility)
        assertFalse(binding.leftSwitch.isChecked)
        assertTrue(binding.rightSwitch.isChecked)

        binding.leftContainer.performClick()
        assertTrue(binding.leftSwitch.isChecked)
        waitFor { runBlocking { DataStoreUtil.output(app, "key_voice_notify", false) } }
        assertTrue(runBlocking { DataStoreUtil.output(app, "key_voice_notify", false) })
    }

    // A sport action sent to the app opens ActionActivity, which brings up the app's start screen.
    @Test
    fun sportActionOpensTheStartScreen() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent("com.transsin.healthlife.sport").setPackage(app.packageName)
        val resolved = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(ActionActivity::class.java.name, resolved.name)

        val activity = Robolectric.buildActivity(ActionActivity::class.java, intent).setup().get()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, started.component!!.className)
    }

    // The run home's goal item opens this screen for its sport: it shows the distance goal with
    // its presets, a tapped preset becomes the goal, and the add button raises it by one step.
    @Test
    fun goalSettingShowsAndStepsTheGoal() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SportGoalSettingActivity::class.java).putExtra("MOTION_TYPE", 1)
        val activity = Robolectric.buildActivity(SportGoalSettingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = activity.mBinding as GoalSettingBinding
        assertEquals(app.getString(R.string.sport_distance_target), binding.goalTitle.text.toString())
        assertEquals(6, binding.goalList.adapter!!.itemCount)

        binding.goalList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5f, activity.viewModel.goalValue.value)
        assertEquals("5", binding.titleMarquee.text.toString())

        binding.addButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("6", binding.titleMarquee.text.toString())
    }

    // Starts the home screen and opens its sport tab.
    private fun openSportTab(): ActivityController<MainActivity> {
        shadowOf(Looper.getMainLooper()).idle()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().binding.viewTop.itemContainer.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    // The home screen's sport tab lists one page per sport; the swim page, with no swim record
    // from a watch, shows which watches record swimming, and a synced swim then shows its card.
    @Test
    fun sportTabSwimPageShowsTheWatchTipThenTheSyncedSwim() {
        val app = RuntimeEnvironment.getApplication()
        val controller = openSportTab()
        val main = controller.get()
        val sport = main.supportFragmentManager.fragments.filterIsInstance<SportFragment>().single()
        waitFor { sport.binding.viewPager.adapter != null }
        sport.binding.tabLayout.getTabAt(7)!!.select()
        waitFor { sport.childFragmentManager.fragments.any { it is SportSwimFragment && it.emptyBinding != null } }
        val swim = sport.childFragmentManager.fragments.filterIsInstance<SportSwimFragment>().single()
        val tip = app.getString(R.string.sport_device_support_tips, app.getString(R.string.sport_swim))
        assertEquals(tip, swim.emptyBinding!!.mItemModel!!.desc)
        assertEquals(View.VISIBLE, swim.emptyBinding!!.root.visibility)

        // A swim synced from the watch replaces the tip with the record's card
        HealthDataBase.getInstance().getWatchSportListDao().insert(
            WatchSportListEntity(1_700_400_000_000L, 1_700_401_800_000L, 1800, 7, 0, 0, 230, null, "mac")
        )
        waitFor { swim.binding.includeFirst.isInflated && swim.emptyBinding!!.root.visibility == View.GONE }
        val card = swim.binding.includeFirst.binding as WatchHomeSecondDataBinding
        waitFor { card.validTimeView.text.toString() == formatDuration(1800) }
        assertEquals(formatDuration(1800), card.validTimeView.text.toString())
        assertTrue(card.mergedValueView.text.toString(), card.mergedValueView.text.startsWith("230"))

        // Its share card opens the share preview of that swim
        swim.binding.cardView.performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val share = Robolectric.buildActivity(SportWatchShareActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        waitFor { share.get().supportFragmentManager.findFragmentByTag("share")?.view != null }
        val preview = share.get().supportFragmentManager.findFragmentByTag("share") as SportWatchShareActivity.WatchOneShareFragment
        val shown = ArrayList<View>()
        waitFor {
            preview.requireView().findViewsWithText(shown, "230", View.FIND_VIEWS_WITH_TEXT)
            shown.isNotEmpty()
        }
        assertTrue(shown.isNotEmpty())
        share.destroy()
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A hike synced from the watch shows on the mountain page's card.
    @Test
    fun sportTabMountainPageShowsTheSyncedHike() {
        HealthDataBase.getInstance().getWatchSportListDao().insert(
            WatchSportListEntity(1_700_500_000_000L, 1_700_503_600_000L, 3600, 8, 0, 4000, 300, null, "mac")
        )
        val controller = openSportTab()
        val main = controller.get()
        val sport = main.supportFragmentManager.fragments.filterIsInstance<SportFragment>().single()
        waitFor { sport.binding.viewPager.adapter != null }
        sport.binding.tabLayout.getTabAt(5)!!.select()
        waitFor { sport.childFragmentManager.fragments.any { it is SportMountainHomeFragment && it.binding.includeSecond.isInflated } }
        val hike = sport.childFragmentManager.fragments.filterIsInstance<SportMountainHomeFragment>().single()
        val card = hike.binding.includeSecond.binding as WatchHomeDataBinding
        waitFor { card.validTimeView.text.toString() == formatDuration(3600) }
        assertEquals(formatDuration(3600), card.validTimeView.text.toString())
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The run page's GO first explains why the route needs location; confirming asks for precise
    // location.
    @Test
    fun runPageGoExplainsThenAsksForLocation() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { DataStoreUtil.input(app, "key_gsp_accessfine_remind", true) }
        shadowOf(app.getSystemService(LocationManager::class.java))
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val controller = openSportTab()
        val main = controller.get()
        val sport = main.supportFragmentManager.fragments.filterIsInstance<SportFragment>().single()
        val isRunPage = { f: Fragment -> f.javaClass == SportRunHomeFragment::class.java && f.view != null }
        waitFor { sport.childFragmentManager.fragments.any(isRunPage) }
        val run = sport.childFragmentManager.fragments.first(isRunPage) as SportRunHomeFragment

        run.binding.lottieView.performClick()
        val tag = "mFirstRemindOpenGpsAndAccessFineDialog"
        waitFor { (run.childFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.isShowing == true }
        val explain = run.childFragmentManager.findFragmentByTag(tag) as DialogFragment
        explain.dialog!!.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor { shadowOf(main).lastRequestedPermission != null }
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions
            .contains(Manifest.permission.ACCESS_FINE_LOCATION))
        waitFor { !runBlocking { DataStoreUtil.output(app, "key_gsp_accessfine_remind", true) } }
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // A watch record from the recent-sport card opens the watch detail, which shows the
    // record's calories in its sport's data card.
    @Test
    fun watchRecordOpensItsDetail() {
        val activity = openWatchDetail(5)
        val card = activity.binding.commonStub.binding as SportInfoBaseBinding
        assertTrue(card.tvCalories.text.toString().startsWith("120"))
        assertEquals(View.VISIBLE, activity.binding.ivIcon.visibility)
    }

    // A tracked sport's watch record (walking) shows its grid: calories, heart rates and the pace under its label.
    @Test
    fun trackedWatchRecordShowsItsPace() {
        val activity = openWatchDetail(0)
        val grid = activity.binding.mountainStub.root as android.view.ViewGroup
        val pace = grid.findViewById<android.view.ViewGroup>(R.id.ll_pace)
        assertEquals(activity.mWatchViewModel.distanceDisplayText.value, (pace.getChildAt(0) as TextView).text.toString())
        assertEquals(activity.getString(R.string.sport_pace), (pace.getChildAt(1) as TextView).text.toString())
        // The summary row under the start time: distance, duration, calories
        val calories = ((grid.getChildAt(1) as android.view.ViewGroup).getChildAt(2) as android.view.ViewGroup).getChildAt(0)
        assertEquals("120", (calories as TextView).text.toString())
    }

    // The recent-sport card's hand-off of a 10-minute, 120 kcal record of the given sport type
    private fun openWatchDetail(type: Int): SportWatchDetailActivity {
        val entity = ISportTodayDistSpi.SportCommonEntity(
            ISportTodayDistSpi.SportSource.EXTRA, 1_700_000_000_000L, 0, 600, type, 0, 0, 120
        )
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ToRecentRecordUtil().toRecordDetail(host, entity)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(SportWatchDetailActivity::class.java, intent).setup().get()
        waitFor { activity.mWatchViewModel.caloriesText.value != null && activity.mWatchViewModel.distanceDisplayText.value != null }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }
}
