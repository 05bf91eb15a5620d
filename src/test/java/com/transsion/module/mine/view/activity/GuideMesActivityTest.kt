/*
 * Stores gender 0 before the activity is built, so the page starts without a gender, and checks
 * that the confirm view is disabled. It then calls the form fragment's callback directly and
 * expects the view to be enabled once the main looper has run.
 */
package com.transsion.module.mine.view.activity

import android.os.Looper
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.module.mine.R
import com.transsion.module.mine.view.fragment.MesFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A3: the personal data page holds the person form; its confirm button waits for a gender, and
// a gender picked in the form enables it.
@RunWith(RobolectricTestRunner::class)
class GuideMesActivityTest {

    @Test
    fun confirmWaitsForAGenderPickedInTheForm() {
        // The DataStore keeps its values for the whole test run, so the key is reset here; 0 is
        // the value this test treats as no gender.
        runBlocking { DataStoreUtil.input(RuntimeEnvironment.getApplication(), "key_gender", 0) }
        val controller = Robolectric.buildActivity(GuideMesActivity::class.java).setup()
        val activity = controller.get()
        // The short sleep and the idle let the page's asynchronous read of the stored gender post
        // back to the main thread before the disabled state is checked.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.mBinding.messageText.isEnabled)

        val form = activity.supportFragmentManager.findFragmentById(R.id.fcv_mes) as MesFragment
        form.callback!!.onGenderUpdate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.mBinding.messageText.isEnabled)
        controller.destroy()
    }
}
