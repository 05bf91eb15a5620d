/*
 * Starts or stops an endless spin of the loading icon. The running animator is kept in the
 * fragment's rotateAnimator field, so a later call with false can find it and cancel it.
 */
package com.transsion.module.health.view.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

class LoadingSpinnerToggle(private val fragment: HealthFragment) : Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        if (show) {
            val iv = fragment.mBinding.ivLoading!!
            val mRotateAnimator = fragment.rotateAnimator
            // Cancels any earlier spinner first, so repeated show calls never leave two animators
            // rotating the same view.
            mRotateAnimator?.cancel()
            // One full turn from 0 to 360 degrees every 1000 ms at constant speed, restarting from
            // 0 with no end.
            val animator = ObjectAnimator.ofFloat(iv, "rotation", 0f, 360f)
            animator.interpolator = LinearInterpolator()
            animator.repeatCount = ObjectAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            animator.duration = 1000
            animator.start()
            fragment.rotateAnimator = animator
        } else {
            fragment.rotateAnimator?.let {
                it.cancel()
            }
            // Cancelling stops the property animator, and clearAnimation also removes any view
            // Animation that is attached.
            fragment.mBinding.ivLoading!!.clearAnimation()
        }
    }
}
