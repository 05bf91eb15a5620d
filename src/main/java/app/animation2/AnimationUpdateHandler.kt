package app.animation2

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import app.tasks.AnimatedContainer.Host
import com.transsion.widgetslib.flipper.FlipperLayout
import kotlin.jvm.internal.Ref

/**
 * One listener serves several animations; mode decides how target and extra are cast, so both must
 * match the mode given.
 */
class AnimationUpdateHandler(
    val target: Any,
    val mode: Int,
    val extra: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                val h = target as Host
                (h.outer.container.parent as View).invalidate()
            }
            1 -> {
                val weekEn = target as TextView
                val dateTv = extra as TextView
                // Mode 1 needs an animator producing Int colors; both text views get the same
                // color each frame.
                val argb = animator.animatedValue as Int
                weekEn.setTextColor(argb)
                dateTv.setTextColor(argb)
            }
            else -> FlipperLayout.b(
                this.target as FlipperLayout,
                this.extra as Ref.IntRef,
                animator
            )
        }
    }
}
