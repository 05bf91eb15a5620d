/*
 * Drives the about screen under Robolectric: it builds and sets up the activity, reaches its data
 * binding through the content view's first child, checks the title text against the version
 * string, then taps each row in turn. The two link rows must start the web view page with the
 * matching url extra. With no reachable network in the test, the update and feedback rows must
 * each raise a toast, awaited through the shared looper helper. The activity is destroyed at the
 * end.
 */
package com.transsion.module.mine.view.activity

import android.view.ViewGroup
import app.mine.databinding.ActivityAboutBinding
import androidx.databinding.DataBindingUtil
import com.sybenex.widgetlib.ItemView
import com.transsion.common.global.Contants
import com.transsion.common.view.activity.WebviewActivity
import com.transsion.module.sport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// F1: the about page shows the app's version, and each row does the job its label names.
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun eachRowDoesItsLabelsJob() {
        val controller = Robolectric.buildActivity(AboutActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // getBinding gives null when the view has no data binding attached, so the !! fails the
        // test at once instead of later on a null row.
        val binding = DataBindingUtil.getBinding<ActivityAboutBinding>(root)!!
        assertEquals("1.0.0", binding.titleText.text.toString())

        // The label is checked before the click, so a swapped row fails on its text;
        // nextStartedActivity removes the intent it returns, so each call sees only the page its
        // own tap started.
        fun open(row: ItemView, label: String): String? {
            assertEquals(label, row.leftText)
            row.performClick()
            val page = shadowOf(activity).nextStartedActivity
            assertEquals(WebviewActivity::class.java.name, page.component?.className)
            return page.getStringExtra("url")
        }
        assertEquals(Contants.policyUrl, open(binding.itemPrivacy, "Privacy policy"))
        assertEquals(Contants.termsUrl, open(binding.itemView, "User agreement"))

        // The update check asks the config server, which can't be reached here
        binding.itemVersion.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(com.transsion.module.mine.R.string.common_check_network), ShadowToast.getTextOfLatestToast())
        // The feedback page needs a validated network first
        binding.itemAbout.performClick()
        // The wait is on a count of two rather than on non-null text, because the update check's
        // toast stays the latest until the feedback toast arrives.
        waitFor { ShadowToast.shownToastCount() == 2 }
        assertEquals(activity.getString(com.transsion.module.mine.R.string.common_network_not_available), ShadowToast.getTextOfLatestToast())
        controller.destroy()
    }
}
