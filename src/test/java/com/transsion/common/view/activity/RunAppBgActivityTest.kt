package com.transsion.common.view.activity

import android.os.Looper
import android.view.View
import app.ApplicationHolder
import com.transsion.common.global.Contants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// F6: the background-running page shows the battery item's state and opens the keep-alive guide.
@RunWith(RobolectricTestRunner::class)
class RunAppBgActivityTest {

    @Test
    fun keepAliveItemOpensTheGuidePage() {
        ApplicationHolder.sApplication = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(RunAppBgActivity::class.java).setup().get()

        // Robolectric's brand is in no battery-optimization list, so the item stays hidden.
        assertEquals(View.GONE, activity.mBinding.processItem.visibility)
        assertEquals("Disabled", activity.mBinding.processItem.rightText)

        activity.mBinding.aliveItem.performClick()
        // The switch is read on IO and the page started on the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        var started = shadowOf(activity).nextStartedActivity
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivity
        }
        assertNotNull(started)
        assertEquals(WebviewActivity::class.java.name, started.component?.className)
        val url = started.getStringExtra("url")!!
        assertTrue(url, url.startsWith(Contants.twsModalUrl + "?privilegeName=autoBoot&"))
        assertTrue(url, url.endsWith("&appName=HEALTH&dark=0"))
        assertEquals("Keep running in the background", started.getStringExtra("title"))
    }
}
