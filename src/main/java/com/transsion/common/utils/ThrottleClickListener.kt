/*
 * Sends a click to a coroutine channel only if more than intervalMillis has passed since the last
 * accepted click. The time holder is shared, so several listeners can throttle together.
 */
package com.transsion.common.utils

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

class ThrottleClickListener(
    private val lastClickTime: Ref.LongRef,
    private val intervalMillis: Long,
    private val clickChannel: kotlinx.coroutines.channels.SendChannel<View?>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val now = SystemClock.elapsedRealtime()

        // 检查是否在允许的时间间隔之外
        if (now - lastClickTime.element > intervalMillis) {
            lastClickTime.element = SystemClock.elapsedRealtime()

            // 将事件压入 channel
            clickChannel.trySend(view)
        }
    }
}
