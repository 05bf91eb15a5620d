/*
 * Applies each animated colour value to two TextViews at once, so both change colour in step; only
 * mode 1 reacts, and any other mode ignores updates.
 */
package app.animation2

import android.animation.ValueAnimator
import android.widget.TextView

class AnimationUpdateHandler(
    val target: Any,
    val mode: Int,
    val extra: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            1 -> {
                val weekEn = target as TextView
                val dateTv = extra as TextView
                // The animator must produce Int values here, or this cast throws.
                val argb = animator.animatedValue as Int
                weekEn.setTextColor(argb)
                dateTv.setTextColor(argb)
            }
        }
    }
}
