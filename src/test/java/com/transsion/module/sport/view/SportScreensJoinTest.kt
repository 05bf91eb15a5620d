package com.transsion.module.sport.view

import android.content.Intent
import android.view.View
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.healthlife.view.WelcomeActivity
import com.transsion.module.sport.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Sport screens that the app starts and the manifest now declares.
@RunWith(RobolectricTestRunner::class)
class SportScreensJoinTest {

    // The run home's settings item opens this screen: it shows the stored voice and vibration
    // choices, and a tap on the voice row flips and stores the voice choice.
    @Test
    fun voiceSettingsShowAndStoreTheChoices() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking {
            DataStoreUtil.input(app, "key_voice_notify", false)
            DataStoreUtil.input(app, "key_vibration_notify", true)
        }
        val activity = Robolectric.buildActivity(
            SportVoiceSettingActivity::class.java,
            Intent(app, SportVoiceSettingActivity::class.java)
        ).setup().get()
        val binding = activity.mBinding
        waitFor { binding.rightSwitch.isChecked }
        val title = ArrayList<View>()
        activity.window.decorView.findViewsWithText(title, "Settings", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(title.isNotEmpty())
        assertEquals(View.VISIBLE, binding.leftSwitch.visibility)
        assertFalse(binding.leftSwitch.isChecked)
        assertTrue(binding.rightSwitch.isChecked)

        binding.leftContainer.performClick()
        assertTrue(binding.leftSwitch.isChecked)
        waitFor { runBlocking { DataStoreUtil.output(app, "key_voice_notify", false) } }
        assertTrue(runBlocking { DataStoreUtil.output(app, "key_voice_notify", false) })
    }

    // A sport action sent to the app opens ActionActivity, which brings up the app's start screen.
    @Test
    fun sportActionOpensTheStartScreen() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent("com.transsin.healthlife.sport").setPackage(app.packageName)
        val resolved = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(ActionActivity::class.java.name, resolved.name)

        val activity = Robolectric.buildActivity(ActionActivity::class.java, intent).setup().get()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, started.component!!.className)
    }
}
