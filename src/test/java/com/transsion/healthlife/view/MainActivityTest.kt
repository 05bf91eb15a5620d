/*
 * Launches MainActivity under Robolectric and checks its pager, its footer tabs, and the dialogs
 * it shows from stored DataStore values or a parsed update config. Page order and titles come from
 * the MainFragmentSpi providers, loaded with ServiceLoader and sorted by index, so the checks
 * follow whatever providers are registered. Dialogs are found by fragment tag after polling with
 * waitFor, because they appear after asynchronous work. Statics the activity keeps, such as
 * jumpedToMain, dialogShowed and pendingCallback, are set by hand to stand for a fresh process.
 */
package com.transsion.healthlife.view

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.transsion.baselib.update.UpdateUtil
import com.transsion.baselib.update.VersionConfig
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.view.CurrencyDialog
import com.transsion.healthlife.utils.SwitchTabSpiUtil
import com.transsion.healthlife.utils.ToMainUtil
import com.transsion.module.sport.waitFor
import com.transsion.spi.common.MainFragmentSpi
import com.transsion.widgetslib.R as WidgetR
import com.zaidothman.tecnowatch2.R
import java.util.ServiceLoader
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A4: the home screen. Its pages are the fragments of the MainFragmentSpi providers, in index
// order; the footer has one tab a page, and a tap on a tab turns to its page.
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun eachFooterTabOpensItsPage() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val pager = activity.binding.viewBottom
        // The same index sort the home screen uses, so providers[i] is page i.
        val providers = ServiceLoader.load(MainFragmentSpi::class.java).sortedBy { it.index }
        assertEquals(providers.size, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)

        // Sport, Device and Mine
        for (page in 1 until providers.size) {
            // The footer's item container holds one child per page in page order.
            val tab = activity.binding.viewTop.itemContainer.getChildAt(page)
            assertEquals(activity.getString(providers[page].titleId),
                tab.findViewById<TextView>(WidgetR.id.os_foot_opt_bar_item_text).text.toString())
            // The click must update both mCurrentItemId and the pager's current item before
            // returning.
            tab.performClick()
            assertEquals(page, activity.mCurrentItemId)
            assertEquals(page, pager.currentItem)
            // The page is shown above a footer as high as its tabs, and the tab isn't left pressed
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(pager.height > 0)
            // The footer must stay under a quarter of the window's height.
            assertTrue(activity.binding.viewTop.height < activity.window.decorView.height / 4)
            // An alpha of 0 on the press overlay means the pressed look was cleared after the tap.
            assertEquals(0f, tab.findViewById<View>(WidgetR.id.os_foot_opt_press).alpha)
        }
        controller.destroy()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aLaunchForATabOpensThatTab() {
        // Another module sends the user to the Device tab while the home screen isn't running
        SwitchTabSpiUtil().toHomePage(app, 2)
        // The start toHomePage asked for is replayed into a new activity, as when the home screen
        // isn't running.
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        assertEquals(2, controller.get().binding.viewBottom.currentItem)
        assertEquals(2, controller.get().mCurrentItemId)
        controller.destroy()
    }

    @Test
    fun theSignInReminderShowsAfterSevenDaysOfUseSignedOut() {
        runBlocking {
            // The reminder needs all three stored values: not first use, not signed in, and a day
            // count of 7.
            DataStoreUtil.input(app, "first_use", false)
            DataStoreUtil.input(app, "login_detect_has_login", false)
            DataStoreUtil.input(app, "open_health_day_count", 7)
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        waitFor { activity.supportFragmentManager.findFragmentByTag("login_reminder") != null }
        val reminder = activity.supportFragmentManager.findFragmentByTag("login_reminder") as CurrencyDialog
        // Showing the reminder stores a nonzero dialog_show_time, 0 being the default when nothing
        // is stored.
        assertNotEquals(0L, runBlocking { DataStoreUtil.output(app, "dialog_show_time", 0L) })

        // "Cancel" closes it and counts one refusal
        reminder.dialog!!.findViewById<TextView>(R.id.tv_cancel).performClick()
        // Reads the stored count fresh on each call, with 0 as the default.
        val refusals = { runBlocking { DataStoreUtil.output(app, "key_reject_count", 0) } }
        waitFor { refusals() == 1 }
        assertEquals(1, refusals())
        // The count is written off the main thread; the dialog's removal waits on the main looper
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("login_reminder"))
        controller.destroy()
    }

    @Test
    fun aNewerVersionShowsTheUpdateDialog() {
        // The version line comes from latest_version and the content from the en_us entry of
        // update_desc.
        val json = """{"android":{"file_size":"12 MB","latest_version":"1.1.0","require_version":"1.0.0",
            "check_versions":null,"update_desc":[{"key":"en_us","value":"Faster sync"}]},"ios":{}}"""
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        runBlocking { UpdateUtil.checkUpdateFlow(activity, Gson().fromJson(json, VersionConfig::class.java), false, json) }

        waitFor { activity.supportFragmentManager.findFragmentByTag("update_dialog") != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("update_dialog") as CurrencyDialog).dialog!!
        assertEquals("Version: 1.1.0", dialog.findViewById<TextView>(com.transsion.baselib.R.id.tv_update_version).text.toString())
        assertEquals("Faster sync", dialog.findViewById<TextView>(com.transsion.baselib.R.id.tv_update_content).text.toString())
        controller.destroy()
    }

    // The goal dialog, restored after the process was killed, still closes with its button
    @Test
    fun theGoalDialogRestoredAfterAProcessRestartCloses() {
        // Set so the first launch shows the goal dialog, which the saved state then holds.
        ToMainUtil.jumpedToMain = true
        MainActivity.dialogShowed = false
        val state = Bundle()
        // Pause, save and stop keep the dialog fragment in state, as just before a process is
        // killed.
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().saveInstanceState(state).stop().destroy()
        // A new process starts with none of the old one's statics
        ToMainUtil.jumpedToMain = false
        // With no pending callback left, the button must still close the restored dialog.
        RecommendDialogFragment.pendingCallback = null
        // setup(state) restores the fragment manager from the bundle, recreating the dialog under
        // its tag.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup(state)
        val manager = controller.get().supportFragmentManager
        val dialog = manager.findFragmentByTag("recommend_dialog") as RecommendDialogFragment
        dialog.dialog!!.findViewById<View>(R.id.cv_know).performClick()
        // Lets the dismiss transaction run before the tag is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(manager.findFragmentByTag("recommend_dialog"))
        controller.destroy()
    }
}
