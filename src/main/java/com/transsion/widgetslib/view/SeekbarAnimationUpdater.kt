package com.transsion.widgetslib.view

import app.text.MathTextHelper
import android.animation.ValueAnimator
import android.view.View
import com.transsion.widgetslib.widget.seekbar.OSSeekbar

/**
 * Mode 0 expects an OSLoadingView target; any other mode expects an OSSeekbar, or the cast throws.
 */
internal class SeekbarAnimationUpdater(
    private val target: View,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> { // OSLoadingView
                val self = target as OSLoadingView
                // The animator must produce Float values, as ValueAnimator.ofFloat does; other
                // types fail this cast.
                self.progress = animation.animatedValue as Float
                self.invalidate()
            }

            else -> { // OSSeekbar
                val self = target as OSSeekbar
                val curValue = animation.animatedValue as Float
                val top = MathTextHelper.scaleAndShift(self.animEnd, self.animStart, curValue, self.animStart)
                self.mThumbPosition = top
                val width =
                    if (self.usePathInterpolator) MathTextHelper.scaleAndShift(1.0f, self.animOffset, curValue, self.animOffset)
                    else self.animOffset - self.animOffset * curValue
                self.currentOffset = width
                self.thumbProgress = (top - self.trackStart) * 0.0f / self.trackLength + 0.0f
                self.currentTrackWidth =
                    if (self.usePathInterpolator) self.animBase - (self.animBase - 0.0f) * curValue
                    else MathTextHelper.scaleAndShift(0.0f, self.animBase, curValue, self.animBase)
                self.invalidate()
            }
        }
    }
}
