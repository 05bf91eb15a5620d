package com.transsion.module.sport.utils

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.PopupWindow

/**
 * Pop dialog 弹出时，点击窗口外部，弹窗撤回或弹窗自动销毁。
 */
internal class OutsideTouchListener(
    private val context: Context,
    private val popupWindow: PopupWindow
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = this.popupWindow.contentView
            val x = event.x.toInt()
            val y = event.y.toInt()
            val touchSlop = ViewConfiguration.get(context).scaledWindowTouchSlop
            // Touches left of minus slop, right of width plus slop, or below height plus slop
            // dismiss the popup. A touch above the content, with negative y, does not.
            if (!(x in -touchSlop..(view.width + touchSlop)) || y > view.height + touchSlop) {
                this.popupWindow.dismiss()
            }
        }
        // Returning false lets the touch keep being dispatched normally.
        return false
    }
}
