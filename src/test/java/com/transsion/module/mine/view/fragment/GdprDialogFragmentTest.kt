package com.transsion.module.mine.view.fragment

import android.view.View
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.module.mine.R
import com.transsion.module.mine.utils.GdprHelper
import com.transsion.module.mine.view.activity.GuideActivity
import com.transsion.module.sport.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The privacy consent dialog the guide shows on first use: either button stores the answer and
// closes it.
@RunWith(RobolectricTestRunner::class)
class GdprDialogFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun consent() = runBlocking { DataStoreUtil.output(app, "key_privacy_policy_click", true) }

    @Test
    fun eitherButtonStoresTheAnswerAndClosesTheDialog() {
        runBlocking {
            DataStoreUtil.input(app, "key_privacy_click_time", "0")
            DataStoreUtil.input(app, "key_privacy_policy_click", false)
        }
        val activity = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val manager = activity.supportFragmentManager
        fun press(button: Int) {
            waitFor { manager.findFragmentByTag("gdpr") != null }
            (manager.findFragmentByTag("gdpr") as GdprDialogFragment).dialog!!.findViewById<View>(button).performClick()
            waitFor { manager.findFragmentByTag("gdpr") == null }
            assertNull(manager.findFragmentByTag("gdpr"))
        }

        press(R.id.tv_negative)
        val answeredAt = { runBlocking { DataStoreUtil.output(app, "key_privacy_click_time", "0") } }
        waitFor { answeredAt() != "0" }
        assertNotEquals("0", answeredAt())
        assertEquals(false, consent())
        // Asked again, as the Me tab's header does, and agreed to
        runBlocking { GdprHelper.showGdpr(activity, manager) }
        press(R.id.tv_positive)
        waitFor { consent() }
        assertEquals(true, consent())
    }
}
