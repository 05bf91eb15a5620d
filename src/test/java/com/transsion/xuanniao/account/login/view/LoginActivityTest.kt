/*
 * Tests LoginActivity under Robolectric, with the "AccountPrefs" preferences cleared before each
 * test so stored limits and counters do not carry over. start builds the screen, runs its posted
 * work and moves the clock two seconds forward so that the first tap counts. The tests type into
 * the account, code and password fields and check when sign-in becomes enabled. They also cover
 * the switch to password mode, a stored lock time, the agreement check and the prompt in front of
 * an SMS request. Further tests cover the country-code picker's round trip, the privacy centre and
 * the password eye toggle.
 */
package com.transsion.xuanniao.account.login.view

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.text.InputType
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.transsion.widgetslib.dialog.PromptDialog
import com.transsion.xuanniao.account.R
import com.transsion.xuanniao.account.help.view.PrivacyCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// The sign-in screen: code and password modes, and the rules in front of an SMS request.
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Before
    fun clearPrefs() {
        // commit writes before the activity reads the preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).edit().clear().commit()
    }

    private fun start(): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Taps in the first second after boot count as repeats of the last one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        return activity
    }

    @Test
    fun signInWaitsForTheCodeOrThePassword() {
        val activity = start()
        val signIn = activity.findViewById<View>(R.id.loginOrRegister)
        // The screen opens in code mode: the SMS field shows and the password field is gone.
        assertEquals(View.VISIBLE, activity.smsInput.visibility)
        assertEquals(View.GONE, activity.passwordInput.visibility)

        activity.accountInput.setText("ann@mail.com")
        activity.smsInput.setText("12")
        // A two-digit code keeps sign-in off; the four-digit one at 525 turns it on.
        assertFalse(signIn.isEnabled)
        activity.smsInput.setText("1234")
        assertTrue(signIn.isEnabled)

        activity.findViewById<View>(R.id.switchLoginMode).performClick()
        assertEquals(View.VISIBLE, activity.passwordInput.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.forgetPwd).visibility)
        // After the mode switch, sign-in is off again until a password is typed.
        assertFalse(signIn.isEnabled)
        activity.passwordInput.editText.setText("secret")
        assertTrue(signIn.isEnabled)
    }

    @Test
    fun storedLimitKeepsSignInLockedUntilItEnds() {
        // Stores the end of a lock as a time in milliseconds, 30000 ms ahead of now.
        RuntimeEnvironment.getApplication().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE).edit()
            .putLong("key_login_pwd_limit", System.currentTimeMillis() + 30000).commit()
        val activity = start()
        val signIn = activity.findViewById<View>(R.id.loginOrRegister)

        activity.accountInput.setText("ann@mail.com")
        activity.smsInput.setText("1234")
        // A valid account and code are not enough while the lock lasts, and an error is shown.
        assertFalse(signIn.isEnabled)
        assertEquals(View.VISIBLE, activity.errorView.visibility)

        // Thirty seconds of looper time let the screen's countdown reach the stored end, after
        // which the error hides and sign-in returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(View.GONE, activity.errorView.visibility)
        assertTrue(signIn.isEnabled)
    }

    @Test
    fun codeRequestNeedsTheAgreementAndEveryFourthAsksFirst() {
        val activity = start()
        activity.accountInput.setText("13800138000")
        val getCode = activity.smsInput.findViewById<View>(R.id.getCode)

        getCode.performClick()
        // The agreement box is unchecked, so the request stops at a toast and no dialog opens.
        assertEquals(activity.getString(R.string.xn_agree_first), ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog() == null)

        RuntimeEnvironment.getApplication().getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE)
            .edit().putInt("sms_req_count", 4).commit()
        activity.agreementCheck.isChecked = true
        // Two more seconds pass so this tap is not taken as a repeat of the one at 559.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        getCode.performClick()
        val reminder = ShadowDialog.getLatestDialog()
        assertTrue(reminder is PromptDialog && reminder.isShowing)
    }

    @Test
    fun pickedCountryCodeComesBackToTheAccountField() {
        val activity = start()
        activity.accountInput.ccView.performClick()
        // The country code is picked in CountrySelectActivity, started for a result with the
        // screen's countryRequestCode.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CountrySelectActivity::class.java.name, pick.intent.component!!.className)
        assertEquals(activity.countryRequestCode, pick.requestCode)

        val picker = Robolectric.buildActivity(CountrySelectActivity::class.java, pick.intent).setup().get()
        val end = System.currentTimeMillis() + 5000
        // The picker sets its adapter later, not during setup. The loop waits up to five seconds
        // of real time, idling the main looper every 10 ms so that posted work runs. If it times
        // out, the row lookup at 590 fails.
        while (picker.adapter == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val list = picker.findViewById<RecyclerView>(R.id.listView2)
        // Robolectric does not lay the list out here, so it is measured and laid out at 1080 by
        // 1920 to create view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(picker.isFinishing)
        val result = shadowOf(picker).resultIntent
        // Tapping the first row finishes the picker and returns that row's code under "key_cc".
        assertEquals("93", result.getStringExtra("key_cc"))

        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, result)
        // The field shows the code with a "+" and may wrap it in Unicode directional isolate marks
        // (U+2066, U+2069); the trim drops those and any whitespace before comparing.
        assertEquals("+93", activity.accountInput.cc.toString().trim { it <= ' ' || it == '\u2066' || it == '\u2069' })
    }

    @Test
    fun privacyCentreOpensFromSignIn() {
        val activity = start()
        activity.findViewById<View>(R.id.privacyCenter).performClick()
        val open = shadowOf(activity).nextStartedActivity
        // The privacy centre opens with a plain start, not for a result.
        assertEquals(PrivacyCenterActivity::class.java.name, open.component!!.className)

        val centre = Robolectric.buildActivity(PrivacyCenterActivity::class.java, open).setup().get()
        // Without a brand name and with the FAQ switched off, only the privacy part shows.
        assertEquals(centre.getString(R.string.xn_privacy_center), centre.actionBar!!.title)
        assertEquals(View.GONE, centre.findViewById<View>(R.id.faqGroup).visibility)
        assertEquals(View.VISIBLE, centre.findViewById<View>(R.id.privacyPolicyL).visibility)
    }

    @Test
    fun eyeTapShowsThePasswordAsEditableText() {
        val activity = start()
        activity.findViewById<View>(R.id.switchLoginMode).performClick()
        val input = activity.passwordInput
        input.editText.setText("secret")

        input.eyeView.performClick()
        // After the eye tap the field holds visible-password text instead of a masked password.
        assertEquals(InputType.TYPE_CLASS_TEXT, input.editText.inputType and InputType.TYPE_MASK_CLASS)
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, input.editText.inputType and InputType.TYPE_MASK_VARIATION)
        // The cursor stays at the end of the six characters of "secret".
        assertEquals(6, input.editText.selectionEnd)
    }
}
