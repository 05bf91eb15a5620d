/*
 * Starts ManagePhoneActivity with only an "accountId" extra and no stored account, clicks bind,
 * and checks that the click started BindingPhoneActivity for a result. It does not build that
 * screen; it hands the manage screen a made-up RESULT_OK intent with a "phone" extra instead. It
 * then recreates the manage screen and presses back, so the phone must survive the recreation to
 * reach the caller. Before each run a TestKeyStore security provider is added and the stored
 * account is cleared; the provider is removed afterwards.
 */
package com.transsion.xuanniao.account.bind.phone.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.account.AccountStore
import app.security.TestKeyStore
import com.transsion.xuanniao.account.R
import java.security.Security
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Binding a phone from the manage screen; the bound phone goes back to the caller.
@RunWith(RobolectricTestRunner::class)
class ManagePhoneActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val keyStore = TestKeyStore()

    @Before
    fun noStoredAccount() {
        Security.addProvider(keyStore)
        AccountStore.Holder.INSTANCE.clearAccount(app)
    }

    @After
    fun tearDown() {
        Security.removeProvider(keyStore.name)
    }

    @Test
    fun phoneBoundWithoutStoredAccountReachesCallerAfterRotation() {
        val manage = Robolectric.buildActivity(ManagePhoneActivity::class.java,
            Intent(app, ManagePhoneActivity::class.java).putExtra("accountId", "ann01")).setup()
        // A second of main-looper time runs the work posted during setup before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        manage.get().findViewById<View>(R.id.bindBtn).performClick()
        val open = shadowOf(manage.get()).nextStartedActivityForResult
        // The click must target the binding screen; the started intent is reused at 111 so the
        // result matches that request.
        assertEquals(BindingPhoneActivity::class.java.name, open.intent.component!!.className)
        // as BindingPhoneActivity.onSuccess returns it
        shadowOf(manage.get()).receiveResult(open.intent, Activity.RESULT_OK, Intent().putExtra("phone", "44-7700900123"))

        // The new instance must still hold the phone from the old one's result for the checks at
        // 115 and 116 to pass.
        manage.recreate()
        manage.get().onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(manage.get()).resultCode)
        // The number comes back under "phone" exactly as it was delivered, hyphen included.
        assertEquals("44-7700900123", shadowOf(manage.get()).resultIntent.getStringExtra("phone"))
    }
}
