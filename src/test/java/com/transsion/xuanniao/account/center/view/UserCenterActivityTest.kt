package com.transsion.xuanniao.account.center.view

import android.app.Activity
import android.content.Context
import com.transsion.common.api.SeltaLioUtil
import com.transsion.xuanniao.account.login.view.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The app opens the account centre; signed out, the centre asks for a sign-in first.
@RunWith(RobolectricTestRunner::class)
class UserCenterActivityTest {

    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE)

    @Before
    fun signOut() {
        prefs.edit().clear().commit()
    }

    @Test
    fun signedOutCentreStartsSignIn() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SeltaLioUtil.openPalmCenter(host)
        val open = shadowOf(host).nextStartedActivity
        assertEquals(UserCenterActivity::class.java.name, open.component!!.className)

        val centre = Robolectric.buildActivity(UserCenterActivity::class.java, open).setup().get()
        val login = shadowOf(centre).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        assertEquals(centre.loginRequest, login.requestCode)
        assertTrue(login.intent.getBooleanExtra("isFinish", false))
    }
}
