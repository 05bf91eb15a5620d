package health.ui

import android.animation.ValueAnimator
import android.graphics.Path
import android.view.View
import android.widget.TextView

import com.transsion.widgetslib.widget.OSMaskImageView

class MaskRevealListener(private val target: View, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Mode 0 expects Int color values on a TextView. Any other mode needs an OSMaskImageView
        // target.
        when (mode) {
            0 -> {
                val textView = target as TextView
                textView.setTextColor(animator.animatedValue as Int)
            }

            else -> {
                val osMaskImageView = target as OSMaskImageView
                val animatedValue = animator.animatedValue
                // Non-Float animated values are ignored, leaving the mask unchanged.
                if (animatedValue is Float) {
                    val radius = animatedValue
                    val path: Path = osMaskImageView.mPath
                    // Resetting first stops circles from earlier frames piling up in the path.
                    path.reset()
                    // Circle centered on the bottom middle of the mask area.
                    osMaskImageView.mPath.addCircle(osMaskImageView.mRectF.centerX(), osMaskImageView.mRectF.height().toFloat(), radius, Path.Direction.CCW)
                    osMaskImageView.invalidate()
                }
            }
        }
    }
}
