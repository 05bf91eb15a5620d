/*
 * Exercises the notification settings screen through its view binding, its view model's loaded
 * flag and the static permission-result handler, and reads each outcome back from the DataStore.
 * Stored writes land asynchronously, so every check first polls with the local waitFor, which
 * sleeps and drains the main looper until the condition holds or ten seconds pass. On a timeout it
 * just returns, and the following assert reports the failure. The refusal tests reset the stored
 * refusal time to 0 first, so each one starts from a known state.
 */
package com.transsion.module.mine.view.activity

import android.Manifest
import android.os.Looper
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.step.StepUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// F3: on the notification settings page a row flips its switch, which stores the choice; a refused
// notification permission is counted, at most four times, and a dialog offers the system settings.
@RunWith(RobolectricTestRunner::class)
class MessageSettingsActivityTest {

    /**
     * Reads the stored refusal count, which is 0 when the key has never been written.
     */
    private fun refusals(activity: MessageSettingsActivity) =
        runBlocking { DataStoreUtil.output(activity, "post_notification_refuse_times", 0L) }

    /**
     * Reads the stored time of the last refusal; 0 means no refusal is recorded, which is why the
     * tests poll for it to change.
     */
    private fun refusedAt(activity: MessageSettingsActivity) =
        runBlocking { DataStoreUtil.output(activity, "post_notification_refuse_time", 0L) }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aRowTapMovesItsSwitchAndASecondTapTurnsItBack() {
        val controller = Robolectric.buildActivity(MessageSettingsActivity::class.java).setup()
        val activity = controller.get()
        fun stored() = runBlocking { DataStoreUtil.output(activity, "key_step_goal_remind_switch", true) }
        // Until the view model has loaded, the switch shows the layout's default and not the
        // stored value.
        waitFor { activity.viewModel.loaded.value == true }
        assertEquals(true, activity.mBinding.switchFirst.isChecked)

        activity.mBinding.containerFirst.performClick()
        assertEquals(false, activity.mBinding.switchFirst.isChecked)
        // The switch flips as soon as the row is clicked, but the stored value follows later, so
        // it is polled before being asserted.
        waitFor { !stored() }
        assertEquals(false, stored())

        activity.mBinding.containerFirst.performClick()
        assertEquals(true, activity.mBinding.switchFirst.isChecked)
        waitFor { stored() }
        assertEquals(true, stored())
        controller.destroy()
    }

    @Test
    fun aRefusalIsCountedUpToFourAndOffersTheSettings() {
        val controller = Robolectric.buildActivity(MessageSettingsActivity::class.java).setup()
        val activity = controller.get()
        // Starting at 3, one refusal reaches the cap of 4, and the second refusal below shows the
        // count stays at 4.
        runBlocking { DataStoreUtil.input(activity, "post_notification_refuse_times", 3L) }

        runBlocking { DataStoreUtil.input(activity, "post_notification_refuse_time", 0L) }

        // the writes run on the activity's main-thread scope: wait for the last of each answer
        MessageSettingsActivity.onPermissionResult(activity, mapOf(Manifest.permission.POST_NOTIFICATIONS to false))
        waitFor { refusedAt(activity) != 0L }
        assertEquals(4L, refusals(activity))
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("post_notification_dialog"))

        val first = refusedAt(activity)
        // The pause makes the second refusal's timestamp differ from the first by at least a few
        // milliseconds; with an equal time the wait for a changed value could only time out.
        Thread.sleep(5)
        MessageSettingsActivity.onPermissionResult(activity, mapOf(Manifest.permission.POST_NOTIFICATIONS to false))
        waitFor { refusedAt(activity) != first }
        assertEquals(4L, refusals(activity))

        // A grant resets both the count and the refusal time to 0.
        MessageSettingsActivity.onPermissionResult(activity, mapOf(Manifest.permission.POST_NOTIFICATIONS to true))
        waitFor { refusedAt(activity) == 0L }
        assertEquals(0L, refusals(activity))
        controller.destroy()
    }

    @Test
    fun aRefusalHoldsTheNextRequestBack() {
        val controller = Robolectric.buildActivity(MessageSettingsActivity::class.java).setup()
        val activity = controller.get()
        runBlocking { DataStoreUtil.input(activity, "post_notification_refuse_time", 0L) }

        MessageSettingsActivity.onPermissionResult(activity, mapOf(Manifest.permission.POST_NOTIFICATIONS to false))
        waitFor { refusedAt(activity) != 0L }

        // Right after a stored refusal, the step helper must report that the time to ask again has
        // not come.
        assertFalse(StepUtil.isReachTimeOfPostNotification(activity))
        controller.destroy()
    }
}
