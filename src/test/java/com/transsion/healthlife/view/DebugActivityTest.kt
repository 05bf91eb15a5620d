/*
 * Drives AboutActivity and DebugActivity under Robolectric through their data-binding views. One
 * test taps the about icon ten times, resolves the started intent to DebugActivity, then flips the
 * log flag kept in ToolsUtil. The other seeds today's three-ring goal in the database, reads it
 * back in the goal field, and checks the level buttons against ByteConverter.debugLevel.
 * ToolsUtil's flag is global, so it is set to off before and after.
 */
package com.transsion.healthlife.view

import android.os.Looper
import app.debug.ByteConverter
import app.debug.databinding.AbstractDebugActivityBinding
import app.mine.databinding.ActivityAboutBinding
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.ThreeCircleGoalEntity
import com.transsion.common.utils.ToolsUtil
import com.transsion.module.sport.waitFor
import java.time.LocalDate
import java.time.ZoneId
import com.transsion.module.mine.view.activity.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Ten taps on the about page's icon open the debug page, whose log button turns the file log on;
// its goal field shows today's goal and its level buttons set the debug level.
@RunWith(RobolectricTestRunner::class)
class DebugActivityTest {

    @Test
    fun tenTapsOnTheAboutIconOpenTheDebugPage() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup()
        // The content view's first child is the root of the data-binding layout, the view the
        // binding is looked up from.
        val root = about.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val icon = DataBindingUtil.getBinding<ActivityAboutBinding>(root)!!.imageView
        repeat(10) { icon.performClick() }
        val intent = shadowOf(about.get()).nextStartedActivity
        about.destroy()
        // Resolving through the package manager checks the intent lands on DebugActivity however
        // it names its target.
        val target = about.get().packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(DebugActivity::class.java.name, target)

        // Starts from log off so the button shows the label for turning it on.
        ToolsUtil.setPrintXLog(false)
        val debug = Robolectric.buildActivity(DebugActivity::class.java, intent).setup()
        val binding: AbstractDebugActivityBinding = debug.get().mBinding
        // Lets label updates posted to the main looper run before the text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("打开XLog", binding.btnLog.text.toString())
        binding.btnLog.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, ToolsUtil.isPrintXLog())
        assertEquals("关闭XLog", binding.btnLog.text.toString())
        ToolsUtil.setPrintXLog(false)
        debug.destroy()
    }

    @Test
    fun theGoalFieldShowsTodaysGoalAndTheLevelFollowsTheChoice() {
        // Start of today in the local zone in milliseconds, the day key the goal row is stored
        // under.
        val today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        HealthDataBase.getInstance().getThreeCircleGoalDao().upsertAll(listOf(ThreeCircleGoalEntity(today, 8000, 300, 30)))
        val debug = Robolectric.buildActivity(DebugActivity::class.java).setup()
        val binding = debug.get().mBinding
        // The goal loads asynchronously, so this polls until the field is filled.
        waitFor { binding.etStepGoal.text.isNotEmpty() }
        // The three stored goal numbers are joined with hyphens in the order they were stored.
        assertEquals("8000-300-30", binding.etStepGoal.text.toString())

        binding.rbModeFour.performClick()
        // rbModeFour sets level 1 and rbModeThree sets level 0.
        assertEquals(1, ByteConverter.debugLevel)
        binding.rbModeThree.performClick()
        assertEquals(0, ByteConverter.debugLevel)
        debug.destroy()
    }
}
