package effect

import android.view.MotionEvent
import android.view.View

/** Touch feedback helpers for views. */
object AlphaViewHelper {

    /** Shows a view at the given alpha while it is pressed, and fully opaque again on release. */
    object PressAlpha {
        @JvmStatic
        fun attach(view: View, alpha: Float) {
            view.setOnTouchListener { v, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> v.alpha = alpha
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
                }
                // Not consumed, so the view's click handling still runs.
                false
            }
        }
    }
}
