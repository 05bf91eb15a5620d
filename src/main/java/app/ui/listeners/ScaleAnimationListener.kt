/*
 * Applies per-frame scale or alpha updates from a ValueAnimator to a target cast by the integer
 * type. Type 1 also chains a second animator once its own fraction reaches 1.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import app.text.MathTextHelper
import com.transsion.module.sport.view.widget.CountDownAnimatorFragment
import com.transsion.widgetslib.widget.seekbar.OSSeekbar

class ScaleAnimationListener(private val target: Any, private val type: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val holder = target as ClearIconHolder
                // The animator must produce Float values, and the same value is used for both
                // axes.
                val scale = animation.animatedValue as Float
                holder.clearIcon.scaleX = scale
                holder.clearIcon.scaleY = scale
            }
            1 -> {
                val fragment = target as CountDownAnimatorFragment
                val percent = animation.animatedFraction
                val scale = MathTextHelper.scaleAndShift(1f, percent, 3f, 1f)
                fragment.binding.textView.scaleX = scale
                fragment.binding.textView.scaleY = scale
                // The alpha follows the fraction directly, so the text fades in from 0 to 1 as it
                // scales.
                fragment.binding.textView.alpha = percent
                // Reaching a fraction of 1 starts delayedAnimator from this frame, which chains
                // the two animations.
                if (percent >= 1f) {
                    fragment.delayedAnimator.start()
                }
            }
            else -> {
                val seekBar = target as OSSeekbar
                // The animated value is only type-checked; the seekbar just redraws.
                animation.animatedValue as Float
                seekBar.invalidate()
            }
        }
    }
}
