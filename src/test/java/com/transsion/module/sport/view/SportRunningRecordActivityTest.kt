/*
 * Drives SportRunningRecordActivity from a start to a paused and resumed record. Voice is turned
 * off, and a LocationUpdateService is built with its binder registered in Robolectric, so the
 * activity's bindService receives that binder. The activity first shows the ANIMATOR countdown
 * fragment. A loop then steps the main looper in 500 ms steps, for at most ten seconds of wall
 * time, until the MAIN fragment has a view. On MAIN, pause and resume swap visibility, the stop
 * button brings up the MAP fragment whose panel shows the km unit, and back sets uiType to MAIN
 * again. The binder's view model store is cleared at the end.
 */
package com.transsion.module.sport.view

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.transsion.module.sport.R
import com.transsion.module.sport.service.LocalServiceBinder
import com.transsion.module.sport.service.LocationUpdateService
import com.transsion.module.sport.view.widget.CountDownAnimatorFragment
import com.transsion.module.sport.waitFor
import com.transsion.baselib.utils.DataStoreUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.transsion.module.sport.viewmodel.SportRunningRecordActivityViewModel
import org.junit.Assert.assertTrue
import sport.databinding.SportRunningRecordBinding
import sport.databinding.RunningRecordFullBindingImpl
import java.time.Duration

// Starting a run opens the record screen, which binds the location service, counts down, then
// shows the live stats page; pausing there offers to resume or end.
@RunWith(RobolectricTestRunner::class)
class SportRunningRecordActivityTest {

    @Test
    fun startingARunCountsDownThenRecordsAndPauses() {
        val app = RuntimeEnvironment.getApplication()
        // Voice off: the count's sound clips never finish loading under Robolectric
        runBlocking { DataStoreUtil.input(app, "key_voice_notify", false) }
        // The service hands its binder only to an intent carrying this extra, as the view model's does
        val serviceIntent = Intent(app, LocationUpdateService::class.java).putExtra("LocationUpdateService", "")
        // Creates the service and takes its binder by calling onBind with the intent that carries
        // the extra.
        val binder = Robolectric.buildService(LocationUpdateService::class.java, serviceIntent).create().get()
            .onBind(serviceIntent)
        // Any bindService to this component now receives this binder, so the activity talks to the
        // service built above.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, LocationUpdateService::class.java), binder
        )
        val intent = Intent(app, SportRunningRecordActivity::class.java).putExtra("motion_type", 1)
        val controller = Robolectric.buildActivity(SportRunningRecordActivity::class.java, intent).setup()
        val activity = controller.get()

        // The countdown fragment is added under the ANIMATOR tag after setup, so it is awaited
        // before the cast.
        waitFor { activity.supportFragmentManager.findFragmentByTag("ANIMATOR") != null }
        val countdown = activity.supportFragmentManager.findFragmentByTag("ANIMATOR") as CountDownAnimatorFragment
        waitFor { countdown.view != null }
        assertNotNull(countdown.requireView().findViewById<TextView>(R.id.tv_count))

        // A cap in real time, so the loop ends even if MAIN never appears.
        val end = System.currentTimeMillis() + 10_000
        // Each step moves the looper clock 500 ms forward, letting the countdown's timed steps run
        // until MAIN has a view.
        while (activity.supportFragmentManager.findFragmentByTag("MAIN")?.view == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        val page = activity.supportFragmentManager.findFragmentByTag("MAIN") as SportRunningRecordFragment
        val binding = page.binding as RunningRecordFullBindingImpl
        // The view model must reach state 3 before the page's texts and buttons are read.
        waitFor { activity.viewModel.state == 3 }
        assertEquals(app.getString(R.string.sport_unit_km), binding.unitText.text.toString())
        assertEquals(View.VISIBLE, binding.btnPause.visibility)

        // Pause hides itself and shows resume; resume then brings pause back.
        binding.btnPause.performClick()
        waitFor { binding.btnResume.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.btnResume.visibility)
        assertEquals(View.GONE, binding.btnPause.visibility)
        binding.btnResume.performClick()
        waitFor { binding.btnPause.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.btnPause.visibility)

        // The map button swaps in the map page, whose panel shows the same goal values
        binding.btnStop.performClick()
        // Waits until the fragment found under the MAP tag has an inflated view, not just until it
        // has been added.
        waitFor { activity.supportFragmentManager.findFragmentByTag("MAP")?.view != null }
        val map = activity.supportFragmentManager.findFragmentByTag("MAP") as SportRunningMapFragment
        val panel = (map.mBinding as SportRunningRecordBinding).recordingMapLayout
        val found = ArrayList<View>()
        waitFor {
            // findViewsWithText only adds to the list, so repeated polls may add duplicates; only
            // a non-empty list is checked.
            panel.root.findViewsWithText(found, app.getString(R.string.sport_unit_km), View.FIND_VIEWS_WITH_TEXT)
            found.isNotEmpty()
        }
        assertTrue(found.isNotEmpty())
        // Back from the map page returns uiType to MAIN instead of leaving the screen.
        activity.onBackPressed()
        assertEquals(SportRunningRecordActivityViewModel.UiType.MAIN, activity.viewModel.uiType.value)
        // Destroyed and idled so the activity's service connection and main-thread work end within
        // this test.
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The workout's view model outlives the screen in the binder's store: drop it for other tests
        LocalServiceBinder.viewModelStoreOwner.viewModelStore.clear()
    }
}
