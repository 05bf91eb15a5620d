/*
 * Wraps a view's click handler so a tap within 500 ms of the last accepted tap is dropped; the
 * first tap always passes.
 */
package com.transsion.common.utils

import android.os.SystemClock
import android.view.View

fun View.setThrottledClickListener(action: () -> Unit) {
    var lastClickTime = 0L

    this.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= 500L) {
            lastClickTime = now
            action()
        }
    }
}
