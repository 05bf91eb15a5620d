package com.transsion.module.mine.view.activity

import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.transsion.module.mine.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// F2: the person info page shows its title and its back arrow closes it.
@RunWith(RobolectricTestRunner::class)
class PersonActivityTest {

    @Test
    fun showsTitleAndBackCloses() {
        val activity = Robolectric.buildActivity(PersonActivity::class.java).setup().get()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Personal information", toolbar.title)

        val back = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }
        back.performClick()
        assertTrue(activity.isFinishing)
    }
}
