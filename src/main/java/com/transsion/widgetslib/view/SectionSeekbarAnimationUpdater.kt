/*
 * Applies each frame of a ValueAnimator to a view chosen by mode. Mode 0 copies the animated Float
 * into an OSLoadingView's progress. Any other mode recomputes an OSSectionSeekbar's thumb
 * position, offset and source track width from start values the seekbar holds. Each branch then
 * calls invalidate so the view redraws.
 */
package com.transsion.widgetslib.view

import app.text.MathTextHelper
import logging.StringFormatter
import android.animation.ValueAnimator
import android.view.View
import com.transsion.widgetslib.widget.seekbar.OSSectionSeekbar

internal class SectionSeekbarAnimationUpdater(
    private val target: View,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            // If mode is 0 but target is not an OSLoadingView, the cast throws ClassCastException;
            // animatedValue must also be a Float.
            0 -> { // OSLoadingView
                val self = target as OSLoadingView
                self.progress = animation.animatedValue as Float
                self.invalidate()
            }

            else -> { // OSSectionSeekbar
                val self = target as OSSectionSeekbar
                val curValue = animation.animatedValue as Float
                self.mThumbPosition = MathTextHelper.scaleAndShift(self.animEnd, self.animStart, curValue, self.animStart)
                // Without an up event, the offset falls linearly to zero: animOffset 10 at
                // curValue 0.25 gives 7.5.
                self.currentOffset =
                    if (self.mFromUpEvent) MathTextHelper.scaleAndShift(1.0f, self.animOffset, curValue, self.animOffset)
                    else self.animOffset - self.animOffset * curValue
                self.mCurrentSourceTrackWidth =
                    if (self.mFromUpEvent) self.mFromTrackWidth - (self.mFromTrackWidth - 0) * curValue
                    else MathTextHelper.scaleAndShift(0.0f, self.mFromTrackWidth, curValue, self.mFromTrackWidth)
                StringFormatter.log(null, "mCurrentSourceTrackWidth = ${self.mCurrentSourceTrackWidth} mFromTrackWidth = ${self.mFromTrackWidth} mTrackWidthMax = ${0.0f} mFromUpEvent = ${self.mFromUpEvent} curValue = $curValue")
                self.invalidate()
            }
        }

    }

}
