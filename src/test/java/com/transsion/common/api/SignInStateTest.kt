package com.transsion.common.api

import android.os.Looper
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.landator.SeltaLio
import kotlinx.coroutines.runBlocking
import com.transsion.module.device.view.activity.DeviceScanActivity
import com.transsion.module.health.view.activity.BloodOxygenAboutActivity
import com.transsion.xuanniao.account.login.view.LoginActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Cloud sync and data clean follow the account SDK: a sign-in marks the account and starts the
// upload, a sign-out clears the local profile and the sport totals; adding a watch waits for the
// sign-in that it asks for.
@RunWith(RobolectricTestRunner::class)
class SignInStateTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun <T> await(key: String, default: T, want: T) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runBlocking { DataStoreUtil.output(app, key, default) } == want) return
            Thread.sleep(10)
        }
        throw AssertionError("$key never became $want")
    }

    @Test
    fun signInStartsTheUploadAndSignOutClearsTheTotals() {
        runBlocking {
            DataStoreUtil.input(app, "key_total_run_distance", "12.5")
            DataStoreUtil.input(app, "key_height", 182)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val sdk = SeltaLio.d(app)

        sdk.signIn("access", "refresh")
        await("login_detect_has_login", false, true)
        assertEquals(true, SeltaLioUtil.loginStateFlow.value)

        sdk.signOut()
        await("key_total_run_distance", "x", "")
        await("key_height", 0, 170)
        assertEquals(true, SeltaLioUtil.needCleanFlow.value)
    }

    @Test
    fun addWatchWaitsForTheSignIn() {
        val about = Robolectric.buildActivity(BloodOxygenAboutActivity::class.java).setup().get()
        // the card takes no click in its first moments, nor the scan a start too close to boot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        about.mBinding.cvAddDevice.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(shadowOf(about).nextStartedActivity)

        SeltaLio.d(app).signIn("access", "refresh")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DeviceScanActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
        SeltaLio.d(app).signOut()
    }
}
