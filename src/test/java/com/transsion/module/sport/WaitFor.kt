package com.transsion.module.sport

import android.os.Looper
import org.robolectric.Shadows.shadowOf

// Runs the main looper until the condition holds, for at most five seconds.
internal fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
