package com.transsion.common.api

import android.os.Looper
import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.landator.SeltaLio
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Cloud sync and data clean follow the account SDK: a sign-in marks the account and starts the
// upload, a sign-out clears the local profile and the sport totals.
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
}
