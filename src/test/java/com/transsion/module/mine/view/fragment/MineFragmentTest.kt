/*
 * Hosts the Me fragment in a bare AppCompatActivity, commits it synchronously and drains the
 * looper, then reads the row titles through the fragment's binding and each row widget's left text
 * view. A tap on the first row must start the about activity, read from the host's started
 * intents.
 */
package com.transsion.module.mine.view.fragment

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.transsion.module.mine.view.activity.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The Me tab: its data-bound rows (through the app's binder mapper) show their titles, and the
// About row opens the about screen.
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @Test
    fun showsTheRowsAndAboutOpensTheAboutScreen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MineFragment()
        // commitNow runs the transaction before it returns, so the fragment's binding exists for
        // the lines below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val binding = fragment.binding
        val about = binding.mItemOne.findViewById<TextView>(com.sybenex.widgetlib.R.id.tv_left_text)
        assertEquals("About", about.text.toString())
        assertEquals("Personal information", binding.mItemFour.findViewById<TextView>(com.sybenex.widgetlib.R.id.tv_left_text).text.toString())

        // mItemOne is the About row, as the title check above shows.
        binding.mItemOne.performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
