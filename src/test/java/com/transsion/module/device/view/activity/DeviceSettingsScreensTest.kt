/*
 * Starts each watch settings activity with no connected watch, then checks what it shows, that it
 * finishes and which toast it leaves. Further tests check the parts that work without a watch. The
 * helpers share one pattern: start builds and sets up an activity and idles the looper; click
 * first advances the clock a second so a throttled view accepts the tap; pick finds a time dialog
 * by tag, turns one wheel and confirms. The clock format is set to 24-hour before each test, and
 * expected times such as 22:00 and 20:45 depend on that.
 */
package com.transsion.module.device.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.healthlife.devicemanager.DeviceManager
import com.transsion.module.device.R
import com.transsion.module.device.flutter.DeviceFlutterActivity
import com.transsion.spi.devicemanager.bean.DeviceNoDisturbEntity
import com.transsion.spi.devicemanager.bean.DeviceQuickViewEntity
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import com.transsion.widgetslib.R as WidgetsR

// The watch settings screens opened from the connected device's function list, with no watch
// present: each shows its page, says the watch is gone and closes; what a screen does on its own
// (a picker, a switch) still works on the open page.
@RunWith(RobolectricTestRunner::class)
class DeviceSettingsScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun use24HourClock() {
        // The asserted time strings assume 24-hour form, so the system setting is fixed before
        // every test.
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "24")
    }

    /**
     * idle runs every task already due on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Throttled rows drop clicks closer than half a second to the last one (or to the start).
    private fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        idle()
    }

    /**
     * With no intent, Robolectric builds a default intent for the activity class. An explicit
     * intent is needed only when a screen reads extras, as the bright screen one does.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): ActivityController<T> {
        val controller = if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)
        return controller.setup().also { idle() }
    }

    @Test
    fun settingsScreensShowTheirPageAndCloseWithoutAWatch() {
        // Each screen maps to a view that must exist on its page; null skips that check for
        // SitLongActivity, which must still finish and show the toast.
        val pages = mapOf(
            CallInActivity::class.java to R.id.tv_open_permission,
            AppMesActivity::class.java to R.id.device_app_mes_hint,
            ZenActivity::class.java to R.id.rl_start_time,
            UteZenActivity::class.java to R.id.ll_do_not_disturb,
            OtherSettingsActivity::class.java to R.id.device_other_settings_functions,
            BrightScreenActivity::class.java to R.id.rl_end_time,
            SitLongActivity::class.java to null,
        )
        for ((type, page) in pages) {
            // Resetting makes the latest toast belong to this screen rather than the previous one.
            ShadowToast.reset()
            val controller = start(type)
            val activity = controller.get()
            if (page != null) assertNotNull(type.simpleName, activity.findViewById<View>(page))
            assertTrue(type.simpleName, activity.isFinishing)
            assertEquals(type.simpleName, app.getString(R.string.health_device_disconnected), ShadowToast.getTextOfLatestToast())
            controller.destroy()
        }
        // The watch's Flutter pages close the same way, without a toast.
        val flutter = start(DeviceFlutterActivity::class.java)
        // The Flutter activity is checked only for finishing, since no toast is expected from it.
        assertTrue(flutter.get().isFinishing)
        flutter.destroy()
    }

    // In the time picker dialog the screen opened (checking its title), turns one wheel and confirms.
    private fun pick(activity: AppCompatActivity, tag: String, title: Int, wheel: Int, old: Int, new: Int) {
        // requireDialog throws if the fragment has no dialog, so a missing dialog fails the test
        // at the lookup.
        val dialog = (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog()
        assertEquals(app.getString(title), dialog.findViewById<TextView>(R.id.select_time_title).text.toString())
        val picker = dialog.findViewById<NumberPicker>(wheel)
        // Setting value in code does not notify the picker's listener, so the listener is called
        // by hand with the old and new values, as a user scroll would trigger it.
        picker.value = new
        shadowOf(picker).onValueChangeListener.onValueChange(picker, old, new)
        dialog.findViewById<View>(R.id.device_select_time_confirm).performClick()
        idle()
    }

    @Test
    fun zenScreenShowsTheWatchPeriodAndAPickedStartTime() {
        val controller = start(ZenActivity::class.java)
        val activity = controller.get()
        // The watch reports its do-not-disturb period through the device manager.
        activity.lifecycleScope.launch { DeviceManager.noDisturbFlow.emit(DeviceNoDisturbEntity(22, 0, 7, 30)) }
        idle()
        assertEquals("22:00", activity.findViewById<TextView>(R.id.tv_start_time).text.toString())
        assertEquals("07:30", activity.findViewById<TextView>(R.id.tv_end_time).text.toString())

        click(activity.findViewById(R.id.rl_start_time))
        // Turning the hour wheel from 22 to 23 moves only the start time, to 23:00, and the end
        // time stays 07:30.
        pick(activity, "SelectTimeFragment", R.string.device_start_time, WidgetsR.id.hourWheel, 22, 23)

        assertEquals("23:00", activity.findViewById<TextView>(R.id.tv_start_time).text.toString())
        assertEquals("07:30", activity.findViewById<TextView>(R.id.tv_end_time).text.toString())
        controller.destroy()
    }

    @Test
    fun brightScreenPickerChangesTheEndTime() {
        // The entity gives 08:00 to 20:00 for this address and reaches the screen through the
        // BRIGHT_SCREEN_ENTITY extra.
        val entity = DeviceQuickViewEntity("AA:BB:CC:DD:EE:FF", 8, 0, 20, 0)
        val controller = start(BrightScreenActivity::class.java, Intent(app, BrightScreenActivity::class.java).putExtra("BRIGHT_SCREEN_ENTITY", entity))
        val activity = controller.get()
        assertEquals("08:00", activity.findViewById<TextView>(R.id.tv_start_time).text.toString())
        assertEquals("20:00", activity.findViewById<TextView>(R.id.tv_end_time).text.toString())

        click(activity.findViewById(R.id.rl_end_time))
        // Moving the minute wheel from 0 to 45 turns the end time of 20:00 into 20:45 and leaves
        // the start untouched.
        pick(activity, "BrightScreenSelectTimeFragment", R.string.device_end_time, WidgetsR.id.minWheel, 0, 45)

        assertEquals("20:45", activity.findViewById<TextView>(R.id.tv_end_time).text.toString())
        assertEquals("08:00", activity.findViewById<TextView>(R.id.tv_start_time).text.toString())
        controller.destroy()
    }

    @Test
    fun uteZenRowSwitchesDoNotDisturbAndStoresIt() {
        // The stored state starts as on, which the first tap must then switch off.
        runBlocking { DataStoreUtil.input(app, "no_disturb_state", true) }
        val controller = start(UteZenActivity::class.java)
        val activity = controller.get()
        val row = activity.findViewById<LinearLayout>(R.id.ll_do_not_disturb)
        // The switch is the row's second child; the row itself takes the clicks.
        val switch = row.getChildAt(1) as Switch

        // Before the watch has told its state, a tap counts the mode as on and switches it off.
        click(row)
        waitForStoredState(false)
        assertEquals(false, switch.isChecked)
        assertEquals(false, activity.findViewById<View>(R.id.rl_start_time).isEnabled)

        click(row)
        waitForStoredState(true)
        assertEquals(true, switch.isChecked)
        assertEquals(true, activity.findViewById<View>(R.id.rl_start_time).isEnabled)
        controller.destroy()
    }

    private fun waitForStoredState(expected: Boolean) {
        val end = System.currentTimeMillis() + 5000
        // The default passed to output is the opposite of expected, so an unset key never reads as
        // the awaited value.
        while (runBlocking { DataStoreUtil.output(app, "no_disturb_state", !expected) } != expected && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        // Asserting after the loop makes a timeout fail with the value actually stored.
        assertEquals(expected, runBlocking { DataStoreUtil.output(app, "no_disturb_state", !expected) })
    }

    @Test
    fun appNotificationHintLinksToNotificationAccess() {
        val controller = start(AppMesActivity::class.java)
        val activity = controller.get()
        val hint = activity.findViewById<TextView>(R.id.device_app_mes_hint)
        val text = hint.text as Spanned
        // single fails the test if the hint carries no link or more than one.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("notification access", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())

        // Calling onClick directly does what tapping the linked words would do.
        link.onClick(hint)
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        controller.destroy()
    }

    @Test
    fun callInSwitchStartsListeningToCalls() {
        val controller = start(CallInActivity::class.java)
        val telephony = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        // There is no phone-state listener before the switch is on; the shadow reports the
        // listener most recently registered.
        assertNull(telephony.listener)
        // Setting isChecked fires the switch's change listener, and the check below shows that
        // this registers the call listener.
        controller.get().mBinding.switchEnable.isChecked = true
        idle()
        assertNotNull(telephony.listener)
        controller.destroy()
    }
}
