package com.transsion.healthlife.view

import com.transsion.spi.common.MainFragmentSpi
import java.util.ServiceLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// A4: the home screen. Its pages are the fragments of the MainFragmentSpi providers, in index
// order, and a tap on the footer's second tab turns to the second page.
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun showsThePagesAndSwitchesOnAFooterTap() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val pager = activity.binding.viewBottom
        val providers = ServiceLoader.load(MainFragmentSpi::class.java).sortedBy { it.index }
        assertEquals(providers.size, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)

        activity.binding.viewTop.itemContainer.getChildAt(1).performClick()
        assertEquals(1, activity.mCurrentItemId)
        assertEquals(1, pager.currentItem)
        controller.destroy()
    }
}
