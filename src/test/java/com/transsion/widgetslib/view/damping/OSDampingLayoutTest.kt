/*
 * Sends a hand-made touch sequence to an OSDampingLayout holding plain content. It checks that
 * exactly one refresh is requested and that the header is left in the refreshing state.
 */
package com.transsion.widgetslib.view.damping

import android.app.Activity
import android.view.MotionEvent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// Pull-to-refresh on the health screen's scrolling container.
@RunWith(RobolectricTestRunner::class)
class OSDampingLayoutTest {

    @Test
    fun pullingDownOverPlainContentStartsTheRefresh() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = OSDampingLayout(activity)
        layout.addView(TextView(activity).apply { text = "Steps" })
        var refreshes = 0
        layout.setOnRefreshListener { refreshes++ }
        activity.setContentView(layout)

        // The gesture is a drag at x 50 from y 10 down to 400, 390 pixels in all, followed by the
        // release. One refresh is expected for the whole gesture.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 100f,
                MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f)) {
            // Each event is obtained with down and event times of 0 and no meta state, and the
            // events are dispatched in order on the test thread.
            layout.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, 50f, y, 0))
        }

        assertEquals(1, refreshes)
        assertEquals(HeaderHelper.STATE_REFRESHING, layout.headerHelper.state)
    }
}
