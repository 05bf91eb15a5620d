/*
 * Logs the start, cancel and repeat of an animation. When the animation ends, it sets the image
 * bouncing vertically on a spring that comes to rest at a translation of zero.
 */
package com.transsion.healthlife.view

import android.animation.Animator
import android.widget.ImageView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.transsion.common.utils.LogUtil

class MainAnimatorListener(private val activity: MainActivity, private val imageView: ImageView) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        LogUtil.info(activity.tag + ", onAnimationStart")
    }

    override fun onAnimationEnd(animator: Animator) {
        // The final position is 0. A damping ratio of 0.5 is below 1, so the image overshoots and
        // swings before resting, and stiffness 200 sets how fast it swings.
        val spring = SpringForce(0f)
        spring.dampingRatio = 0.5f
        spring.stiffness = 200f
        SpringAnimation(imageView, DynamicAnimation.TRANSLATION_Y).apply {
            // The image starts 10 px below rest, moving upward at 10 px per second.
            setStartVelocity(-10f)
            setSpring(spring)
            setStartValue(10f)
        }.start()
    }

    override fun onAnimationCancel(animator: Animator) {
        LogUtil.info(activity.tag + ", onAnimationCancel")
    }

    override fun onAnimationRepeat(animator: Animator) {
        LogUtil.info(activity.tag + ", onAnimationRepeat")
    }
}
