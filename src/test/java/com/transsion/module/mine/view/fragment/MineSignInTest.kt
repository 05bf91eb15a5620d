/*
 * Hosts the Me fragment, clicks its header after one second of looper time and checks which screen
 * gets started. Signed out, the sign-in intent must come from the application rather than the host
 * activity, carrying the package name as its "source" extra. That intent then launches the sign-in
 * screen offline, and its submit click must show the dialog the network dialog helper holds.
 * Signed in through the account SDK, the header must start the account centre, and the test signs
 * out again afterwards.
 */
package com.transsion.module.mine.view.fragment

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import app.device.NetworkDialogHelper
import com.transsion.xuanniao.account.R
import org.junit.Assert.assertSame
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AppCompatActivity
import java.time.Duration
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.common.api.SeltaLioUtil
import com.transsion.landator.SeltaLio
import com.transsion.xuanniao.account.center.view.UserCenterActivity
import com.transsion.xuanniao.account.login.view.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The Me tab's header: signed out, the account SDK hands the user to the account app's sign-in
// screen (offline, it shows the no-network dialog); once the SDK reports a sign-in, the header
// opens the account centre.
@RunWith(RobolectricTestRunner::class)
class MineSignInTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Drains the main looper and retries up to 500 times with 10 ms sleeps, about five seconds,
     * returning the first non-null value or failing with an AssertionError.
     */
    private fun <T : Any> await(get: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    private fun clickHeader(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MineFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // the header takes no click in the first half second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.binding!!.mContainer.performClick()
        return activity
    }

    @Test
    fun signedOutHeaderOpensTheSignInScreen() {
        // Marks the privacy policy as agreed before the header is clicked.
        runBlocking { DataStoreUtil.input(app, "key_privacy_policy_click", true) }
        clickHeader()

        // This intent is started on the application, not the activity, so it is read from the
        // application's shadow.
        val intent = await { shadowOf(app).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        assertEquals(app.packageName, intent.getStringExtra("source"))

        // offline, signing in there says so
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // the app-wide dialog helper may still hold an earlier test's dialog
        NetworkDialogHelper.InstanceHolder.INSTANCE.dialogRef = null
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.accountInput.editText.setText("ann@example.com")
        login.smsInput.editText.setText("123456")
        login.agreementCheck.isChecked = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        login.findViewById<View>(R.id.loginOrRegister).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog must be the very one the helper references, not just any dialog that is
        // showing.
        assertSame(dialog, NetworkDialogHelper.InstanceHolder.INSTANCE.dialogRef.get())
    }

    @Test
    fun signedInHeaderOpensTheAccountCentre() {
        val sdk = SeltaLio.d(app)
        sdk.signIn("access", "refresh")
        assertTrue(SeltaLioUtil.isLogin())

        val activity = clickHeader()
        val intent = await { shadowOf(activity).nextStartedActivity }
        assertEquals(UserCenterActivity::class.java.name, intent.component!!.className)
        // Signing out puts the SDK back in its signed-out state, which the signed-out test relies
        // on.
        sdk.signOut()
    }
}
