/*
 * Animator update listener that, in mode 0, sets the target's text color to each frame's animated
 * value; any other mode ignores the updates.
 */
package health.ui

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView

class MaskRevealListener(private val target: View, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Mode 0 expects Int color values on a TextView.
        when (mode) {
            0 -> {
                val textView = target as TextView
                textView.setTextColor(animator.animatedValue as Int)
            }
        }
    }
}
