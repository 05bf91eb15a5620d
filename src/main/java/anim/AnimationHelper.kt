package anim

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Press feedback for clickable views.
 */
object AnimationHelper {
    /**
     * Shrinks view to scale while it is pressed and restores it on release; clicks still go
     * through.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun scale(view: View, scale: Float) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.animate().scaleX(scale).scaleY(scale).setDuration(100).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
            }
            false
        }
    }
}
