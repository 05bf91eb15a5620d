package com.transsion.module.mine.view.activity

import android.view.ViewGroup
import app.mine.databinding.ActivityAboutBinding
import androidx.databinding.DataBindingUtil
import com.transsion.common.global.Contants
import com.transsion.common.view.activity.WebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// F1: the about page shows the app's version, and its policy row opens the policy in the web page.
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun showsTheVersionAndOpensThePrivacyPolicy() {
        val controller = Robolectric.buildActivity(AboutActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val binding = DataBindingUtil.getBinding<ActivityAboutBinding>(root)!!
        assertEquals("1.0.0", binding.titleText.text.toString())

        binding.itemView.performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, page.component?.className)
        assertEquals(Contants.policyUrl, page.getStringExtra("url"))
        controller.destroy()
    }
}
