package com.transsion.module.sport.view.widget

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.widget.Button
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The record screen's stop button ends the workout only after a full hold.
@RunWith(RobolectricTestRunner::class)
class RingLockDrawableTest {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val button = Button(activity)
    private var clicks = 0

    @After
    fun tearDown() = scope.cancel()

    private fun touch(action: Int) {
        button.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, 1f, 1f, 0))
    }

    // The drawable measures the hold with the wall clock, so real time has to pass as well.
    private fun hold(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(16)
        }
    }

    @Test
    fun aFullHoldClicksOnceAndAnEarlyReleaseDoesNot() {
        // The drawable posts its click through the button, which runs once the button is shown.
        activity.setContentView(button)
        button.setOnClickListener { clicks++ }
        RingLockDrawable(button, scope)

        touch(MotionEvent.ACTION_DOWN)
        hold(1200)
        touch(MotionEvent.ACTION_UP)
        hold(100)
        assertEquals(1, clicks)

        touch(MotionEvent.ACTION_DOWN)
        hold(400)
        touch(MotionEvent.ACTION_UP)
        hold(1200)
        assertEquals(1, clicks)
    }
}
