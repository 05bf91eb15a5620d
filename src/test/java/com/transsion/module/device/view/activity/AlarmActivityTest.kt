package com.transsion.module.device.view.activity

import android.os.Looper
import android.widget.TextView
import com.transsion.module.device.R
import com.transsion.module.device.global.deviceModule
import com.transsion.module.device.view.fragment.AlarmEditFragment
import com.transsion.module.device.viewmodel.AlarmViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// D7: the watch alarm screen shows the list page and opens the editor for the picked alarm.
@RunWith(RobolectricTestRunner::class)
class AlarmActivityTest {

    @Test
    fun pickingAnAlarmOpensTheEditorWithTheWeekDays() {
        loadKoinModules(deviceModule)
        val activity = Robolectric.buildActivity(AlarmActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.findViewById<TextView>(R.id.iv_device_alarm_count))

        activity.getViewModel<AlarmViewModel>().selectedIndex.value = 2
        shadowOf(Looper.getMainLooper()).idle()

        val editor = activity.supportFragmentManager.findFragmentByTag("AlarmEditFragment") as AlarmEditFragment
        assertEquals(7, editor.viewModel.weekList.size)
        assertEquals(editor.viewModel.weekList[0], editor.binding!!.startLabel.text.toString())
    }
}
