/*
 * Builds a PromptDialog with a message and two buttons, clicks one button and checks which code
 * reached the listener and whether the dialog still shows. The setDismissAfterButtonClicked flag
 * decides the second part.
 */
package com.transsion.widgetslib.dialog

import android.app.Activity
import android.content.DialogInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

// The platform prompt dialog that the app's screens build through PromptDialog.Builder.
@RunWith(RobolectricTestRunner::class)
class PromptDialogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Both listeners append the which code they receive, so the list shows which button was
     * clicked and how many times. The main Looper is idled so the show has been handled before the
     * caller clicks.
     */
    private fun show(dismissAfterClick: Boolean, clicks: MutableList<Int>): PromptDialog {
        val dialog = PromptDialog.Builder(activity)
            .setMessage("Update now?")
            .setNegativeButton("Later") { _, which -> clicks.add(which) }
            .setPositiveButton("Update") { _, which -> clicks.add(which) }
            .setDismissAfterButtonClicked(dismissAfterClick)
            .show()
        ShadowLooper.idleMainLooper()
        return dialog
    }

    @Test
    fun aButtonTellsItsListenerAndClosesTheDialog() {
        val clicks = mutableListOf<Int>()
        val dialog = show(true, clicks)
        // The assertions follow without idling, so the listener call and the dismiss must both
        // happen within performClick.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE), clicks)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun withoutAutoDismissTheDialogStaysForTheListener() {
        val clicks = mutableListOf<Int>()
        val dialog = show(false, clicks)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(listOf(DialogInterface.BUTTON_NEGATIVE), clicks)
        assertTrue(dialog.isShowing)
    }
}
