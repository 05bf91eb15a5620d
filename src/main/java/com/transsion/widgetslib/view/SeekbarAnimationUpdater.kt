/*
 * Turns each ValueAnimator frame into redraws. Mode 0 feeds the animated Float to an
 * OSLoadingView. Other modes move an OSSeekbar's thumb, resize it and update its progress and
 * press progress, then invalidate.
 */
package com.transsion.widgetslib.view

import app.text.MathTextHelper
import android.animation.ValueAnimator
import android.view.View
import com.transsion.widgetslib.widget.seekbar.OSSeekbar

internal class SeekbarAnimationUpdater(
    private val target: View,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> { // OSLoadingView
                val self = target as OSLoadingView
                self.progress = animation.animatedValue as Float
                self.invalidate()
            }

            else -> { // OSSeekbar
                val self = target as OSSeekbar
                val curValue = animation.animatedValue as Float
                // The thumb position is set first because the progress below is derived from it.
                val top = MathTextHelper.scaleAndShift(self.animEnd, self.animStart, curValue, self.animStart)
                self.thumbPosition = top
                val width =
                    if (self.isEaseOutAnimation) MathTextHelper.scaleAndShift(1.0f, self.startThumbSize, curValue, self.startThumbSize)
                    else self.startThumbSize - self.startThumbSize * curValue
                self.thumbSize = width
                // Maps the thumb position back onto the min..max range: trackStart 0, trackLength
                // 200, min 0, max 100 and top 50 give progress 25.
                self.setProgress((top - self.trackStart) * (self.getMax() - self.getMin()) / self.trackLength + self.getMin())
                // On ease-out, pressProgress falls linearly from startPressProgress to 0 as
                // curValue goes from 0 to 1.
                self.pressProgress =
                    if (self.isEaseOutAnimation) self.startPressProgress - (self.startPressProgress - 0.0f) * curValue
                    else MathTextHelper.scaleAndShift(0.0f, self.startPressProgress, curValue, self.startPressProgress)
                self.invalidate()
            }
        }
    }
}
