/*
 * Builds CurrencyDialog instances with their Builder, shows them as fragments over a
 * RunAppBgActivity under Robolectric, and checks the bound views and the outside-touch behaviour.
 * setUp gives each test a fresh resumed activity. A test must call show before it reads mBinding
 * or dialog, because the fragment commit and the dialog's creation only run once the main looper
 * is idled. releaseOutside feeds a raw touch to the shown window and drains the looper again, so
 * any dismissal has finished before the asserts.
 */
package com.transsion.common.view

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ApplicationHolder
import com.transsion.common.view.activity.RunAppBgActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The app's common dialog: what its builder sets is shown, and an outside release closes it only
// while it is cancelable.
@RunWith(RobolectricTestRunner::class)
class CurrencyDialogTest {

    private lateinit var activity: RunAppBgActivity

    @Before
    fun setUp() {
        ApplicationHolder.sApplication = RuntimeEnvironment.getApplication()
        // setup() drives the activity through create, start and resume, so its fragment manager
        // can take a dialog at once; the holder is filled just before, so it is already set while
        // those lifecycle calls run.
        activity = Robolectric.buildActivity(RunAppBgActivity::class.java).setup().get()
    }

    private fun show(dialog: CurrencyDialog): CurrencyDialog {
        dialog.show(activity.supportFragmentManager, "currency")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    private fun releaseOutside(dialog: CurrencyDialog) {
        val now = SystemClock.uptimeMillis()
        // An up event with no down before it, at (-5, -5), which lies above and to the left of the
        // decor view's origin and so outside its bounds.
        val up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, -5f, -5f, 0)
        dialog.dialog!!.window!!.decorView.dispatchTouchEvent(up)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun builderTextIsShownAndThePositiveButtonGetsTheDialog() {
        var clicked: AlertDialog? = null
        val dialog = show(
            CurrencyDialog.Builder(activity).setTitle("Step notification")
                .setMessage("Turn it off?")
                .setPositiveButton("OK") { clicked = it }
                .build()
        )

        assertEquals("Step notification", dialog.mBinding.tvTitle.text.toString())
        assertEquals("Turn it off?", dialog.mBinding.tvMessage.text.toString())
        // No negative text: the button and the divider are hidden.
        assertEquals(View.GONE, dialog.mBinding.tvNegative.visibility)
        dialog.mBinding.tvPositive.performClick()
        assertSame(dialog.dialog, clicked)
    }

    @Test
    fun outsideReleaseClosesOnlyACancelableDialog() {
        // One counter serves both dialogs: it must stay 0 after the locked one and reach exactly 1
        // after the open one.
        var outside = 0
        val locked = show(CurrencyDialog.Builder(activity).setMessage("Wait").setCancelable(false).build())
        locked.mDialogBean!!.mOnTouchOutsideListener = CompletionCallback { outside++ }
        releaseOutside(locked)
        assertTrue(locked.dialog!!.isShowing)
        assertEquals(0, outside)
        locked.dismiss()

        val open = show(CurrencyDialog.Builder(activity).setMessage("Any time").setCancelable(true).build())
        open.mDialogBean!!.mOnTouchOutsideListener = CompletionCallback { outside++ }
        releaseOutside(open)
        assertFalse(open.isAdded)
        assertEquals(1, outside)
    }
}
