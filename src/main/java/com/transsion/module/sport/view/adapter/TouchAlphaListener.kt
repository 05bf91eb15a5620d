/*
 * Touch listener that dims a view while it is touched: alpha 51 during the touch and 255 on up or
 * cancel. It changes an ImageView's drawable if there is one, otherwise the background. It always
 * returns false, so the view still handles the event itself, including clicks.
 */
package com.transsion.module.sport.view.adapter

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

class TouchAlphaListener(val view: View) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (!view.isEnabled) {
            return false
        }
        // Every action except UP and CANCEL, such as DOWN and MOVE, applies the dimmed alpha 51
        // out of 255.
        val alpha = if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) 255 else 51
        if (v is ImageView) {
            if (v.drawable == null) {
                if (v.background == null) {
                    return false
                }
                v.background.alpha = alpha
            } else {
                v.drawable.alpha = alpha
            }
        } else {
            if (v.background == null) {
                return false
            }
            v.background.alpha = alpha
        }
        return false
    }
}
