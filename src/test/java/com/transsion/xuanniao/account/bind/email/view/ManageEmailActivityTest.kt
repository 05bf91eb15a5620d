/*
 * Starts ManageEmailActivity with only an "accountId" extra while no account is stored, and clicks
 * its bind button. It then builds the BindingEmailActivity that the click started, and hands that
 * screen's result back to the manage screen. Next it recreates the manage screen and presses back,
 * so the bound email must outlast the first activity instance to reach the caller. A TestKeyStore
 * security provider is added before the test and removed after it, and the stored account is
 * cleared before each run.
 */
package com.transsion.xuanniao.account.bind.email.view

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

// Binding an email from the manage screen; the bound email goes back to the caller.
@RunWith(RobolectricTestRunner::class)
class ManageEmailActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val keyStore = TestKeyStore()

    @Before
    fun noStoredAccount() {
        Security.addProvider(keyStore)
        AccountStore.Holder.INSTANCE.clearAccount(app)
    }

    @After
    fun tearDown() {
        // Removing the provider by its name leaves the JVM-wide provider list as it was, so the
        // next test's addProvider does not meet a provider that is already installed.
        Security.removeProvider(keyStore.name)
    }

    @Test
    fun emailBoundWithoutStoredAccountReachesCallerAfterRotation() {
        // the account id comes only from the extra
        val manage = Robolectric.buildActivity(ManageEmailActivity::class.java,
            Intent(app, ManageEmailActivity::class.java).putExtra("accountId", "ann01")).setup()
        // Runs a second of queued main-looper work, so work that setup posted is done before the
        // bind button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        manage.get().findViewById<View>(R.id.bindBtn).performClick()
        // The bind click must have started an activity for a result. Its intent is used twice: to
        // build the binding screen, and in receiveResult to match the answer back to that request.
        val open = shadowOf(manage.get()).nextStartedActivityForResult
        val binding = Robolectric.buildActivity(BindingEmailActivity::class.java, open.intent).setup().get()
        binding.emailInput.setText("ann@example.com")
        // the server accepted the code
        binding.onSuccess()
        // onSuccess alone must have set RESULT_OK on the binding screen; no network call is made
        // here.
        assertEquals(Activity.RESULT_OK, shadowOf(binding).resultCode)
        // Passes the binding screen's own result intent, which carries the email, to the manage
        // screen's result handling, as the framework would.
        shadowOf(manage.get()).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(binding).resultIntent)

        // recreate destroys the instance and builds a new one, so the result below passes only if
        // the email survives that, not just in the old instance's fields.
        manage.recreate()
        manage.get().onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(manage.get()).resultCode)
        // The caller gets the email under the "email" key, the same text that was typed at 50.
        assertEquals("ann@example.com", shadowOf(manage.get()).resultIntent.getStringExtra("email"))
    }
}
