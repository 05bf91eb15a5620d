package me.jessyan.autosize

import android.app.Activity
import me.jessyan.autosize.utils.ScreenUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The AutoSize provider starts with the app; once set up, each new screen of a phone is laid out
// 360dp wide.
@RunWith(RobolectricTestRunner::class)
class ScreenAdapterProviderTest {

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    fun phoneScreensAreLaidOut360DpWide() {
        val app = RuntimeEnvironment.getApplication()
        assertNotNull(app.packageManager.resolveContentProvider("com.transsion.healthlife.autosize-init-provider", 0))

        ScreenAdapterProvider.init(app)
        Robolectric.buildActivity(Activity::class.java).create()

        assertEquals(ScreenUtils.getRawScreenSize(app)[0] / 360f, app.resources.displayMetrics.density, 0.01f)
    }

    @Test
    @Config(qualifiers = "w410dp-h800dp")
    fun aConfigurationChangeAtTheSameWidthIsAdaptedAgain() {
        val app = RuntimeEnvironment.getApplication()
        ScreenAdapterProvider.init(app)
        Robolectric.buildActivity(Activity::class.java).create()

        // the system resets the density on a configuration change, here a switch to dark mode
        RuntimeEnvironment.setQualifiers("+night")
        Robolectric.buildActivity(Activity::class.java).create()

        assertEquals(ScreenUtils.getRawScreenSize(app)[0] / 360f, app.resources.displayMetrics.density, 0.01f)
    }
}
