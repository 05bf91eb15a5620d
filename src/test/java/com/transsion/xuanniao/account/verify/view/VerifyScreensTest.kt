/*
 * Opens the phone verification screen, enters a number, raises the account-not-exist error, then
 * edits the captcha and then the phone, checking the error view after each edit.
 */
package com.transsion.xuanniao.account.verify.view

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Account checks before a reset: an error stays while the input it names is unchanged.
@RunWith(RobolectricTestRunner::class)
class VerifyScreensTest {

    @Test
    fun notExistErrorStaysWhileThePhoneIsUnchanged() {
        val activity = Robolectric.buildActivity(VerifyPhoneActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.phoneInput.setText("8012345678")
        activity.showAccountNotExist()

        activity.captchaInput.editText.setText("ab12")
        assertEquals(View.VISIBLE, activity.errorView.visibility)
        // Only the last digit differs, so even a one-character change to the phone hides the
        // error.
        activity.phoneInput.setText("8012345679")
        assertEquals(View.GONE, activity.errorView.visibility)
    }
}
