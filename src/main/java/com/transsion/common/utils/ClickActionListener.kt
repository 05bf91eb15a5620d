/*
 * Handles a click by type: type 0 treats target as a shared last-click time and extra as an action
 * run at most once per 500 ms, and any other type passes extra as a dialog to target's
 * ActionCallback.
 */
package com.transsion.common.utils

import android.os.SystemClock
import android.view.View
import com.transsion.common.view.ActionCallback
import kotlin.jvm.internal.Ref

class ClickActionListener(
    private val target: Any?,
    private val type: Int,
    private val extra: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val lastClickTime = target as Ref.LongRef
                val action = extra as () -> Unit
                val currentTime = SystemClock.elapsedRealtime()
                // For example, clicks at 1000 and 1400 ms run the action only once.
                if (currentTime - lastClickTime.element >= 500L) {
                    lastClickTime.element = currentTime
                    action()
                }
            }
            else -> {
                val actionCallback = target as ActionCallback
                val dialog = extra as androidx.appcompat.app.AlertDialog
                actionCallback.onAction(dialog)
            }
        }
    }
}
