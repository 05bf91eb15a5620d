package health.ui

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView

import com.transsion.widgetslib.widget.seekbar.OSSeekbar

class SeekbarValueListener(private val target: View, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Mode 0 needs a TextView and Int colors. Other modes need an OSSeekbar and Float values,
        // or the casts throw.
        when (mode) {
            0 -> {
                val textView = target as TextView
                textView.setTextColor(animator.animatedValue as Int)
            }

            else -> {
                val seekbar = target as OSSeekbar
                seekbar.mainProgress = animator.animatedValue as Float
                seekbar.invalidate()
            }
        }
    }

}
