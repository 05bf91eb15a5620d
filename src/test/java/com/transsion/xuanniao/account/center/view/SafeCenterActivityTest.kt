/*
 * Signs in through SeltaLio, stores an account that has a phone and a password, and opens
 * SafeCenterActivity before each test. openAfterCheck taps a row and expects a VerifyPwdActivity
 * started for a result. It builds that screen to check that its "next" button follows the password
 * field, then answers RESULT_OK to the centre and returns the intent the centre started next. The
 * phone row and the linked-accounts row both go through that check; the password row starts
 * SetPwdActivity directly. A TestKeyStore security provider is added before each test and removed
 * after it.
 */
package com.transsion.xuanniao.account.center.view

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.account.AccountStore
import app.device.NetworkDialogHelper
import app.security.TestKeyStore
import com.transsion.landator.SeltaLio
import com.transsion.xuanniao.account.R
import com.transsion.xuanniao.account.bind.phone.view.ManagePhoneActivity
import com.transsion.xuanniao.account.bind.third.view.TripartiteListActivity
import com.transsion.xuanniao.account.model.data.AccountRes
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity
import com.transsion.xuanniao.account.pwd.view.VerifyPwdActivity
import java.security.Security
import java.time.Duration
import org.junit.After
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

// The security centre: each row asks for the password first, then opens its screen.
@RunWith(RobolectricTestRunner::class)
class SafeCenterActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val keyStore = TestKeyStore()
    /**
     * Set again in open() before every test, so each test works on a fresh centre.
     */
    private lateinit var centre: SafeCenterActivity

    @Before
    fun open() {
        Security.addProvider(keyStore)
        // Signs in with an access token and a refresh token, so the centre opens signed in.
        SeltaLio.d(app).signIn("access", "refresh")
        AccountStore.Holder.INSTANCE.saveAccount(app, AccountRes().apply {
            username = "ann01"
            // With a phone stored, ManagePhoneActivity offers "change" rather than "bind" (checked
            // at 199).
            phone = "86-5550100"
            existPassword = true
        })
        centre = Robolectric.buildActivity(SafeCenterActivity::class.java).setup().get()
        // A second of main-looper time passes before any row is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @After
    fun tearDown() {
        Security.removeProvider(keyStore.name)
    }

    // the row opens the password check, whose "next" waits for a password; once it answers OK,
    // the row's own screen opens
    private fun openAfterCheck(row: Int): Intent {
        centre.findViewById<View>(row).performClick()
        // Reading the started-for-result intent consumes it, so the read at 192 returns the screen
        // that opened after the check, not the check again.
        val check = shadowOf(centre).nextStartedActivityForResult
        assertEquals(VerifyPwdActivity::class.java.name, check.intent.component!!.className)
        val verify = Robolectric.buildActivity(VerifyPwdActivity::class.java, check.intent).setup().get()
        // nothing typed, nothing to send
        val next = verify.findViewById<View>(R.id.next)
        assertFalse(next.isEnabled)
        // Any non-empty text enables "next" here; the password is not sent or verified in this
        // test.
        verify.passwordInput.setText("pass-word1")
        assertTrue(next.isEnabled)
        // Only the OK code is delivered, with no data; that alone makes the centre open the row's
        // screen.
        shadowOf(centre).receiveResult(check.intent, Activity.RESULT_OK, null)
        return shadowOf(centre).nextStartedActivityForResult.intent
    }

    @Test
    fun phoneRowManagesThePhone() {
        // The intent returned by openAfterCheck builds the phone screen, which reads the stored
        // phone from 167.
        val manage = Robolectric.buildActivity(ManagePhoneActivity::class.java, openAfterCheck(R.id.phoneL)).setup().get()
        // a bound phone offers a change
        assertEquals(app.getString(R.string.xn_change), manage.findViewById<TextView>(R.id.bindBtn).text.toString())
    }

    @Test
    fun linkedAccountsRowListsTheSocialAccounts() {
        val open = openAfterCheck(R.id.thirdL)
        // offline, the list says so over its rows
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // the app-wide dialog helper may still hold an earlier test's dialog
        NetworkDialogHelper.InstanceHolder.INSTANCE.dialogRef = null
        val list = Robolectric.buildActivity(TripartiteListActivity::class.java, open).setup().get()
        // The title must come from xn_bind_third even while offline.
        assertEquals(app.getString(R.string.xn_bind_third), list.actionBar!!.title)
        assertTrue(list.findViewById<View>(R.id.googleL).isShown)
        // The latest dialog is the offline notice, shown over a visible Google row.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun changedPasswordMustBeTypedTwiceAlike() {
        centre.findViewById<View>(R.id.pwdL).performClick()
        // The password row uses a plain start, not a start for a result, so no password check
        // comes before it.
        val open = shadowOf(centre).nextStartedActivity
        val set = Robolectric.buildActivity(SetPwdActivity::class.java, open).setup().get()
        set.oldPwdInput.setText("old-pass1")
        set.newPwdInput.setText("new-pass1")
        // The confirmation differs from the new password only in its last character.
        set.confirmPwdInput.setText("new-pass2")
        // A second of looper time passes before the save click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        set.findViewById<View>(R.id.savePwdBtn).performClick()
        assertEquals(app.getString(R.string.xn_pwd_not_same), set.errorView.errorText.text.toString())
        // After the mismatch is shown, the save button stays off.
        assertFalse(set.findViewById<View>(R.id.savePwdBtn).isEnabled)
    }
}
