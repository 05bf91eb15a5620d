/*
 * Runs password screens under Robolectric. The reset path is followed from LoginActivity's
 * forgotten-password link, through SelectResetMethodActivity's phone button, to
 * VerifyPhoneActivity, building each screen from the intent the previous one started.
 * SettingVerifyPwdActivity is looked up in the manifest, where it must be exported, and then
 * started with no one signed in. SetPwdActivity's new-password field is checked to refuse pasted
 * text that contains a space.
 */
package com.transsion.xuanniao.account.pwd.view

import android.content.Intent
import android.os.Looper
import android.view.View
import com.transsion.xuanniao.account.R
import com.transsion.xuanniao.account.comm.widget.PasswordInput
import com.transsion.xuanniao.account.login.view.LoginActivity
import com.transsion.xuanniao.account.verify.view.VerifyPhoneActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Password screens: a reset starts from the sign-in screen; the factory-reset check opens for a
// caller outside the app.
@RunWith(RobolectricTestRunner::class)
class PasswordScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun resetStartsFromTheSignInScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // A second of looper time passes before the link is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        login.findViewById<View>(R.id.forgetPwd).performClick()
        val select = Robolectric.buildActivity(SelectResetMethodActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A second of looper time has passed, so the phone button takes the tap.
        select.findViewById<View>(R.id.phoneButton).performClick()

        val verify = shadowOf(select).nextStartedActivityForResult.intent
        assertEquals(VerifyPhoneActivity::class.java.name, verify.component!!.className)
        // No assertion follows; the test fails only if VerifyPhoneActivity throws while being
        // created from that intent.
        Robolectric.buildActivity(VerifyPhoneActivity::class.java, verify).setup()
    }

    @Test
    fun factoryResetCheckOpensForAnotherApp() {
        val intent = Intent().setClassName(app.packageName, SettingVerifyPwdActivity::class.java.name)
        // resolveActivity reads the manifest entry, and exported must be true so that another app
        // can start the screen.
        val declared = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertTrue(declared.exported)

        val check = Robolectric.buildActivity(SettingVerifyPwdActivity::class.java, intent).setup().get()
        // signed out, the clear dialog shows at once
        assertSame(check.confirmDialog, ShadowDialog.getLatestDialog())
        assertTrue(check.confirmDialog.isShowing)
    }

    @Test
    fun aPastedPasswordWithACharacterNotAllowedIsRefused() {
        val set = Robolectric.buildActivity(SetPwdActivity::class.java).setup().get()
        val field = set.findViewById<PasswordInput>(R.id.newPwdInput)
        // The text is inserted into the editable directly, as a paste would do; because it
        // contains a space, the field keeps nothing.
        field.editText.text.insert(0, "pass word1")
        assertEquals("", field.text)
        // The field is empty after the refusal, so inserting at 0 gives exactly "password1", which
        // is accepted.
        field.editText.text.insert(0, "password1")
        assertEquals("password1", field.text)
    }
}
