/*
 * Opens the alarm activity with the device module's Koin definitions loaded and drives it through
 * its AlarmViewModel. Setting selectedIndex makes the activity show the editor fragment, found by
 * its tag. Adding works by tapping the add button, confirming the editor and waiting until the
 * view model's alarmList grows. The main looper is idled after each step, since the fragment and
 * list changes appear only after it runs.
 */
package com.transsion.module.device.view.activity

import android.os.Looper
import android.widget.TextView
import app.device.databinding.DeviceAlarmBinding
import com.transsion.module.device.R
import com.transsion.module.device.global.deviceModule
import com.transsion.module.device.view.fragment.AlarmEditFragment
import com.transsion.module.device.view.fragment.AlarmListFragment
import com.transsion.module.device.viewmodel.AlarmViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// D7: the watch alarm screen shows the list page and opens the editor for the picked alarm; two
// alarms added through the editor show as two rows on the list.
@RunWith(RobolectricTestRunner::class)
class AlarmActivityTest {

    @Test
    fun pickingAnAlarmOpensTheEditorWithTheWeekDays() {
        // Each test loads deviceModule so that getViewModel can resolve AlarmViewModel for the
        // activity.
        loadKoinModules(deviceModule)
        val activity = Robolectric.buildActivity(AlarmActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.findViewById<TextView>(R.id.iv_device_alarm_count))

        // getViewModel on the activity returns the instance held in that activity's
        // ViewModelStore, so this write reaches the activity's own observers.
        activity.getViewModel<AlarmViewModel>().selectedIndex.value = 2
        shadowOf(Looper.getMainLooper()).idle()

        val editor = activity.supportFragmentManager.findFragmentByTag("AlarmEditFragment") as AlarmEditFragment
        // weekList holds seven days, and the editor's start label shows the first of them.
        assertEquals(7, editor.viewModel.weekList.size)
        assertEquals(editor.viewModel.weekList[0], editor.binding!!.startLabel.text.toString())
    }

    @Test
    fun twoAddedAlarmsShowAsTwoRows() {
        loadKoinModules(deviceModule)
        val activity = Robolectric.buildActivity(AlarmActivity::class.java).setup().get()
        repeat(2) {
            // Clicks closer than half a second to the last one are dropped as repeats.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            activity.findViewById<TextView>(R.id.cv_add).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val editor = activity.supportFragmentManager.findFragmentByTag("AlarmEditFragment") as AlarmEditFragment
            // The confirm button is also given a second of clock time before its tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            editor.binding!!.confirmButton.performClick()
            val end = System.currentTimeMillis() + 5000
            // it is the zero-based round, so the first round waits for one alarm and the second
            // for two, each for up to five seconds of real time.
            while (activity.getViewModel<AlarmViewModel>().alarmList.value?.size != it + 1 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.fragments.first { it is AlarmListFragment } as AlarmListFragment
        val list = (page.binding as DeviceAlarmBinding).recyclerView
        // childCount counts only rows the RecyclerView has laid out. Two rows, each shown, with
        // height, and inside the list's bounds, means both alarms actually render.
        assertEquals(2, list.childCount)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            assertTrue(row.isShown && row.height > 0 && row.top >= 0 && row.bottom <= list.height)
        }
    }
}
