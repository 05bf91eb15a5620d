/*
 * Parses a LoginRes from JSON with Gson, with two "loginedThird" entries that each have a
 * displayName. It starts LoginSuccessfullyActivity with that object as the "loginRes" extra, then
 * checks that the page lists both names and that the OK button closes it.
 */
package com.transsion.xuanniao.account.login.view

import android.content.Intent
import android.widget.TextView
import com.google.gson.Gson
import com.transsion.xuanniao.account.R
import com.transsion.xuanniao.account.model.data.LoginRes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

// After a sign-in that merged earlier third-party accounts, the success page lists them.
@RunWith(RobolectricTestRunner::class)
class LoginSuccessfullyActivityTest {

    @Test
    fun listsMergedAccountsAndClosesOnOk() {
        val reply = Gson().fromJson(
            """{"loginedThird":[{"displayName":"Ann on Google"},{"displayName":"Ann on VK"}]}""",
            LoginRes::class.java
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginSuccessfullyActivity::class.java)
            .putExtra("loginRes", reply)
        val activity = Robolectric.buildActivity(LoginSuccessfullyActivity::class.java, intent).setup().get()

        // Each name is written on its own line after "· " and ends with "\n", so two entries give
        // two lines.
        assertEquals("· Ann on Google\n· Ann on VK\n", activity.findViewById<TextView>(R.id.oldAccounts).text.toString())
        // Taps in the first second after boot count as repeats of the last one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        activity.findViewById<TextView>(R.id.okButton).performClick()
        // Tapping OK finishes the page.
        assertTrue(activity.isFinishing)
    }
}
