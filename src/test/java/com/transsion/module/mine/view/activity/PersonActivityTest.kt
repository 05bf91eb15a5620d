/*
 * Checks the person info screen end to end. One test seeds the weight table with a single 72.5 kg
 * entry from a minute ago, opens the screen, reads the weight row from the form fragment and
 * presses the toolbar's navigation button. The other opens the gender dialog from the form, taps
 * its first row and checks both the text shown and the stored value. Both poll in 100 ms steps of
 * looper time with short real sleeps, for up to ten seconds, because the form fills its rows after
 * asynchronous reads.
 */
package com.transsion.module.mine.view.activity

import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.db.HealthDataBase
import com.transsion.common.db.entity.WeightEntity
import com.transsion.common.view.CurrencyDialog
import com.transsion.module.mine.R
import com.transsion.module.mine.view.fragment.MesFragment
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// F2: the person info page shows its title and the stored weight, and its back arrow closes it; a
// gender picked in its list is stored and shown.
@RunWith(RobolectricTestRunner::class)
class PersonActivityTest {

    @Test
    fun showsTitleAndStoredWeightAndBackCloses() {
        val weights = HealthDataBase.getInstance().getWeightDao()
        // The database is shared by the whole run, so clearing it first makes the seeded entry the
        // only weight; it is cleared again at the end.
        weights.deleteAllWeights()
        weights.insert(WeightEntity(System.currentTimeMillis() - 60_000, 72.5f))

        val controller = Robolectric.buildActivity(PersonActivity::class.java).setup()
        val activity = controller.get()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Personal information", toolbar.title)

        val form = activity.supportFragmentManager.findFragmentById(R.id.fcv_mes) as MesFragment
        // tv_right_text is the value side of the row widget; its text starts empty, and the loop
        // below waits until it is filled.
        val weight = form.binding!!.mWeightItem.findViewById<TextView>(com.sybenex.widgetlib.R.id.tv_right_text)
        val end = System.currentTimeMillis() + 10_000
        while (weight.text.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertEquals("72.5 kg", weight.text.toString())

        // The toolbar's navigation button is a child ImageButton with no id used here, so it is
        // found by its type.
        val back = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }
        back.performClick()
        assertTrue(activity.isFinishing)
        controller.destroy()
        weights.deleteAllWeights()
    }

    @Test
    fun aPickedGenderIsStoredAndShown() {
        val controller = Robolectric.buildActivity(PersonActivity::class.java).setup()
        val activity = controller.get()
        runBlocking { DataStoreUtil.input(activity, "key_gender", 0) }
        val form = activity.supportFragmentManager.findFragmentById(R.id.fcv_mes) as MesFragment
        // taps closer than 500 ms to the clock's start are dropped as repeats
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        form.binding!!.mGenderItem.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.findFragmentByTag("gender_dialog") as CurrencyDialog
        val rows = dialog.dialog!!.findViewById<RadioGroup>(com.transsion.common.R.id.rg_single_choose)
        // The first choice row stands for Female and is stored as 2, as the two asserts below
        // check.
        rows.getChildAt(0).findViewById<View>(com.transsion.common.R.id.ll_container).performClick()

        val gender = form.binding!!.mGenderItem.findViewById<TextView>(com.sybenex.widgetlib.R.id.tv_right_text)
        val end = System.currentTimeMillis() + 10_000
        while (gender.text.toString() != "Female" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertEquals("Female", gender.text.toString())
        assertEquals(2, runBlocking { DataStoreUtil.output<Int>(activity, "key_gender", 0) })
        controller.destroy()
    }
}
