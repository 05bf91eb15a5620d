package health.ui

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView

class SeekbarValueListener(private val target: View, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Mode 0 needs a TextView and Int colors, or the cast throws.
        when (mode) {
            0 -> {
                val textView = target as TextView
                textView.setTextColor(animator.animatedValue as Int)
            }
        }
    }

}
