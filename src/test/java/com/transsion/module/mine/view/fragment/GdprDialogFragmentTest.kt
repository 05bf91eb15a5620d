/*
 * Seeds the four privacy keys to an unanswered state and opens the guide, which shows the dialog
 * under the tag "gdpr". The dialog is then answered twice: declined first, then agreed to after it
 * is shown again through the helper. The nested press waits for the dialog to appear, clicks the
 * button inside its window and waits for the fragment to go, and each answer is then checked
 * through the stored keys.
 */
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

    /**
     * Reads a DataStore key in a blocking call, giving the default when the key is unset.
     */
    private fun read(key: String, default: Any) = runBlocking { DataStoreUtil.output(app, key, default) }

    @Test
    fun eitherButtonStoresTheAnswerAndClosesTheDialog() {
        runBlocking {
            // A click time of "0" and an empty language stand for a consent never given; the
            // checks below wait for these to change.
            DataStoreUtil.input(app, "key_privacy_click_time", "0")
            DataStoreUtil.input(app, "key_privacy_policy_click", false)
            DataStoreUtil.input(app, "key_privacy_agreement_upload", true)
            DataStoreUtil.input(app, "key_privacy_click_language", "")
        }
        val activity = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val manager = activity.supportFragmentManager
        fun press(button: Int) {
            waitFor { manager.findFragmentByTag("gdpr") != null }
            (manager.findFragmentByTag("gdpr") as GdprDialogFragment).dialog!!.findViewById<View>(button).performClick()
            waitFor { manager.findFragmentByTag("gdpr") == null }
            assertNull(manager.findFragmentByTag("gdpr"))
        }

        // Each answer's writes run on the main thread: wait for the last one before going on
        press(R.id.tv_negative)
        // Declining clears the upload flag, keeps the policy flag false and records a new click
        // time.
        waitFor { read("key_privacy_agreement_upload", true) == false }
        assertEquals(false, read("key_privacy_policy_click", true))
        assertNotEquals("0", read("key_privacy_click_time", "0"))
        // Asked again, as the Me tab's header does, and agreed to
        runBlocking { GdprHelper.showGdpr(activity, manager) }
        press(R.id.tv_positive)
        // Agreeing stores a language, which the wait keys on, and sets the policy flag to true.
        waitFor { read("key_privacy_click_language", "") != "" }
        assertEquals(true, read("key_privacy_policy_click", false))
    }
}
