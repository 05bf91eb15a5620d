/*
 * Drives per-frame view updates from a ValueAnimator, with the branch chosen by the integer type
 * and the target cast to match it. Types 0, 1 and the default branch read a Float animated value,
 * type 2 reads an Int, and type 3 uses only the animated fraction.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import app.text.MathTextHelper
import com.transsion.module.health.view.ExercisePlanFragment
import com.transsion.module.sport.view.widget.CountDownAnimatorFragment
import com.transsion.widgetslib.view.OSLoadingView

class FadeAnimationListener(private val target: Any, private val type: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val holder = target as ClearIconHolder
                // The animator must produce Float values, or the cast throws on the first frame.
                val alpha = animation.animatedValue as Float
                holder.clearIcon.alpha = alpha
            }
            1 -> {
                val holder = target as DoubleReleaseHolder
                val alpha = animation.animatedValue as Float
                holder.view.alpha = alpha
            }
            2 -> {
                val fragment = target as ExercisePlanFragment
                val layoutParams = fragment.binding.show.layoutParams
                // The height animator must produce Int values. requestLayout is needed for the new
                // height to take effect.
                layoutParams.height = animation.animatedValue as Int
                fragment.binding.show.requestLayout()
            }
            3 -> {
                val fragment = target as CountDownAnimatorFragment
                val percent = animation.animatedFraction
                // The alpha fades linearly with the fraction, for example 0.25 gives 0.75.
                val alpha = 1f - percent
                fragment.binding.textView.alpha = alpha
                val scale = MathTextHelper.scaleAndShift(1f, percent, 0.5f, 0.5f)
                fragment.binding.textView.scaleX = scale
                fragment.binding.textView.scaleY = scale
            }
            else -> {
                val loadingView = target as OSLoadingView
                val progress = animation.animatedValue as Float
                loadingView.mAngle = progress
                // Changing mAngle alone does not repaint the view, so invalidate schedules the
                // redraw.
                loadingView.invalidate()
            }
        }
    }
}
