/*
 * Checks under Robolectric that AccountManager's logout clears the is_logged_in flag in the
 * AccountPrefs preferences, and that a refresh attempted afterwards fails at once through its
 * callback.
 */
package account

import android.content.Context
import com.transsion.landator.SeltaLio
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// A local logout ends the login; a token refresh afterwards has no refresh token and reports
// "not login" without asking the server.
@RunWith(RobolectricTestRunner::class)
class AccountManagerTest {

    @Test
    fun localLogoutEndsLoginAndRefreshThenReportsNotLogin() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the flag is already stored when logout runs.
        prefs.edit().putBoolean("is_logged_in", true).commit()

        AccountManager.getInstance().logout(context, true)
        assertFalse(prefs.getBoolean("is_logged_in", true))

        // Filled by onError; if the callback is never called it stays null and the final equality
        // check fails.
        var error: Pair<Int, String>? = null
        val refreshed = AccountManager.refreshLocalToken(context, null, object : SeltaLio.DataCallback<String> {
            override fun onSuccess(data: String) = fail("no token to refresh")
            override fun onError(errorCode: Int, errorMessage: String) {
                error = errorCode to errorMessage
            }
        })
        assertFalse(refreshed)
        assertEquals(40105 to "not login", error)
    }
}
