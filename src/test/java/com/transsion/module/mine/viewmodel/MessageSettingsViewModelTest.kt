/*
 * Builds one view model on the application, waits for its loaded flag and checks that the switches
 * read on. It then turns one switch off, waits for the DataStore to hold the change and builds a
 * second view model, which must load that change while another switch stays on. The local waitFor
 * polls for up to ten seconds in 20 ms sleeps, draining the main looper on each pass.
 */
package com.transsion.module.mine.viewmodel

import android.os.Looper
import com.transsion.baselib.utils.DataStoreUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// F3: the notification switches read on until changed, and a change is kept for the next visit.
@RunWith(RobolectricTestRunner::class)
class MessageSettingsViewModelTest {

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun switchesReadOnAndAChangeIsKept() {
        val app = RuntimeEnvironment.getApplication()
        val first = MessageSettingsViewModel(app)
        waitFor { first.loaded.value == true }
        assertEquals(true, first.threeCircleRemind.value)
        assertEquals(true, first.goalRemind.value)

        first.updateThreeCircleRemind(false)
        // The second model is built only after the write lands; built earlier, it could load the
        // old value.
        waitFor { !runBlocking { DataStoreUtil.output(app, "key_three_circle_remind_switch", true) } }

        val next = MessageSettingsViewModel(app)
        waitFor { next.loaded.value == true }
        assertEquals(false, next.threeCircleRemind.value)
        assertEquals(true, next.todayRemind.value)
    }
}
