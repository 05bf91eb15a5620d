package com.transsion.healthlife.view

import android.animation.Animator
import android.widget.ImageView
import com.transsion.common.utils.LogUtil
import d2.b_2
import d2.d_2
import d2.e_2

class MainAnimatorListener(private val activity: MainActivity, private val imageView: ImageView) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        LogUtil.info(activity.tag + ", onAnimationStart")
    }

    /**
     * Only the end callback does real work, and it builds a fresh spring each time. The start,
     * cancel and repeat callbacks just log.
     */
    override fun onAnimationEnd(animator: Animator) {
        val spring = e_2(0f)
        spring.a(0.5f)
        spring.b(200f)
        d_2(imageView, b_2.l).apply {
            g = -10f
            s = spring
            b = 10f
            c = true
        }.f()
    }

    override fun onAnimationCancel(animator: Animator) {
        LogUtil.info(activity.tag + ", onAnimationCancel")
    }

    override fun onAnimationRepeat(animator: Animator) {
        LogUtil.info(activity.tag + ", onAnimationRepeat")
    }
}
